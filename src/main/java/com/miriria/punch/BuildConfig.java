package com.miriria.punch;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
