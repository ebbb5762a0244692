/*
 * Tests how homepage runs on the App Inventor runtime: handlers found by symbol in the form
 * environment, the errors they raise, event registration, generic handlers, the companion path and
 * the form's own procedure objects. Most tests start the screen with Launch.start(), bind a Kawa
 * Procedure under a handler's symbol in place of the compiled one, and fire an event through
 * EventDispatcher or the component's event method. Error dialogs are read with ShadowAlertDialog,
 * and the shared check expects each to end the app only after its button is clicked and the main
 * looper idled.
 */
package valvadex.ai_mrezam2pm.topcars_final;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.youngandroid.runtime;

import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RuntimeTest {
  /** A handler that throws failure, bound as exit_alert's AfterChoosing handler. */
  private static void bindFailingChoiceHandler(homepage screen, RuntimeException failure) {
    screen.addToFormEnvironment(homepage.exitAlertAfterChoosingSymbol, new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        throw failure;
      }
    });
  }

  /** A generic handler of every Notifier's AfterChoosing that records the arguments of each call. */
  private static List<List<Object>> bindRecordingNotifierHandler(homepage screen) {
    // Each call's arguments are the component, the notAlreadyHandled flag and then the event's own
    // arguments, as genericHandlersGetEveryEventOfTheirKind traces.
    List<List<Object>> calls = new ArrayList<>();
    screen.addToFormEnvironment(misc.string$To$Symbol("any$Notifier$AfterChoosing"), new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        return calls.add(Arrays.asList(args));
      }
    });
    return calls;
  }

  /**
   * Title and message are compared as text, and the neutral button must read End Application.
   */
  private static void assertErrorDialogEndsTheApp(homepage screen, String title, String message) {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(title, shadowOf(dialog).getTitle().toString());
    assertEquals(message, shadowOf(dialog).getMessage().toString());
    assertEquals("End Application", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    assertFalse(screen.isFinishing());
    // The dialog's button listener runs from a message on the main looper, so the screen finishes
    // only after the idle below.
    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void aFailingHandlerShowsTheRuntimeErrorDialog() throws Exception {
    homepage screen = (homepage) Launch.start();
    bindFailingChoiceHandler(screen, new IllegalStateException("no network"));

    screen.exit_alert.AfterChoosing("بله");

    // A plain Java exception gives the generic title, with its message as the dialog's text.
    assertErrorDialogEndsTheApp(screen, "Runtime Error", "no network");
  }

  @Test
  public void aYailRuntimeErrorNamesItsOwnType() throws Exception {
    homepage screen = (homepage) Launch.start();

    // A Package stands for an unbound $choice.
    EventDispatcher.dispatchEvent(screen.exit_alert, "AfterChoosing", Object.class.getPackage());

    // The title names the error's own type rather than the generic Runtime Error.
    assertErrorDialogEndsTheApp(screen, "Unbound Variable",
        "The variable $choice is not bound in the current context");
  }

  @Test
  public void stopsAndDeniedPermissionsShowNoErrorDialog() throws Exception {
    homepage screen = (homepage) Launch.start();
    bindFailingChoiceHandler(screen, new StopBlocksExecution());
    // The result is false because the handler did not run to its end, and StopBlocksExecution
    // shows no dialog.
    assertFalse(EventDispatcher.dispatchEvent(screen.exit_alert, "AfterChoosing", "بله"));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    bindFailingChoiceHandler(screen, new PermissionException("android.permission.CAMERA"));
    // A denied permission shows no dialog either, only a toast that names the permission.
    assertFalse(EventDispatcher.dispatchEvent(screen.exit_alert, "AfterChoosing", "بله"));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertTrue(ShadowToast.getTextOfLatestToast().contains("android.permission.CAMERA"));
    assertFalse(screen.isFinishing());
  }

  @Test
  public void aDeniedPermissionInTheFormsPermissionNeededIsARuntimeError() throws Exception {
    homepage screen = (homepage) Launch.start();
    // homepage$PermissionNeeded is the form's own handler of its PermissionNeeded event.
    screen.addToFormEnvironment(misc.string$To$Symbol("homepage$PermissionNeeded"), new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        throw new PermissionException("android.permission.CAMERA");
      }
    });

    // Calls the form's four-argument dispatchEvent with the form's own name; it returns false
    // because the handler threw.
    assertFalse(screen.dispatchEvent(screen, "homepage", "PermissionNeeded", new Object[0]));

    // Unlike a denial inside exit_alert's handler, this gives the Runtime Error dialog; the
    // message comes from a fresh exception so that the test does not depend on its wording.
    assertErrorDialogEndsTheApp(screen, "Runtime Error",
        new PermissionException("android.permission.CAMERA").getMessage());
  }

  @Test
  public void eventsOfNamesNotBoundToTheComponentAreNotHandled() throws Exception {
    homepage screen = (homepage) Launch.start();
    List<Object> handled = new ArrayList<>();
    for (String name : new String[] {"ghost", "other"}) {
      screen.addToFormEnvironment(misc.string$To$Symbol(name + "$AfterChoosing"), new Procedure() {
        @Override
        public Object applyN(Object[] args) {
          return handled.add(name);
        }
      });
      // Each name is registered for delegation, so EventDispatcher also offers every AfterChoosing
      // event to the form under that name.
      EventDispatcher.registerEventForDelegation(screen, name, "AfterChoosing");
    }
    screen.addToFormEnvironment(misc.string$To$Symbol("other"), screen.webview);

    // ghost is bound to nothing, so it is unregistered; other is bound to another component, so passed over.
    screen.exit_alert.AfterChoosing("خیر");
    assertTrue(handled.isEmpty());
    // Binding ghost now has no effect, because it left the registry during the first dispatch;
    // other is still registered and now names exit_alert, so only its handler runs.
    screen.addToFormEnvironment(misc.string$To$Symbol("ghost"), screen.exit_alert);
    screen.addToFormEnvironment(misc.string$To$Symbol("other"), screen.exit_alert);
    screen.exit_alert.AfterChoosing("خیر");
    assertEquals(Arrays.asList("other"), handled);
  }

  @Test
  public void genericHandlersGetEveryEventOfTheirKind() throws Exception {
    homepage screen = (homepage) Launch.start();
    List<List<Object>> calls = bindRecordingNotifierHandler(screen);

    // The compiled handler runs to its end, so the generic handler gets notAlreadyHandled false.
    screen.exit_alert.AfterChoosing("خیر");
    bindFailingChoiceHandler(screen, new StopBlocksExecution());
    // StopBlocksExecution stops the specific handler, so this time the generic one is told the
    // event was not handled.
    screen.exit_alert.AfterChoosing("خیر");

    assertEquals(Arrays.asList(Arrays.asList(screen.exit_alert, false, "خیر"),
        Arrays.asList(screen.exit_alert, true, "خیر")), calls);
  }

  @Test
  public void theCompanionAppliesAnotherBodyToTheCurrentForm() throws Exception {
    homepage screen = (homepage) Launch.start();
    View oldBox = screen.loading_Box.getView();
    homepage sent = new homepage();
    // With the runtime's REPL flag set, running a new homepage applies its body to the screen
    // already shown rather than making another. The finally block resets this static flag whatever
    // the outcome.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try {
      sent.run();
    } finally {
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }

    // The current form now holds the new body's handler procedures.
    assertSame(sent.homepage$Initialize, screen.lookupHandler("homepage", "Initialize"));
    assertSame(sent.exit_alert$AfterChoosing, screen.lookupHandler("exit_alert", "AfterChoosing"));
    assertTrue(screen.global$Mnvar$Mnenvironment.get(homepage.showLoadingSymbol) instanceof Procedure);
    // The body made a new loading box view in the same layout and rebound its symbol; unlike at
    // launch, the box is hidden.
    assertNotSame(oldBox, screen.loading_Box.getView());
    assertSame(screen.loading_Box, screen.lookupInFormEnvironment(homepage.loadingBoxSymbol));
    assertSame(oldBox.getParent(), screen.loading_Box.getView().getParent());
    assertEquals(View.GONE, screen.loading_Box.getView().getVisibility());
    assertEquals("homepage", screen.getTitle().toString());
    // The new handlers run on the current form when its components fire.
    screen.exit_alert.AfterChoosing("بله");
    // The exit_alert handler installed from the new body finishes the screen.
    assertTrue(screen.isFinishing());
  }

  @Test
  public void theFormsProceduresWorkWhenApplied() throws Throwable {
    homepage screen = (homepage) Launch.start();
    SimpleSymbol color = misc.string$To$Symbol("color");

    // The form exposes its environment methods as Kawa procedures that take symbols.
    screen.add$Mnto$Mnform$Mnenvironment.apply2(color, "red");
    assertEquals("red", screen.lookup$Mnin$Mnform$Mnenvironment.apply1(color));
    assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(color));
    SimpleSymbol unbound = misc.string$To$Symbol("unbound");
    // An unbound symbol looks up as Boolean.FALSE with one argument and as the given default with
    // two.
    assertEquals(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(unbound));
    assertEquals("blue", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(unbound, "blue"));
    assertEquals(Boolean.FALSE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(unbound));
    // lookup-handler takes the component and event names as strings and gives the compiled
    // handler.
    assertSame(screen.homepage$BackPressed, screen.lookup$Mnhandler.apply2("homepage", "BackPressed"));
    screen.send$Mnerror.apply1("lost the companion");
    // send-error logs the message under the RetValManager tag.
    assertTrue(ShadowLog.getLogsForTag("RetValManager").get(0).msg.contains("lost the companion"));

    // A string where a symbol is expected fails the procedures' argument check with WrongType.
    assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply1("color"));
    assertThrows(WrongType.class, () -> screen.add$Mnto$Mnform$Mnenvironment.apply2("color", "red"));
  }

  @Test
  public void theFormsEventProceduresTakeTheArgumentsTheirMethodsDo() throws Throwable {
    homepage screen = (homepage) Launch.start();
    List<List<Object>> calls = bindRecordingNotifierHandler(screen);

    // Applied directly, dispatchEvent runs only the named handler and returns TRUE because that
    // handler ran to its end. The generic handler is reached only by the dispatchGenericEvent call
    // below, so calls holds one entry.
    assertEquals(Boolean.TRUE,
        screen.dispatchEvent.apply4(screen.exit_alert, "exit_alert", "AfterChoosing", new Object[] {"خیر"}));
    screen.dispatchGenericEvent.apply4(screen.exit_alert, "AfterChoosing", Boolean.TRUE, new Object[] {"خیر"});
    assertEquals(Arrays.asList(Arrays.asList(screen.exit_alert, true, "خیر")), calls);
    // The event arguments must come as an Object[]; a bare string fails with WrongType.
    assertThrows(WrongType.class,
        () -> screen.dispatchEvent.apply4(screen.exit_alert, "exit_alert", "AfterChoosing", "خیر"));

    // process-exception shows the same dialog that a failing handler does.
    screen.process$Mnexception.apply1(new IllegalStateException("no network"));
    assertErrorDialogEndsTheApp(screen, "Runtime Error", "no network");

    // get() without setup() returns the activity before onCreate; applying its onCreate procedure
    // builds the body and fires Initialize, which binds webview and shows the loading box.
    homepage unmade = Robolectric.buildActivity(homepage.class).get();
    unmade.onCreate.apply1(new Bundle());
    assertSame(unmade.webview, unmade.lookupInFormEnvironment(homepage.webviewSymbol));
    assertEquals(View.VISIBLE, unmade.loading_Box.getView().getVisibility());
  }

  @Test
  public void symbolAppendJoinsSymbolNamesIntoTheInternedSymbol() throws Throwable {
    // The names join in order, p$ then show_loading, and the result is interned, so it is the very
    // symbol held in showLoadingSymbol.
    assertSame(homepage.showLoadingSymbol,
        homepage.symbolAppend(new Object[] {misc.string$To$Symbol("p$"), misc.string$To$Symbol("show_loading")}));
    // Every part must be a symbol; a string among them fails with WrongType.
    assertThrows(WrongType.class, () -> homepage.symbolAppend(new Object[] {homepage.anySymbol, "thing"}));
  }
}
