// Stand-in for App Inventor's Notifier, written for this app: the dialogs' component. This app shows none
// of its dialogs, so its colours and length are kept for them; the user's choice fires AfterChoosing.
package com.google.appinventor.components.runtime;

public class Notifier extends AndroidNonvisibleComponent {
  private int backgroundColor;
  private int notifierLength;
  private int textColor;

  public Notifier(Form container) {
    super(container);
  }

  public void BackgroundColor(int color) {
    backgroundColor = color;
  }

  public void NotifierLength(int length) {
    notifierLength = length;
  }

  public void TextColor(int color) {
    textColor = color;
  }

  /** The event of the user's choice: the text of the button chosen. */
  public void AfterChoosing(String choice) {
    EventDispatcher.dispatchEvent(this, "AfterChoosing", choice);
  }
}
