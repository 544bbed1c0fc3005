/*
 * Error callback for MainViewModel subscriptions. The emitted value is cast to Throwable, and the
 * view model is the context that showError receives.
 */
package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

/**
 * Passes profile-related errors to showError. Nothing else changes.
 */
public final class ProfileViewModelErrorConsumer implements Consumer {
  public final MainViewModel viewModel;

  @Override
  public final void accept(Object value) {
    Throwable e = (Throwable) value;
    BaseExtensionsKt.showError(viewModel, e);
  }

  public ProfileViewModelErrorConsumer(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
