/*
 * Checks a challenge resolved from an invite link. A usable one is posted to
 * invitedChallengeLiveData, while null or an empty one shows the invalid-invite message.
 */
package app.challenge.overview.ui;

import io.reactivex.functions.Consumer;

import app.base.BaseExtensionsKt;
import app.challenges.model.Challenge;

import com.obrorex.stepchallenge.R;

public final class InviteLinkConsumer implements Consumer {
  public final MainViewModel viewModel;

  @Override
  public final void accept(Object value) {
    Challenge challenge = (Challenge) value;
    // an invite link without any challenge data is invalid
    if (challenge != null && !(challenge.startDate == null && challenge.finishDate == null
            && challenge.challengeName == null && challenge.leaderboardId == null && challenge.groupAdmin == null)) {
      // A challenge with even one of the five fields set, for example only leaderboardId, counts
      // as valid.
      viewModel.getInvitedChallengeLiveData().postValue(challenge);
    } else {
      BaseExtensionsKt.showMessage(viewModel, R.string.challenge_invalid_invite_link);
    }
  }

  public InviteLinkConsumer(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
