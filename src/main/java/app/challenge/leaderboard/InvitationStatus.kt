package app.challenge.leaderboard

import com.google.firebase.dynamiclinks.ShortDynamicLink

import android.net.Uri
import app.challenges.model.Challenge

enum class InvitationStatus {
    INVITATION_LINK_CREATING, INVITATION_LINK_CREATED, INVITATION_LINK_CREATION_FAILED,
    INVITATION_RECEIVED_REQUEST, INVITATION_PENDING, INVITATION_ACCEPTED;

    /**
     * Enum constants are single shared instances, so every holder of the same status reads and
     * overwrites the same values.
     */
    var invitationUri: Uri? = null
    var invitationCode: String? = null
    var dynamicLink: ShortDynamicLink? = null
    var challengeData: Challenge? = null
}
