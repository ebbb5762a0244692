/*
 * Routes calls on the form's ModuleMethod objects to the code in homepage. Each method object
 * carries a selector number set in the homepage constructor, and the matchN methods switch on that
 * number for the given argument count. A successful match stores the arguments, the method and the
 * argument count (pc) in the CallContext and returns 0; a failed type check returns a negative
 * code, and unknown selectors go to ModuleBody. The applyN methods switch on the same selectors,
 * cast typed arguments, raise WrongType with the Scheme procedure name and argument position on a
 * failed cast, and call the owner's method or a static body. Selector numbers here and in the
 * homepage constructor must stay in step.
 */
package valvadex.ai_mrezam2pm.topcars_final;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Dispatches the form's module methods by selector to the owning {@link homepage}.
 */
public class HomepageFrame extends ModuleBody
{
  /**
   * The form this frame serves. The homepage constructor sets it right after creating the frame,
   * and every instance-method selector dereferences it, so it must be set before any method object
   * is applied.
   */
  homepage owner;

  @Override
  public int match1(ModuleMethod proc, Object value1, CallContext context) {
    // One-argument selectors. Bundle and Symbol parameters are checked here, so a mismatch comes
    // back as a negative match code instead of a cast failure later; the other selectors accept
    // any object.
    switch (proc.selector) {
      case 1:
        context.value1 = value1; context.proc = proc; context.pc = 1; return 0;
      case 2:
        if (value1 instanceof Bundle) { context.value1 = value1; context.proc = proc; context.pc = 1; return 0; } return -786431;
      case 3:
        context.value1 = value1; context.proc = proc; context.pc = 1; return 0;
      case 5:
        // Selector 5 also appears in match2, because one method object serves both the one- and
        // two-argument forms of lookup-in-form-environment.
        if (value1 instanceof Symbol) { context.value1 = value1; context.proc = proc; context.pc = 1; return 0; } return -786431;
      case 7:
        if (value1 instanceof Symbol) { context.value1 = value1; context.proc = proc; context.pc = 1; return 0; } return -786431;
      case 12:
        context.value1 = value1; context.proc = proc; context.pc = 1; return 0;
      case 13:
        context.value1 = value1; context.proc = proc; context.pc = 1; return 0;
      case 14:
        context.value1 = value1; context.proc = proc; context.pc = 1; return 0;
      case 37:
        context.value1 = value1; context.proc = proc; context.pc = 1; return 0;
      case 38:
        context.value1 = value1; context.proc = proc; context.pc = 1; return 0;
      case 41:
        context.value1 = value1; context.proc = proc; context.pc = 1; return 0;
    }
    // A selector not listed here, including one called with a different number of arguments than
    // it handles, falls through to ModuleBody.
    return super.match1(proc, value1, context);
  }

  @Override
  public Object apply0(ModuleMethod method) throws Throwable {
    // Zero-argument selectors: 18 yields null for the null-value global, 19 runs the form's
    // $define, 27 and 28 are the form's Initialize and BackPressed handlers, and the rest are
    // static setup bodies and thunks.
    switch (method.selector) {
      case 18:
        return homepage.nullValue();
      case 19:
        // $define is void, so the Scheme empty value is returned as the call's result.
        this.owner.$define(); return Values.empty;
      case 20:
        return homepage.loadingHiddenStep_body();
      case 21:
        return homepage.loadingHiddenProcedure_body();
      case 22:
        return homepage.loadingHiddenThunk_body();
      case 23:
        return homepage.loadingShownStep_body();
      case 24:
        return homepage.loadingShownProcedure_body();
      case 25:
        return homepage.loadingShownThunk_body();
      case 26:
        return homepage.formSetupPromise_body();
      case 27:
        return this.owner.homepage$Initialize();
      case 28:
        return this.owner.homepage$BackPressed();
      case 29:
        return homepage.loadingBoxInit_body();
      case 30:
        return homepage.loadingBoxInitElse_body();
      case 31:
        return homepage.loadingGifInit_body();
      case 32:
        return homepage.loadingGifInitElse_body();
      case 33:
        return homepage.webviewInit_body();
      case 34:
        return homepage.webviewInitElse_body();
      case 35:
        return homepage.taifunInit_body();
      case 36:
        return homepage.taifunInitElse_body();
      case 39:
        return homepage.exitAlertInit_body();
      case 40:
        return homepage.exitAlertInitElse_body();
    }
    return super.apply0(method);
  }

  @Override
  public int match0(ModuleMethod proc, CallContext context)
  {
    // None of these selectors takes arguments or needs checks, so each only records the method and
    // a pc of 0.
    switch (proc.selector)
    {
      case 18:
      case 19:
        context.proc = proc; context.pc = 0; return 0;
      case 20:
      case 21:
        context.proc = proc; context.pc = 0; return 0;
      case 22:
      case 23:
      case 24:
        context.proc = proc; context.pc = 0; return 0;
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 36:
      case 39:
      case 40:
        context.proc = proc; context.pc = 0; return 0;
    }
    return super.match0(proc, context);
  }

