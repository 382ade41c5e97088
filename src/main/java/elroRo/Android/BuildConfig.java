package elroRo.Android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
