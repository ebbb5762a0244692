/*
 * Drives homepage's event handling through the web view client, the back key and the exit dialog,
 * each test on a screen freshly started by Launch.start(). Page callbacks are called directly on
 * the client, so the extension fires its loading events without a web engine. The pages the back
 * key moves through come from Robolectric's WebView shadow.
 */
package valvadex.ai_mrezam2pm.topcars_final;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
  @Test
  public void pagesLoadingShowTheLoadingBoxAndLoadedPagesShowTheWebView() throws Exception {
    homepage screen = (homepage) Launch.start();
    WebView webView = (WebView) screen.webview.getView();
    // In Initialize the extension installed this client, which wraps the WebViewer's own client,
    // so these calls reach both.
    WebViewClient client = shadowOf(webView).getWebViewClient();

    // Two URLs check that a later page start hides the web view again after a finished page, not
    // only from the initial state.
    for (String url : new String[] {"https://www.shop.example/?v=app", "https://www.shop.example/cars"}) {
      client.onPageStarted(webView, url, null);
      assertShows(screen, View.VISIBLE, View.GONE);
      client.onPageFinished(webView, url);
      assertShows(screen, View.GONE, View.VISIBLE);
    }
  }

  private static void assertShows(homepage screen, int loading, int web) {
    assertEquals(loading, screen.loading_Box.getView().getVisibility());
    assertEquals(loading, screen.loading_gif.getView().getVisibility());
    assertEquals(web, screen.webview.getView().getVisibility());
  }

  @Test
  public void backKeyGoesBackInTheWebViewAndKeepsTheAppOpen() throws Exception {
    homepage screen = (homepage) Launch.start();
    WebView webView = (WebView) screen.webview.getView();
    // The web engine is not here: its history of the pages shown is the shadow's.
    shadowOf(webView).pushEntryToHistory("https://www.shop.example/?v=app");
    shadowOf(webView).pushEntryToHistory("https://www.shop.example/cars");

    pressBack(screen);
    assertEquals("https://www.shop.example/?v=app", webView.getUrl());
    // With no earlier page, the second press leaves the URL and the goBack count unchanged and the
    // screen stays open, so a BackPressed handler took the event: Form closes the screen only when
    // no handler took it.
    pressBack(screen);
    assertEquals("https://www.shop.example/?v=app", webView.getUrl());
    assertEquals(1, shadowOf(webView).getGoBackInvocations());
    assertFalse(screen.isFinishing());
  }

  private static void pressBack(homepage screen) {
    // Activity calls onBackPressed on the up event of a back press whose down event it tracked, so
    // both events are needed.
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  @Test
  public void exitDialogClosesTheAppOnlyOnYes() throws Exception {
    homepage screen = (homepage) Launch.start();

    // Only the second answer finishes the screen; the first leaves it open.
    screen.exit_alert.AfterChoosing("خیر");
    assertFalse(screen.isFinishing());
    screen.exit_alert.AfterChoosing("بله");
    assertTrue(screen.isFinishing());
  }
}
