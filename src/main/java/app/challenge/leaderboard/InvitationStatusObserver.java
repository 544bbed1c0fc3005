/*
 * Turns each InvitationStatus from the view model into an effect on the leaderboard screen. Null
 * is never acted on. INVITATION_LINK_CREATED always is, and any other non-null status is acted on
 * only while the activity's create-challenge status is not SUCCESS_CREATING. Analytics events are
 * logged first for link creation and acceptance. Then the enum ordinal picks one effect: share an
 * invite, show a failure toast, offer a join snackbar, or start a background step sync. Any other
 * ordinal does nothing after the logging.
 */
package app.challenge.leaderboard;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.obrorex.stepchallenge.R;
import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity;

import app.challenge.action.InviteSnackbarAction;
import app.challenge.action.ShareChooserAction;
import app.challenge.action.ShareIntentAction;
import app.base.BaseExtensionsKt;
import app.challenges.model.Challenge;
import app.challenge.overview.BucketStepsMapper;
import app.challenge.overview.GoogleFitModel;
import app.challenge.overview.LogSyncErrorConsumer;
import app.challenge.overview.StepsFilterFunction;
import app.challenge.overview.UploadStepsFunction;
import app.challenge.model.CreateStatus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.schedulers.NewThreadScheduler;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;


public final class InvitationStatusObserver implements Observer {
    public final ChallengeLeaderboardActivity activity;

    @Override
    public final void onChanged(Object value) {
        ChallengeLeaderboardActivity challengeLeaderboardActivity = this.activity;
        InvitationStatus invitationStatus = (InvitationStatus) value;
        Intrinsics.checkNotNullParameter(challengeLeaderboardActivity, "this$0");
        InvitationStatus linkCreated = InvitationStatus.INVITATION_LINK_CREATED;
        // Example: with create status SUCCESS_CREATING, only INVITATION_LINK_CREATED gets through.
        // With any other create status, every non-null status does.
        if (invitationStatus == linkCreated || invitationStatus != null
                && challengeLeaderboardActivity.getCreateChallengeStatus() != CreateStatus.SUCCESS_CREATING) {
            if (invitationStatus == linkCreated) {
                challengeLeaderboardActivity.logEvent("challengeInvitationGenerated");
            } else if (invitationStatus == InvitationStatus.INVITATION_ACCEPTED) {
                challengeLeaderboardActivity.logEvent("challengeInvitationAccepted");
            }
            // Both halves of the test above require a non-null status, so ordinal() never runs on
            // null.
            int ordinal = invitationStatus.ordinal();
            // Ordinal 1 shares an invite (the final else), 2 shows a toast, 3 offers joining and 5
            // syncs steps.
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // Steps are read from the challenge start date onward. This needs a
                        // signed-in account and a non-null activeChallenge, because checkNotNull
                        // throws on either missing.
                        if (ordinal == 5) {
                            // Synchronizes the step count for the challenge that was just joined
                            LeaderboardViewModel leaderboardViewModel = challengeLeaderboardActivity.getViewModel();
                            Intrinsics.checkNotNullParameter(challengeLeaderboardActivity, "context");
                            // getLastSignedInAccount returns null when no Google account is signed
                            // in, and checkNotNull then throws before any Fit work starts.
                            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(challengeLeaderboardActivity);
                            Intrinsics.checkNotNull(account);
                            GoogleFitModel fitModel = leaderboardViewModel.googleFitModel;
                            Challenge activeChallenge = leaderboardViewModel.activeChallenge;
                            Intrinsics.checkNotNull(activeChallenge);
                            // The start date in epoch milliseconds is the lower bound of the step
                            // query.
                            long timeStart = activeChallenge.startDate.getTime();
                            Challenge joinedChallenge = leaderboardViewModel.activeChallenge;
                            Intrinsics.checkNotNull(joinedChallenge);
                            Objects.requireNonNull(fitModel);
                            Intrinsics.checkNotNullParameter(account, "account");
                            Intrinsics.checkNotNullParameter(joinedChallenge, "joinedChallenge");
                            fitModel.prepare(account);
                            // The pipeline fetches steps since the start date, maps buckets,
                            // uploads them for the joined challenge in flatMap, then maps through
                            // StepsFilterFunction. Errors pass through LogSyncErrorConsumer.
                            // subscribeOn a fresh NewThreadScheduler moves the fetch and upload
                            // off the observer's thread.
                            Observable observable = fitModel.stepsReader.fetchStepsSince(account, timeStart)
                                    .map(new BucketStepsMapper(fitModel))
                                    .flatMap(new UploadStepsFunction(fitModel, joinedChallenge))
                                    .map(new StepsFilterFunction(fitModel))
                                    .doOnError(new LogSyncErrorConsumer(account, joinedChallenge))
                                    .subscribeOn(new NewThreadScheduler());
                            // NoOpBooleanConsumer discards each result. An error reaches
                            // LogSyncErrorConsumer first and then ErrorLoggingConsumer, so the
                            // subscription always has an error handler.
                            Disposable disposable = observable.subscribe(NoOpBooleanConsumer.INSTANCE,
                                    ErrorLoggingConsumer.INSTANCE);
                            // The view model keeps the disposable, so the sync continues after
                            // this call returns and is held with the view model's other
                            // subscriptions.
                            leaderboardViewModel.disposables.add(disposable);
                        }
                    } else {
                        // The join offer needs challengeData. A status without it shows nothing.
                        Challenge challenge = invitationStatus.challengeData;
                        if (challenge != null) {
                            // Signed-in users get the join text with a yes action, and others get
                            // the join hint with a login action. The two ChallengeJoinFunction
                            // instances differ only in their first argument.
                            if (challengeLeaderboardActivity.getViewModel().isAuthenticated()) {
                                new InviteSnackbarAction(challengeLeaderboardActivity, challenge,
                                        R.string.challenge_join_text, R.string.challenge_join_yes,
                                        new ChallengeJoinFunction(0, challengeLeaderboardActivity)).execute();
                            } else {
                                new InviteSnackbarAction(challengeLeaderboardActivity, challenge,
                                        R.string.challenge_join_hint, R.string.login,
                                        new ChallengeJoinFunction(1, challengeLeaderboardActivity)).execute();
                            }
                        }
                    }
                } else {
                    // Ordinal 2 only shows the challenge_link_creation_failed string as a toast.
                    String string = challengeLeaderboardActivity.getString(R.string.challenge_link_creation_failed);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.challenge_link_creation_failed)");
                    BaseExtensionsKt.showToast(challengeLeaderboardActivity, string);
                }
            } else if (!(invitationStatus.dynamicLink == null && invitationStatus.challengeData == null
                    && invitationStatus.invitationUri == null)) {
                // With a screenshot uri, ShareChooserAction shares the invite; without one,
                // ShareIntentAction does. When dynamicLink, challengeData and invitationUri are
                // all null, nothing is shared.
                if (invitationStatus.invitationUri == null) {
                    new ShareIntentAction(challengeLeaderboardActivity, invitationStatus).execute();
                } else {
                    new ShareChooserAction(challengeLeaderboardActivity, invitationStatus).execute();
                }
            }
        }
    }

    public InvitationStatusObserver(ChallengeLeaderboardActivity challengeLeaderboardActivity) {
        this.activity = challengeLeaderboardActivity;
    }
}
