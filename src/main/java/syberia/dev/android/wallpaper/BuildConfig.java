package syberia.dev.android.wallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
