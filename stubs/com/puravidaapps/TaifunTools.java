// Stand-in for the TaifunTools extension, written for this app: colours the window's system bars.
package com.puravidaapps;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Form;

public class TaifunTools extends AndroidNonvisibleComponent {
  public TaifunTools(Form container) {
    super(container);
  }

  public void NavigationBarColor(int color) {
    form.getWindow().setNavigationBarColor(color);
  }

  public void StatusBarColor(int color) {
    form.getWindow().setStatusBarColor(color);
  }
}
