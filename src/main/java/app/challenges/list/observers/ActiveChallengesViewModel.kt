/*
 * Passes its three models unchanged to ChallengeOverviewViewModel and changes only getStatus,
 * which it fixes at ACTIVE; the active fragment obtains it through getViewModel.
 */
package app.challenges.list.observers

import app.challenge.overview.AuthModel
import app.challenge.overview.ChallengeModel
import app.challenge.overview.ChallengeOverviewModel
import app.challenge.overview.ui.ChallengeOverviewViewModel
import app.challenge.ChallengeStatus

class ActiveChallengesViewModel(challengeOverviewModel: ChallengeOverviewModel, authModel: AuthModel, challengeModel: ChallengeModel)
    : ChallengeOverviewViewModel(challengeOverviewModel, authModel, challengeModel) {

    override
    fun getStatus(): ChallengeStatus = ChallengeStatus.ACTIVE

}
