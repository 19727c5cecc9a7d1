package com.module;

/** Build flags of the common module; key suffix checks report only in debug builds. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
