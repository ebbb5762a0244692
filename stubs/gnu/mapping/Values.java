// Stand-in for Kawa's gnu.mapping.Values, written for this app: the result of an expression that has none.
package gnu.mapping;

import gnu.lists.Consumer;

public class Values {
  public static final Values empty = new Values();

  private Values() {
  }

  /** Hands value on to out, unless it is no value at all. */
  public static void writeValues(Object value, Consumer out) {
    if (value != empty) {
      out.writeObject(value);
    }
  }
}
