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

class LeaderboardViewModel(private val challengeModel: ChallengeModel,
                           private val leaderboardModel: LeaderboardModel,
                           private val authModel: AuthModel,
                           private val googleFitModel: GoogleFitModel,
                           private val notificationScheduler: ChallengeNotificationScheduler) : BaseViewModel() {

    /**
     * These nullable holders stay null until assigned, so readers must handle null.
     */
    var participants: MutableLiveData<List<ParticipantInfo>>? = null
    lateinit var challengeInvitationStatusMutableLiveData: MutableLiveData<InvitationStatus>
    var actionStatus: MutableLiveData<ActionStatus>? = null
    var errorEvent: MutableLiveData<Challenge>? = null
    lateinit var leavingStateMutableLiveData: MutableLiveData<LeavingState>
    /**
     * A SimpleDateFormat must not be used from several threads at once.
     */
    val dateFormatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    val participantList = ArrayList<ParticipantInfo>()
    lateinit var challengeInfoHeader: ParticipantRecord

    /**
     * Every read blocks the calling thread until the auth state arrives.
     */
    val isAuthenticated: Boolean
        get() = authModel.isAuthenticated.blockingGet()

    var pendingEvent: Challenge? = null
    var scheduledTask : ParticipantChallenge? = null
    var isLoaded = false
}
