// Stand-in for App Inventor's YAIL runtime module (com.google.youngandroid.runtime), written for this app
// from what its compiled screen calls: the current form and its environments, property setting with YAIL's
// coercions, component methods, primitives and runtime errors. The live-testing companion that would
// set the REPL flag is not here.
package com.google.youngandroid;

import android.app.Activity;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.List;

import kawa.standard.Scheme;

public class runtime implements Runnable {
  /** Not false while the companion runs code on the current form. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  /** The form that blocks run on. */
  public static Object $Stthis$Mnform$St;
  public static Object $Stthe$Mnnull$Mnvalue$St;

  /** yail-equal?: numbers, and texts that read as numbers, by value; other values as equal? does. */
  public static final Procedure yail$Mnequal$Qu = new Procedure() {
    @Override
    public Object applyN(Object[] args) {
      Number first = asNumber(args[0]);
      Number second = asNumber(args[1]);
      if (first != null && second != null) {
        return first.doubleValue() == second.doubleValue();
      }
      return IsEqual.apply(args[0], args[1]);
    }
  };

  /** close-application: ends the app by finishing the current form. */
  public static final Procedure close$Mnapplication = new Procedure() {
    @Override
    public Object applyN(Object[] args) {
      ((Activity) $Stthis$Mnform$St).finish();
      return Values.empty;
    }
  };

  /** The module's state is set up when its class loads: running it has nothing more to do. */
  @Override
  public void run() {
  }

  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  public static void initRuntime() {
    setThisForm();
  }

  private static Environment environment(String field) throws ReflectiveOperationException {
    return (Environment) $Stthis$Mnform$St.getClass().getField(field).get($Stthis$Mnform$St);
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) throws ReflectiveOperationException {
    environment("form$Mnenvironment").put(name, value);
  }

  /** What name is bound to in the current form, false when it is unbound. */
  public static Object lookupInCurrentFormEnvironment(Symbol name) throws ReflectiveOperationException {
    Environment environment = environment("form$Mnenvironment");
    return environment.isBound(name) ? environment.get(name) : Boolean.FALSE;
  }

  public static Object addGlobalVarToCurrentFormEnvironment(Symbol name, Object value)
      throws ReflectiveOperationException {
    environment("global$Mnvar$Mnenvironment").put(name, value);
    return Values.empty;
  }

  public static Object lookupGlobalVarInCurrentFormEnvironment(Symbol name, Object defaultValue)
      throws ReflectiveOperationException {
    Environment environment = environment("global$Mnvar$Mnenvironment");
    return environment.isBound(name) ? environment.get(name) : defaultValue;
  }

  /**
   * Creates a component of the named class inside the current form, as the companion adds one: it is put
   * in the form's field and environment of its name, given its properties and initialized.
   */
  public static Object addComponentWithinRepl(Object containerName, Object className, Object componentName,
      Object initThunk) throws Throwable {
    Object component = Invoke.make.apply2(className, lookupInCurrentFormEnvironment((Symbol) containerName));
    SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, componentName, component);
    addToCurrentFormEnvironment((Symbol) componentName, component);
    if (initThunk != Boolean.FALSE) {
      Scheme.applyToArgs.apply1(initThunk);
    }
    ((Form) $Stthis$Mnform$St).callInitialize(component);
    return Values.empty;
  }

  /** Sets a property of a component, or of the component a symbol names, to value as type. */
  public static Object setAndCoerceProperty$Ex(Object component, Symbol property, Object value, Symbol type)
      throws Throwable {
    return Invoke.invoke.apply3(asComponent(component), property, coerce(value, type));
  }

  public static Object callComponentMethod(Object component, Symbol method, LList args, LList types)
      throws Throwable {
    List<Object> call = new ArrayList<>();
    call.add(asComponent(component));
    call.add(method);
    return Invoke.invoke.applyN(coerceAll(call, args, types).toArray());
  }

  public static Object callYailPrimitive(Procedure primitive, LList args, LList types, String name)
      throws Throwable {
    return primitive.applyN(coerceAll(new ArrayList<>(), args, types).toArray());
  }

  /** Values that components hand to handlers are YAIL values already: texts and numbers. */
  public static Object sanitizeComponentData(Object data) {
    return data;
  }

  public static Object signalRuntimeError(Object message, Object errorType) {
    throw new YailRuntimeError(message.toString(), errorType.toString());
  }

  public static String getDisplayRepresentation(Object value) {
    return value == null ? "" : value.toString();
  }

  private static Object asComponent(Object component) throws ReflectiveOperationException {
    return component instanceof Symbol ? lookupInCurrentFormEnvironment((Symbol) component) : component;
  }

  private static Number asNumber(Object value) {
    if (value instanceof Number) {
      return (Number) value;
    }
    try {
      return value instanceof CharSequence ? Double.valueOf(value.toString().trim()) : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private static List<Object> coerceAll(List<Object> into, LList args, LList types) throws Throwable {
    Object type = types;
    for (Object rest = args; rest instanceof Pair; rest = ((Pair) rest).getCdr()) {
      into.add(coerce(((Pair) rest).getCar(), ((Pair) type).getCar()));
      type = ((Pair) type).getCdr();
    }
    return into;
  }

  /** value as a YAIL number, boolean, text or component; any type takes it as it is. */
  private static Object coerce(Object value, Object type) throws Throwable {
    Object coerced;
    switch (type.toString()) {
      case "number":
        coerced = asNumber(value);
        break;
      case "boolean":
        coerced = value instanceof Boolean ? value : null;
        break;
      case "text":
        coerced = value == null ? null : value.toString();
        break;
      case "component":
        coerced = asComponent(value);
        coerced = coerced instanceof Component ? coerced : null;
        break;
      default:
        return value;
    }
    if (coerced == null) {
      signalRuntimeError("Expected a " + type + ", not " + getDisplayRepresentation(value), "Bad Argument");
    }
    return coerced;
  }
}
