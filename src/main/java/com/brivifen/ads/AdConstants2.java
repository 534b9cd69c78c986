/*
 * Declares an empty final class with no members or behavior.
 */
package com.brivifen.ads;

public final class AdConstants2 {}
