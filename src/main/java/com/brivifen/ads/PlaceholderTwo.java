package com.brivifen.ads;

public class PlaceholderTwo {
}
