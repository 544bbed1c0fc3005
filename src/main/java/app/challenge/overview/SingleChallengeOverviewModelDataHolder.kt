package app.challenge.overview

import app.challenges.model.Challenge
import app.challenges.model.ParticipantChallenge
import app.challenges.model.UserProfile
import app.challenge.model.ChallengeDetails

/**
 * Result emitted by loadOverview. Its profile and maps are what StepUpdateMapCalculator is built
 * from.
 */
class SingleChallengeOverviewModelDataHolder(
	val profile: UserProfile,
	val challengeMap: Map<String, Challenge>,
	val leaderboardMap: Map<String, ParticipantChallenge>,
	val  challengeOverviewItems: List<ChallengeDetails>
)
