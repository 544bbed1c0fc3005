/*
 * Stateless Action whose run does nothing; the single INSTANCE can be shared by any caller.
 */
package app.challenge;

import io.reactivex.functions.Action;

public final class NoOpAction
  implements Action {
  public static final NoOpAction INSTANCE;
  
  public final void run() {}
  
  static {
    NoOpAction instance = new NoOpAction();
    INSTANCE = instance;
  }
  
  public NoOpAction() {}
}
