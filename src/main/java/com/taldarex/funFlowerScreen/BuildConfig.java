package com.taldarex.funFlowerScreen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
