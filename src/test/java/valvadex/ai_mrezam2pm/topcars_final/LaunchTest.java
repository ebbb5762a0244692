/*
 * Checks, in one test, what the launched homepage shows before any page loads. It covers what the
 * body set on the screen and its components, the symbols under which the components are bound, the
 * procedures the body defined, and what the Initialize handler did. Sizes are compared with the
 * laid-out layout, so they rely on Launch.start() having run setup() and idled the main looper.
 */
package valvadex.ai_mrezam2pm.topcars_final;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ghostfox.moliata.ExtendedWebViewer;

import gnu.mapping.Procedure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  @Test
  public void launchMakesTheScreenAndShowsTheLoadingBox() throws Exception {
    homepage screen = (homepage) Launch.start();

    assertEquals("homepage", screen.getTitle().toString());
    // getActionBar() must be non-null here, or this line throws NullPointerException.
    assertFalse(screen.getActionBar().isShowing());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, screen.getRequestedOrientation());
    LinearLayout layout = (LinearLayout) screen.loading_Box.getView().getParent();
    // Only the horizontal bits are compared, so a vertical gravity set as well would not change
    // the result.
    assertEquals(Gravity.CENTER_HORIZONTAL, layout.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    List<View> views = new ArrayList<>();
    for (int i = 0; i < layout.getChildCount(); i++) {
      views.add(layout.getChildAt(i));
    }
    // Each view component adds its view to the form's layout when it is constructed, so this order
    // is the order in which the body creates them.
    assertEquals(Arrays.asList(screen.loading_Box.getView(), screen.loading_gif.getView(), screen.webview.getView()),
        views);
    // The environment holds the same objects as the fields, not copies.
    assertSame(screen.TaifunTools1, screen.lookupInFormEnvironment(homepage.taifunTools1Symbol));
    assertSame(screen.ExtendedWebViewer1, screen.lookupInFormEnvironment(homepage.extendedWebViewer1Symbol));
    assertSame(screen.exit_alert, screen.lookupInFormEnvironment(homepage.exitAlertSymbol));

    WebView webView = (WebView) screen.webview.getView();
    ViewGroup.LayoutParams webSize = webView.getLayoutParams();
    // These are pixel counts, not MATCH_PARENT (-1): the web view was sized to numbers equal to
    // the layout's measured width and height.
    assertEquals(layout.getWidth(), webSize.width);
    assertEquals(layout.getHeight(), webSize.height);
    assertEquals("https://www.shop.example/?v=app", shadowOf(webView).getLastLoadedUrl());
    assertEquals(0xFFFFFFFF, ((ColorDrawable) screen.loading_Box.getView().getBackground()).getColor());
    // This is 40 percent with integer division: a layout 1000 px high gives a box 400 px high.
    assertEquals(layout.getHeight() * 40 / 100, screen.loading_Box.getView().getLayoutParams().height);
    assertEquals(0xFFAE0000,
        ((ProgressBar) screen.loading_gif.getView()).getIndeterminateTintList().getDefaultColor());
    assertEquals(0xFFAE0000, screen.getWindow().getStatusBarColor());
    assertEquals(0xFFAE0000, screen.getWindow().getNavigationBarColor());

    assertTrue(screen.global$Mnvar$Mnenvironment.get(homepage.showLoadingSymbol) instanceof Procedure);
    assertTrue(screen.global$Mnvar$Mnenvironment.get(homepage.removeLoadingSymbol) instanceof Procedure);
    // Initialize: the loading box and indicator show, the web view waits, and the extension watches it.
    assertEquals(View.VISIBLE, screen.loading_Box.getView().getVisibility());
    assertEquals(View.VISIBLE, screen.loading_gif.getView().getVisibility());
    assertEquals(View.GONE, webView.getVisibility());
    // The client's class is an anonymous class inside ExtendedWebViewer, which shows that
    // Initialize handed the web view to the extension.
    assertEquals(ExtendedWebViewer.class, shadowOf(webView).getWebViewClient().getClass().getEnclosingClass());
  }

}
