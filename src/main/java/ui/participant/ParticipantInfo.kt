/*
 * View-side model of one challenge participant. update fills it from a Participant. The name is
 * shortened to a first name and last initial, and the current step count is formatted with locale
 * grouping. It also resolves a relative update time and checks whether the participant is the
 * signed-in user by blocking on the auth model. steps is an alias of rank, so both read and write
 * the same field.
 */
package ui.participant

import app.challenge.overview.AuthModel
import app.challenge.RelativeTime
import app.challenge.RelativeTimeCalculator
import app.challenges.model.Participant
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.StringTokenizer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ParticipantInfo :
    KoinComponent {

    @JvmField var profilePictureUrl:String? = null

    @JvmField var displayName:String? = null

    @JvmField var formattedCount:String? = null

    /**
     * Formats the value stored under rank/steps. A negative number gives "0.", and otherwise the
     * number is grouped and followed by a dot, so "1234" gives "1,234." in a US locale. A null
     * value gives an empty string, and the formattedCount field is left unchanged.
     */
    fun formatSteps():String {
        if (steps == null) return "" else {
            var countValue = steps!!.toDouble()
            var countString:String
            if (countValue < 0) countString = "0"
            else {
                countString = DecimalFormat("###,###", DecimalFormatSymbols(Locale.getDefault())).format(countValue)
            }
            val formattedCount = countString + "."
            return formattedCount
        }
    }


    @JvmField var rank:String? = null
    /**
     * Delegates to rank, so a write to steps changes rank.
     */
    private var steps by ::rank

    @JvmField var lastUpdate:RelativeTime? = null

    @JvmField var isCurrentUser = false

    val authModel:AuthModel by inject()

    fun update(participant:Participant) {
        profilePictureUrl = participant.profilePictureUrl
        // An empty string is used when the participant has no name.
        var nameToShow = ""
        participant.name?.apply {
            val nameTokenizer = StringTokenizer(this)
            nameToShow = this
            // With two or more tokens, only the first name and the first letter of the second
            // token remain, so "A Bc D" becomes "A B.". A single token stays unchanged.
            if (nameTokenizer.countTokens() >= 2) {
                val firstName = nameTokenizer.nextToken()
                val lastName = nameTokenizer.nextToken()
                nameToShow = "$firstName ${lastName[0]}."
            }
        }

        displayName = nameToShow
        var count = participant.currentSteps
        // Negative counts show as "0"; otherwise 12345 becomes "12,345" in a US locale.
        if (count < 0) formattedCount = "0"
        else {
            formattedCount = DecimalFormat("###,###", DecimalFormatSymbols(Locale.getDefault())).format(count)
        }
        // Stores the participant's rank through the steps alias.
        steps = participant.rank.toString()
        lastUpdate = RelativeTimeCalculator.getRelativeTime(participant.lastUpdate)

        // blockingGet holds the calling thread until the user id Single emits.
        var currentUserId = authModel.userIdSingle().blockingGet()
        isCurrentUser = currentUserId == participant.id
    }

    override fun toString(): String {
        return "ParticipantInfo:" + steps + ". " + displayName
    }
}
