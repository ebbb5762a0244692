// Stand-in for the ExtendedWebViewer extension, written for this app: reports when the pages of a
// WebViewer component start and finish loading.
package com.ghostfox.moliata;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;

public class ExtendedWebViewer extends AndroidNonvisibleComponent {
  public ExtendedWebViewer(Form container) {
    super(container);
  }

  /** Watches component's web view; what the component's own client does still happens. */
  public void WebViewer(WebViewer component) {
    WebView webView = (WebView) component.getView();
    WebViewClient own = webView.getWebViewClient();
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return own.shouldOverrideUrlLoading(view, request);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        own.onReceivedSslError(view, handler, error);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        own.onPageStarted(view, url, favicon);
        OnLoadingStarted(url);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        own.onPageFinished(view, url);
        OnLoadingFinished(url);
      }
    });
  }

  public void OnLoadingStarted(String url) {
    EventDispatcher.dispatchEvent(this, "OnLoadingStarted", url);
  }

  public void OnLoadingFinished(String url) {
    EventDispatcher.dispatchEvent(this, "OnLoadingFinished", url);
  }
}
