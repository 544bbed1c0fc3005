/*
 * Holds a challenge name, a rank as text and a notification id for ranking notifications. The
 * transient challenge is skipped by Java serialization. getRank parses rank as an Int, and both
 * getters throw when their field is null.
 */
package app.ranking.notification

import app.challenges.model.Challenge
import java.io.Serializable

class RankingInfo : Serializable {

    @Transient
    lateinit var challenge: Challenge

    @JvmField
    var challengeName: String? = null
    @JvmField
    var rank: String? = null
    @JvmField var notificationId: Int = 0
    fun getRank(): Int {
        return (rank ?: throw UninitializedPropertyAccessException("lateinit property rank has not been initialized")).toInt()
    }

    fun getChallengeName(): String {
        return challengeName ?: throw UninitializedPropertyAccessException("lateinit property challengeName has not been initialized")
    }
}
