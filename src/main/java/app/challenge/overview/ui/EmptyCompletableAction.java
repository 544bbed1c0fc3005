/*
 * Shared no-op completion callback for subscriptions whose completion work happens earlier in the
 * chain.
 */
package app.challenge.overview.ui;

import io.reactivex.functions.Action;

public final class EmptyCompletableAction implements Action {
  public static final EmptyCompletableAction instance = new EmptyCompletableAction();

  @Override
  public final void run() {}
}
