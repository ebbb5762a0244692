// Stand-in for App Inventor's HorizontalArrangement, written for this app: a row of components.
package com.google.appinventor.components.runtime;

import android.widget.LinearLayout;

public class HorizontalArrangement extends AndroidViewComponent {
  public HorizontalArrangement(Form container) {
    super(container, new LinearLayout(container));
  }

  /** 1 left, 2 right, 3 centre. */
  public void AlignHorizontal(int alignment) {
    ((LinearLayout) getView()).setGravity(Form.gravity(alignment));
  }

  public void BackgroundColor(int color) {
    getView().setBackgroundColor(color);
  }
}
