package com.weldemex.gpsspeedo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
