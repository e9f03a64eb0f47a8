package mvp;

/**
 * The splash screen as seen by {@link SessionService}.
 */
public interface SplashView {
    /**
     * The session and the server configurations have been checked (successfully or not).
     */
    void onSplashChecked();
}
