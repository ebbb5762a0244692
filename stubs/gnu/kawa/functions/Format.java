// Stand-in for Kawa's gnu.kawa.functions.Format, written for this app: format with ~A and ~~ directives.
package gnu.kawa.functions;

public class Format {
  /** The format string with each ~A replaced by the next argument's text and ~~ by ~. */
  public static String formatToString(int column, Object... args) {
    String format = args[0].toString();
    StringBuilder text = new StringBuilder();
    int next = 1;
    for (int i = 0; i < format.length(); i++) {
      char c = format.charAt(i);
      if (c == '~' && i + 1 < format.length()) {
        char directive = format.charAt(++i);
        text.append(directive == '~' ? "~" : String.valueOf(args[next++]));
      } else {
        text.append(c);
      }
    }
    return text.toString();
  }
}
