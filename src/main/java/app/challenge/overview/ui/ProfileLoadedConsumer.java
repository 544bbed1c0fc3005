/*
 * Publishes a loaded UserProfile to profileLiveData, then passes the same profile to
 * GoogleFitModel.updateLastSharedUpdate.
 */
package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.challenges.model.UserProfile;
import app.challenge.overview.GoogleFitModel;

public final class ProfileLoadedConsumer implements Consumer {
  public final MainViewModel viewModel;

  @Override
  public final void accept(Object value) {
    UserProfile profile = (UserProfile) value;
    // postValue delivers later on the main thread, so observers may see the profile after the fit
    // model call has run.
    viewModel.getProfileLiveData().postValue(profile);
    GoogleFitModel fitModel = viewModel.googleFitModel;
    fitModel.updateLastSharedUpdate(profile);
  }

  public ProfileLoadedConsumer(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
