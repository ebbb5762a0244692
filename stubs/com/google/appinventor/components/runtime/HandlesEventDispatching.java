// Stand-in for App Inventor's HandlesEventDispatching, written for this app: what takes components' events.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
  /** Runs componentName's handler of the event; true when one ran to its end. */
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  /** Runs the handler of the event for every component of this one's kind, if there is one. */
  void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
