// The README's start command: starts the app under Robolectric as Android does and prints what its screen
// then shows. The tests start the screen through start() too; this class itself is no test.
package valvadex.ai_mrezam2pm.topcars_final;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner supplies the Android environment, manifest and resources that start()
 * needs; show() is a JUnit method so that the runner can run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
  /** Starts the activity that the manifest names the launcher, as a tap on the app's icon does. */
  public static Activity start() throws ClassNotFoundException {
    Context context = RuntimeEnvironment.getApplication();
    // This is null when the manifest names no launcher activity, and the next statement then
    // throws NullPointerException.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // asSubclass throws ClassCastException if the launcher class is not an Activity.
    Class<? extends Activity> launcher =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() creates, starts and resumes the activity and makes its window visible, so onCreate
    // has run before get() returns.
    Activity screen = Robolectric.buildActivity(launcher, intent).setup().get();
    // Runs the tasks posted to the main looper during setup, so the returned screen reflects them.
    shadowOf(Looper.getMainLooper()).idle();
    return screen;
  }

  @Test
  public void show() throws Exception {
    Activity screen = start();
    StringBuilder shown = new StringBuilder("\n" + screen.getClass().getName() + " started\n");
    shown.append("title: ").append(screen.getTitle()).append(", title bar ")
        .append(screen.getActionBar() != null && screen.getActionBar().isShowing() ? "shown" : "hidden")
        .append("\n");
    // The first child of the content frame is the view given to setContentView; if that view is
    // not a ViewGroup, this cast throws.
    ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    for (int i = 0; i < layout.getChildCount(); i++) {
      View view = layout.getChildAt(i);
      shown.append(String.format("view %d: %s, %s, %s x %s%n", i + 1, view.getClass().getSimpleName(),
          view.getVisibility() == View.VISIBLE ? "visible" : "hidden", size(view.getLayoutParams().width),
          size(view.getLayoutParams().height)));
      // getLastLoadedUrl is null when nothing was loaded.
      if (view instanceof WebView) {
        shown.append("  asked to load: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append("\n");
      }
    }
    // %08X prints each ARGB colour as eight hex digits, so 0xFFAE0000 prints as FFAE0000; the
    // sizes are 0 if no layout pass has run.
    shown.append(String.format("status bar #%08X, navigation bar #%08X (screen %d x %d px)%n",
        screen.getWindow().getStatusBarColor(), screen.getWindow().getNavigationBarColor(),
        layout.getWidth(), layout.getHeight()));
    System.out.println(shown);
  }

  private static String size(int pixels) {
    // MATCH_PARENT is -1 and WRAP_CONTENT is -2; any other value is a pixel count, so size(300)
    // gives "300 px".
    return pixels == ViewGroup.LayoutParams.MATCH_PARENT ? "fill parent"
        : pixels == ViewGroup.LayoutParams.WRAP_CONTENT ? "automatic" : pixels + " px";
  }
}
