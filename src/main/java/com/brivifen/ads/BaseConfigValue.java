package com.brivifen.ads;

public abstract class BaseConfigValue {
    public String value;
}
