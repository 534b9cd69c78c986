package com.brivifen.ads;

public class PlaceholderOne {
}
