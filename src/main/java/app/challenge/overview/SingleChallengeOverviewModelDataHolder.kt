/*
 * Holds the result of one overview load: the profile, the challenges and leaderboard entries by
 * string key, and the overview items.
 */
package app.challenge.overview

import app.challenges.model.Challenge
import app.challenges.model.ParticipantChallenge
import app.challenges.model.UserProfile
import app.challenge.model.ChallengeDetails

class SingleChallengeOverviewModelDataHolder(
	@JvmField val profile: UserProfile,
	@JvmField val challengeMap: Map<String, Challenge>,
	@JvmField val leaderboardMap: Map<String, ParticipantChallenge>,
	@JvmField val  challengeOverviewItems: List<ChallengeDetails>
)
