package vellera.app.night_vision;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
