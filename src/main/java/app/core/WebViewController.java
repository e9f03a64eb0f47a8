/*
 * Configures a WebView to show web pages with the app's session and adjusts how they look. loadUrl
 * copies the cookies that ApiManager's cookie jar holds for the app's web URL into the WebView
 * cookie store, shows the loading container and starts the load. InjectingWebViewClient hides the
 * container and progress bar when a page finishes and runs scripts that hide header elements. It
 * also sends navigation through the optional UrlInterceptor, while ProgressChromeClient feeds load
 * progress to the bar. mode selects the extra script and is passed to the interceptor.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import network.ApiManager;
import base.ErrorView;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.List;

public class WebViewController {

  private WebView webView;
  private ProgressBar progressBar;
  private UrlInterceptor interceptor;
  private ErrorView host;
  /**
   * Passed to UrlInterceptor.handleUrl; values 2 and 3 also add extra script in buildInjectedCss.
   */
  private int mode;
  private TextView titleView;
  private View container;

  public WebViewController(int mode,
                          WebView webView,
                          View container,
                          TextView titleView,
                          ProgressBar progressBar,
                          @Nullable UrlInterceptor urlInterceptor,
                          ErrorView host
                          ) {
    this.mode = mode;
    this.webView = webView;
    this.container = container;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.progressBar.getIndeterminateDrawable().setColorFilter(Color.BLUE, android.graphics.PorterDuff.Mode.SRC_IN);
    this.host = host;
    // The interceptor must be assigned before setupWebView, which hands it to the new
    // InjectingWebViewClient.
    this.interceptor = urlInterceptor;

    setupWebView();
  }

  private void syncCookies() {
    CookieSyncManager.createInstance(host.getContext());
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    // Existing WebView cookies are cleared before the jar's cookies are copied in.
    cookieManager.removeAllCookie();

    List<Cookie> cookies = ApiManager.getInstance().getCookieJar().loadForRequest(HttpUrl.get(RAApplication.getInstance().getWebUrl()));
    for (int i =0; i< cookies.size(); i++) {
      Cookie cookie = cookies.get(i);
      // Each cookie is set as a bare name=value pair on the web URL, without its domain, path or
      // expiry attributes.
      cookieManager.setCookie(
              RAApplication.getInstance().getWebUrl(),
              cookie.name() + "=" + cookie.value()
      );
    }

    CookieSyncManager.getInstance().sync();
    // flush() requires API 21
    if (Build.VERSION.SDK_INT > 20) {
      cookieManager.flush();
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  public void setupWebView() {
    webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    WebSettings ws = webView.getSettings();
    ws.setJavaScriptEnabled(true);
    ws.setCacheMode(WebSettings.LOAD_DEFAULT);
    ws.setUseWideViewPort(true);
    ws.setLoadWithOverviewMode(true);
    ws.setSupportZoom(true);
    ws.setBuiltInZoomControls(true);
    // Images from the network stay blocked until onPageFinished unblocks them.
    ws.setBlockNetworkImage(true);
    ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    ws.setDomStorageEnabled(true);
    webView.setWebChromeClient(new ProgressChromeClient());
    webView.setWebViewClient(new InjectingWebViewClient(this.interceptor));

    // Remote debugging of page content is turned on only for debuggable builds on KitKat or later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            && (host.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true);
    }

    webView.setDownloadListener(new DownloadListener() {

      @Override
      public void onDownloadStart(String url, String userAgent,
                                  String contentDisposition, String mimetype,
                                  long contentLength) {

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // Hand the download to an app that can open the URL, then close the screen
        if (i.resolveActivity(host.getContext().getPackageManager()) != null) {
          host.startActivity(i);
        }

        // finish runs whether or not an app was found for the URL.
        host.finish();
      }});
  }



  public void loadUrl(String url) {
    // Cookies are refreshed on every load. The container stays visible until onPageFinished hides
    // it, and the title view, used to signal errors, is hidden again.
    syncCookies();
    container.setVisibility(View.VISIBLE);
    titleView.setVisibility(View.GONE);
    webView.loadUrl(url);
  }

  class InjectingWebViewClient extends WebViewClient {

     private UrlInterceptor interceptor;

    public InjectingWebViewClient(UrlInterceptor interceptor) {
      this.interceptor = interceptor;
    }

    /**
     * Returns a JavaScript fragment, not CSS, that is appended inside the script built in
     * onPageFinished. Mode 2 widens the element with id page, mode 3 hides every element with
     * class search_bar or header, and other modes add nothing.
     */
    private String buildInjectedCss() {

      if(mode == 2) {
        return "" +
                "          var cancelPage = document.getElementById('page');\n" +
                "        if(cancelPage){\n" +
                "            cancelPage?.setAttribute(\"style\",\"width: 100% !important;\"); \n" +
                "        }\n";
      }
      else if(mode == 3) {
        return "      var array2 = new Array(\"search_bar\",\"header\");\n" +
                "    for (var i=0; i < array2.length; i++) {\n" +
                "        var array3 = document.getElementsByClassName(array2[i]);\n" +
                "        for (var j=0; j < array3.length; j++) {\n" +
                "           var item = array3[j];\n" +
                "           if(item){\n" +
                "               item?.setAttribute(\"style\",\"display:none !important;\"); \n" +
                "           }\n" +
                "        }\n" +
                "    }\n";
      }

      return "";
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      container.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
      webView.getSettings().setBlockNetworkImage(false);

      // On pages AppUtils.containsBaseUrl accepts, the script hides the first header tag and the
      // first element of each of two class names, and adds top padding to the page content. The ?.
      // operators let it skip elements that are absent.
      if (AppUtils.containsBaseUrl(url)) {

        webView.loadUrl("javascript:{\n" +
                "   document.getElementsByTagName('header')[0]?.setAttribute(\"style\", \"display:none !important;\");" +
                "   var classNames = new Array(\"main-header--overlay\", \"base-link icon-action action-link left\");" +
                "   for (let i=0; i<classNames.length;i++) {\n" +
                "        const item = document.getElementsByClassName(classNames[i]);\n" +
                "        item[0]?.setAttribute(\"style\", \"display:none !important;\");" +
                "   }" +
                "   document.getElementsByClassName(\"container page-content\")[0]?.setAttribute(\"style\", \"padding-top: 30px;\");\n" +
                buildInjectedCss() +"}");
      }


      // Profile pages also hide their first profile__back element; one URL can get both scripts.
      if(AppUtils.isProfileUrl(url)) {
        String injectCss = "javascript:{\n" +
                "   document.getElementsByClassName('profile__back')[0]?.setAttribute(\"style\", \"display:none !important;\");}";

        webView.loadUrl(injectCss );
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // Resetting to 0 keeps the bar from showing the previous page's final progress.
      progressBar.setProgress(0);
      progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      // Errors only reveal the title view; the page and container are left as they are.
      titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
      // The load is always cancelled. The title view is then shown and, if the host has a context,
      // a dialog with only a cancel button reports the certificate error.
      handler.cancel();
      titleView.setVisibility(View.VISIBLE);

      if (host == null || host.getContext() == null) {
        return;
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
      builder.setMessage(R.string.notification_error_ssl_cert_invalid);
      builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      builder.create().show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // With no interceptor every URL is loaded by the WebView; otherwise handleUrl decides,
      // returning true to stop the load.
      return interceptor != null && interceptor.handleUrl(request.getUrl().toString(), mode);
    }
  }


  class ProgressChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      // newProgress runs from 0 to 100 and is passed straight to the bar.
      progressBar.setProgress(newProgress);
    }
  }

}
