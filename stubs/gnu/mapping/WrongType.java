// Stand-in for Kawa's gnu.mapping.WrongType, written for this app: an argument of the wrong type.
package gnu.mapping;

public class WrongType extends RuntimeException {
  /** argument is the argument's position, from 1; zero or less when it is no numbered argument. */
  public WrongType(ClassCastException cause, String procedure, int argument, Object value) {
    super("Argument " + (argument > 0 ? "#" + argument + " " : "") + "'" + value + "' to '" + procedure
        + "' has the wrong type (" + (value == null ? "null" : value.getClass().getName()) + ")", cause);
  }
}
