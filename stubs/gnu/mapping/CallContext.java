// Stand-in for Kawa's gnu.mapping.CallContext, written for this app: the per-thread state of a call.
package gnu.mapping;

import gnu.lists.Consumer;
import gnu.lists.VoidConsumer;

public class CallContext {
  private static final ThreadLocal<CallContext> current = ThreadLocal.withInitial(CallContext::new);

  /** Where the values of the running module body go. */
  public Consumer consumer = VoidConsumer.instance;
  /** The arguments that a module's match method accepted, the procedure and how many it took. */
  public Object value1, value2, value3, value4;
  public Procedure proc;
  public int pc;

  public static CallContext getInstance() {
    return current.get();
  }
}