  @Override
  public Object apply1(ModuleMethod method, Object arg1) throws Throwable
  {
    // Each case here needs a matching case in match1, which stored the argument before this runs.
    switch (method.selector) {
      case 1:
        return this.owner.getSimpleName(arg1);
      case 2: {
        Bundle bundle;
        try {
          // Repeats the check match1 made, so a direct apply1 call with a non-Bundle still gets a
          // WrongType that names onCreate's first argument.
          bundle = (Bundle) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "onCreate", 1, arg1);
        }
        this.owner.onCreate(bundle);
        return Values.empty;
      }
      case 3:
        this.owner.androidLogForm(arg1); return Values.empty;
      case 5: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        return this.owner.lookupInFormEnvironment(symbol);
      }
      case 7: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
        }
        // The Java boolean is returned as one of the two canonical Boolean constants so Scheme
        // code can test it against FALSE.
        return this.owner.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 12:
        this.owner.addToFormDoAfterCreation(arg1);
        return Values.empty;
      case 13:
        this.owner.sendError(arg1);
        return Values.empty;
      case 14:
        this.owner.processException(arg1);
        return Values.empty;
      case 37:
        return this.owner.ExtendedWebViewer1$OnLoadingStarted(arg1);
      case 38:
        return this.owner.ExtendedWebViewer1$OnLoadingFinished(arg1);
      case 41:
        return this.owner.exit_alert$AfterChoosing(arg1);
    }
    return super.apply1(method, arg1);
  }

  @Override
  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
    // Two-argument selectors: 4, 5 and 8 need a Symbol first argument, while the second one (the
    // value to bind or the default) is not checked.
    switch (proc.selector) {
      case 4:
        if (value1 instanceof Symbol) { context.value1 = value1; context.value2 = value2; context.proc = proc; context.pc = 2; return 0; } return -786431;
      case 5:
        if (value1 instanceof Symbol) { context.value1 = value1; context.value2 = value2; context.proc = proc; context.pc = 2; return 0; } return -786431;
      case 8:
        if (value1 instanceof Symbol) { context.value1 = value1; context.value2 = value2; context.proc = proc; context.pc = 2; return 0; } return -786431;
      case 9:
        context.value1 = value1; context.value2 = value2; context.proc = proc; context.pc = 2; return 0;
      case 11:
        context.value1 = value1; context.value2 = value2; context.proc = proc; context.pc = 2; return 0;
      case 17:
        context.value1 = value1; context.value2 = value2; context.proc = proc; context.pc = 2; return 0;
    }
    return super.match2(proc, value1, value2, context);
  }

  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable
  {
    // Each Symbol cast failure is reported under the Scheme name of the procedure for that
    // selector, at argument position 1.
    switch (method.selector) {
      case 4: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }
        this.owner.addToFormEnvironment(symbol, arg2);
        return Values.empty;
      }
      case 5: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        return this.owner.lookupInFormEnvironment(symbol, arg2);
      }
      case 8: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }
        this.owner.addToGlobalVarEnvironment(symbol, arg2);
        return Values.empty;
      }
      case 9:
        this.owner.addToEvents(arg1, arg2);
        return Values.empty;
      case 11:
        this.owner.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 17:
        return this.owner.lookupHandler(arg1, arg2);
    }
    return super.apply2(method, arg1, arg2);
  }

  @Override
  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
    // Four-argument selectors. For selector 15 the checks run one argument at a time, and the
    // returned code goes up by one with the failing position: -786431 for the first through
    // -786428 for the fourth.
    switch (proc.selector) {
      case 10:
        // add-to-components (10) takes any four values, because its last slot may hold an init
        // method object or Boolean.FALSE.
        context.value1 = value1; context.value2 = value2; context.value3 = value3; context.value4 = value4; context.proc = proc; context.pc = 4; return 0;
      case 15:
        if (value1 instanceof Component) { context.value1 = value1; if (value2 instanceof String) { context.value2 = value2; if (value3 instanceof String) { context.value3 = value3; if (value4 instanceof Object[]) { context.value4 = value4; context.proc = proc; context.pc = 4; return 0; } return -786428; } return -786429; } return -786430; } return -786431;
      case 16:
        // The third and fourth arguments are not type-checked here; apply4 reads the third as a
        // boolean and casts the fourth.
        if (value1 instanceof Component) { context.value1 = value1; if (value2 instanceof String) { context.value2 = value2; context.value3 = value3; context.value4 = value4; context.proc = proc; context.pc = 4; return 0; } return -786430; } return -786431;
    }
    return super.match4(proc, value1, value2, value3, value4, context);
  }

  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    // These casts repeat the checks in match4, so on the match path they fail only when apply4 is
    // called directly.
    switch (method.selector) {
      case 10:
        this.owner.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 15: {
        Component component;
        try {
          component = (Component) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try {
          componentName = (String) arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try {
          eventName = (String) arg3;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try {
          args = (Object[]) arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        // TRUE only when the owner's dispatchEvent reports that a handler ran to completion.
        return this.owner.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 16: {
        Component component;
        try {
          component = (Component) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
        }
        String eventName;
        try {
          eventName = (String) arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
        }
        // Any value other than Boolean.FALSE counts as true, so a null or non-boolean third
        // argument gives notAlreadyHandled = true.
        boolean notAlreadyHandled = arg3 != Boolean.FALSE;
        Object[] args;
        try {
          args = (Object[]) arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
        }
        this.owner.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
        return Values.empty;
      }
    }
    // Unknown selectors fall through to the ModuleBody default.
    return super.apply4(method, arg1, arg2, arg3, arg4);
  }
}
