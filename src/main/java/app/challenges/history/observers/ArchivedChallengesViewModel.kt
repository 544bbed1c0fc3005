/*
 * Passes its three models unchanged to ChallengeOverviewViewModel and changes only getStatus,
 * which it fixes at FINISHED; the archived fragment obtains it through getViewModel.
 */
package app.challenges.history.observers

import app.challenge.overview.AuthModel
import app.challenge.overview.ChallengeModel
import app.challenge.overview.ChallengeOverviewModel
import app.challenge.overview.ui.ChallengeOverviewViewModel
import app.challenge.ChallengeStatus

class ArchivedChallengesViewModel(challengeOverviewModel: ChallengeOverviewModel, authModel: AuthModel, challengeModel: ChallengeModel)
    : ChallengeOverviewViewModel(challengeOverviewModel, authModel, challengeModel) {

    override
    fun getStatus(): ChallengeStatus = ChallengeStatus.FINISHED

}
