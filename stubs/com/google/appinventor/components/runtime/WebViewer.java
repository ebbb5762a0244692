// Stand-in for App Inventor's WebViewer, written for this app: a web view. The web engine itself is
// Android's (Robolectric's under tests); PromptforPermission is kept for the permission prompts, which
// this app's pages do not make.
package com.google.appinventor.components.runtime;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewer extends AndroidViewComponent {
  private boolean followLinks = true;
  private boolean ignoreSslErrors;
  private boolean promptForPermission = true;

  public WebViewer(Form container) {
    super(container, new WebView(container));
    ((WebView) getView()).setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return !followLinks;
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (ignoreSslErrors) {
          handler.proceed();
        } else {
          handler.cancel();
        }
      }
    });
  }

  /** Whether a tapped link opens in the web view. */
  public void FollowLinks(boolean follow) {
    followLinks = follow;
  }

  public void HomeUrl(String url) {
    ((WebView) getView()).loadUrl(url);
  }

  public void IgnoreSslErrors(boolean ignore) {
    ignoreSslErrors = ignore;
  }

  public void PromptforPermission(boolean prompt) {
    promptForPermission = prompt;
  }

  /** Back to the page before, if there is one. */
  public void GoBack() {
    WebView view = (WebView) getView();
    if (view.canGoBack()) {
      view.goBack();
    }
  }
}
