package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;

/**
 * Reports a profile load failure through showError. The profile data is left as it was.
 */
public final class ProfileLoadErrorConsumer implements Consumer {
  public final MainViewModel viewModel;

  @Override
  public final void accept(Object value) {
    Throwable e = (Throwable) value;
    BaseExtensionsKt.showError(viewModel, e);
  }

  public ProfileLoadErrorConsumer(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
