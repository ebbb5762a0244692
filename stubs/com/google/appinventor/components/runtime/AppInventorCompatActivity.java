// Stand-in for App Inventor's AppInventorCompatActivity, written for this app: the activity under a form.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public class AppInventorCompatActivity extends Activity {
  /** Whether the app keeps the classic look; this app's screens are drawn the same either way. */
  private static boolean classicMode;

  public static void setClassicModeFromYail(boolean classic) {
    classicMode = classic;
  }
}
