package app.core;

import com.pelvivio.awo.mobile.ra.utils.AppUtils;

/**
 * Decides which WebView URLs the app handles itself and closes the screen for them.
 */
public abstract class UrlInterceptor {

  protected abstract boolean isTerminalUrl(String url);

  protected abstract void goBack();

  protected abstract void goHome();

  protected abstract void close();

  // Returns true when the URL was handled here and must not be loaded by the WebView
  protected boolean handleUrl(String url, int mode) {
    boolean handled = false;
    // Mode 4 reacts to account deletion and sign-in URLs before the terminal check.
    if (mode == 4) {
      if (AppUtils.isDeleteUserInitiated(url)) {
        goBack();
        handled = true;

      } else if (AppUtils.isSigninUrl(url)) {
        goHome();
        handled = true;
      }
    }

    // Any URL handled above also closes the screen.
    if (handled || isTerminalUrl(url)) {
      close();
      return true;
    }

    return false;
  }

}
