/*
 * The steps of creating, receiving and accepting a challenge invitation link.
 */
package app.challenge.leaderboard

import com.google.firebase.dynamiclinks.ShortDynamicLink

import android.net.Uri
import app.challenges.model.Challenge

enum class InvitationStatus {
    INVITATION_LINK_CREATING, INVITATION_LINK_CREATED, INVITATION_LINK_CREATION_FAILED,
    INVITATION_RECEIVED_REQUEST, INVITATION_PENDING, INVITATION_ACCEPTED;

    /**
     * Enum constants are singletons, so these mutable fields are shared process-wide and keep
     * their values until they are overwritten.
     */
    @JvmField var invitationUri: Uri? = null
    @JvmField var invitationCode: String? = null
    @JvmField var dynamicLink: ShortDynamicLink? = null
    @JvmField var challengeData: Challenge? = null
}
