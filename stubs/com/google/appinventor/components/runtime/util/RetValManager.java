// Stand-in for App Inventor's RetValManager, written for this app: the channel to the live-testing
// companion, which is not here. What it is sent is written to the log under its name.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
  public static void sendError(String error) {
    Log.e("RetValManager", "error for the companion: " + error);
  }
}
