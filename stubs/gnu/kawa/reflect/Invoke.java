// Stand-in for Kawa's gnu.kawa.reflect.Invoke, written for this app: makes objects and calls methods by name.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Invoke {
  /** (make class-name arg ...): a new instance of the named class, made by its constructor for the args. */
  public static final Procedure make = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      Object[] values = Arrays.copyOfRange(args, 1, args.length);
      for (Constructor<?> constructor : Class.forName(args[0].toString()).getConstructors()) {
        if (constructor.getParameterCount() == values.length) {
          try {
            return constructor.newInstance(values);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
        }
      }
      throw new NoSuchMethodException("no constructor of " + args[0] + " for " + values.length + " argument(s)");
    }
  };

  /**
   * (invoke object method-name arg ...): calls the object's public method of that name and as many
   * parameters, a number given for a primitive parameter converted to it. What the method throws is thrown
   * as it is.
   */
  public static final Procedure invoke = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      Object target = args[0];
      Object[] values = Arrays.copyOfRange(args, 2, args.length);
      for (Method method : target.getClass().getMethods()) {
        if (method.getName().equals(args[1].toString()) && method.getParameterCount() == values.length) {
          Class<?>[] types = method.getParameterTypes();
          for (int i = 0; i < values.length; i++) {
            values[i] = convert(values[i], types[i]);
          }
          try {
            return method.invoke(target, values);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
        }
      }
      throw new NoSuchMethodException(target.getClass().getName() + "." + args[1] + " for " + values.length
          + " argument(s)");
    }
  };

  private static Object convert(Object value, Class<?> type) {
    if (!(value instanceof Number) || !type.isPrimitive()) {
      return value;
    }
    Number number = (Number) value;
    if (type == int.class) {
      return number.intValue();
    }
    if (type == long.class) {
      return number.longValue();
    }
    return type == float.class ? (Object) number.floatValue() : (Object) number.doubleValue();
  }
}
