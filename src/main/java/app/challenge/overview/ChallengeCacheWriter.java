/*
 * Stores each Challenge that passes through the stream in the model's challenges map, keyed by its
 * id, so later steps can look challenges up by id instead of carrying them along.
 */
package app.challenge.overview;

import io.reactivex.functions.Consumer;

import app.challenges.model.Challenge;
import app.challenges.model.ModelBase;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeCacheWriter implements Consumer {

    public final ChallengeOverviewModel model;

    public ChallengeCacheWriter(ChallengeOverviewModel challengeOverviewModel) {
        model = challengeOverviewModel;
    }

    @Override
    public final void accept(Object value) {
        ChallengeOverviewModel challengeOverviewModel = model;
        ModelBase modelBase = (Challenge) value;
        Intrinsics.checkNotNullParameter(challengeOverviewModel, "this$0");

        Map challenges = challengeOverviewModel.challenges;
        String challengeId = modelBase.id;
        Intrinsics.checkNotNullExpressionValue(challengeId, "it.id");
        Intrinsics.checkNotNullExpressionValue(modelBase, "it");

        // A challenge whose id is already in the map replaces the earlier entry; a null id fails
        // the check above before anything is written.
        challenges.put(challengeId, modelBase);
    }
}
