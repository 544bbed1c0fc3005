package app.challenge;

/**
 * Shared action whose run does nothing; use INSTANCE rather than creating new objects.
 */
public final class NoOpAction
  implements f.c.t.a {
  public static final NoOpAction INSTANCE;
  
  public final void run() {}
  
  static {
    NoOpAction instance = new NoOpAction();
    INSTANCE = instance;
  }
  
  public NoOpAction() {}
}
