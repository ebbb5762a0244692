// Stand-in for App Inventor's AndroidViewComponent, written for this app: a component shown as one view in
// its form's layout.
package com.google.appinventor.components.runtime;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

public abstract class AndroidViewComponent implements Component {
  protected final Form container;
  private final View view;

  protected AndroidViewComponent(Form container, View view) {
    this.container = container;
    this.view = view;
    container.$add(this);
  }

  public View getView() {
    return view;
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return container;
  }

  public void Visible(boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void Height(int height) {
    view.getLayoutParams().height = pixels(height, view.getResources().getDisplayMetrics().heightPixels);
    view.requestLayout();
  }

  public void Width(int width) {
    view.getLayoutParams().width = pixels(width, view.getResources().getDisplayMetrics().widthPixels);
    view.requestLayout();
  }

  /** -1 is automatic, -2 fills the parent, -1000 - N is N percent of the screen, others are pixels. */
  private static int pixels(int length, int screen) {
    if (length <= -1000) {
      return screen * (-1000 - length) / 100;
    }
    return length == -2 ? LayoutParams.MATCH_PARENT : length == -1 ? LayoutParams.WRAP_CONTENT : length;
  }
}
