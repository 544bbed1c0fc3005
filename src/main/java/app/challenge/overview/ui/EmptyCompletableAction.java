package app.challenge.overview.ui;

/**
 * A shared no-op for places where a completion callback is required but nothing should happen.
 */
public final class EmptyCompletableAction implements f.c.t.a {
  public static final EmptyCompletableAction instance = new EmptyCompletableAction();

  @Override
  public final void run() {}
}
