package app.challenge;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.challenges.model.UserProfile;
import app.challenge.overview.ChallengeModel;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * For each profile received, subscribes to its active challenges and hands them to
 * SyncStepsConsumer in batches.
 */
public final class ProfilePollingSource implements Consumer {

  @Override
  public final void accept(Object result) {
    ChallengeRepository owner = this.owner;
    Context context = this.context;
    boolean useYesterday = this.useYesterday;

    UserProfile profile = (UserProfile)result;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    Intrinsics.checkNotNullParameter(context, "$context");
    ChallengeModel challengeModel = owner.challengeModel;
    String profileId = profile.id;
    Intrinsics.checkNotNullExpressionValue(profileId, "profile.id");
    Observable activeChallenges = challengeModel.activeChallenges(profileId);
    TimeUnit unit = TimeUnit.MILLISECONDS;
    // With Integer.MAX_VALUE as the count, a batch is bounded only by time. For example, three
    // updates within one 5000 ms window arrive together as one list of three.
    // Collects the active challenges in windows of 5 seconds
    activeChallenges.buffer(5000L, unit).subscribe(new SyncStepsConsumer(owner, profile, context, useYesterday), new FailureConsumer(context));
  }

  public ProfilePollingSource(ChallengeRepository owner, Context context, boolean useYesterday) {
    super();
    this.owner = owner;
    this.context = context;
    this.useYesterday = useYesterday;
  }

  public final ChallengeRepository owner;

  public final Context context;

  public final boolean useYesterday;
}
