// Stand-in for Kawa's gnu.kawa.functions.GetNamedPart, written for this app: object:name as a procedure.
package gnu.kawa.functions;

import gnu.kawa.reflect.Invoke;
import gnu.mapping.Procedure;

public class GetNamedPart {
  /** (object name): the procedure that calls the object's method of that name with its arguments. */
  public static final Procedure getNamedPart = new Procedure() {
    @Override
    public Object applyN(Object[] args) {
      Object target = args[0];
      Object name = args[1];
      return new Procedure() {
        @Override
        public Object applyN(Object[] values) throws Throwable {
          Object[] call = new Object[values.length + 2];
          call[0] = target;
          call[1] = name;
          System.arraycopy(values, 0, call, 2, values.length);
          return Invoke.invoke.applyN(call);
        }
      };
    }
  };
}
