/*
 * Model linking a leaderboard id to a challenge id; populate fills it from a document id and field
 * map, and toMap writes both fields back under the same keys.
 */
package app.challenges.model

class LeaderboardChallenge : ModelBase() {

    @JvmField var leaderboardId: String = ""

    var challengeId: String = ""

    override fun populate(id: String, map: Map<String, Any>?) {
        this.id = id

        // A null or empty map keeps the current ids, which are empty strings on a new instance.
        // Otherwise each key must hold a String, since a missing key or another type makes the
        // cast throw.
        if (map == null || map.isEmpty()) {
            return
        }

        this.leaderboardId = map["leaderboardId"] as String
        this.challengeId = map["challengeId"] as String
    }

    override fun toMap(): Map<String, Any> {
        val mapValue = HashMap<String, Any>()

        mapValue["leaderboardId"] = leaderboardId
        mapValue["challengeId"] = challengeId

        return mapValue
    }
}
