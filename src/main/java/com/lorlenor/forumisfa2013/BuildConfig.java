package com.lorlenor.forumisfa2013;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
