package com.brivifen.ads;

/** What a star view reports its clicks to (ShapeIconView takes one; nothing sets one). */
public interface ShapeClickCallback {
}
