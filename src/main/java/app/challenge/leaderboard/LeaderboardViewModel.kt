/*
 * Holds the leaderboard screen's state: the models for challenges, leaderboard, authentication,
 * fitness data and notifications, plus live-data streams for participants, invitation progress,
 * confirmation prompts, login requests and leaving a challenge. The live-data fields are lateinit
 * and are not created here, so something must assign them before they are read, or the read
 * throws.
 */
package app.challenge.leaderboard

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.challenge.notification.ChallengeNotificationScheduler
import app.challenge.overview.AuthModel
import app.challenge.overview.ChallengeModel
import app.challenge.overview.GoogleFitModel
import app.challenge.overview.LeaderboardModel
import app.challenges.model.Challenge
import app.challenges.model.ParticipantChallenge
import java.text.SimpleDateFormat
import java.util.Locale
import ui.participant.ParticipantInfo
import ui.participant.ParticipantRecord

class LeaderboardViewModel(@JvmField val challengeModel: ChallengeModel,
                           @JvmField val leaderboardModel: LeaderboardModel,
                           @JvmField val authModel: AuthModel,
                           @JvmField val googleFitModel: GoogleFitModel,
                           @JvmField val notificationScheduler: ChallengeNotificationScheduler) : BaseViewModel() {

    lateinit var participantInfoListMutableLiveData: MutableLiveData<List<ParticipantInfo>>
    lateinit var invitationStatus: MutableLiveData<InvitationStatus>
    lateinit var yesNoActionStatusMutableLiveData: MutableLiveData<ActionStatus>
    lateinit var loginRequest: MutableLiveData<Challenge>
    lateinit var leavingState: MutableLiveData<LeavingState>
    /**
     * Formats as day.month.four-digit year, using the device's default locale.
     */
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    /**
     * A mutable list owned by this view model, kept separate from the participant live data.
     */
    @JvmField val participantList = ArrayList<ParticipantInfo>()
    lateinit var challengeInfoHeader: ParticipantRecord

    /**
     * This getter is evaluated on every read and blocks the caller until the authentication source
     * yields a value.
     */
    val isAuthenticated: Boolean
        get() = authModel.isAuthenticated.blockingGet()

    /**
     * Both stay null until they are assigned from outside.
     */
    @JvmField var activeChallenge: Challenge? = null
    @JvmField var leaderboard : ParticipantChallenge? = null
    @JvmField var isLoaded = false
}
