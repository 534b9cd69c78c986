package com.brivifen.ads;

/** Holds the one AdConfigParser (the id lists of the remote settings). */
public final class ChannelListHolder {
    public static final AdConfigParser instance = new AdConfigParser();
}
