// Stand-in for App Inventor's CircularProgress, written for this app: a spinning progress indicator.
package com.google.appinventor.components.runtime;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class CircularProgress extends AndroidViewComponent {
  public CircularProgress(Form container) {
    super(container, new ProgressBar(container));
  }

  public void Color(int color) {
    ((ProgressBar) getView()).setIndeterminateTintList(ColorStateList.valueOf(color));
  }
}
