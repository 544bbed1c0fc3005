/*
 * Carries the inputs for recalculating step counts. The constructor copies all four Builder
 * fields, which are lateinit and must all be set first, or reading them throws. updateStepCounts
 * hands this object to StepsMapHolderEmitter. leaderboardMap starts empty and biggestTimeStamp
 * starts at 0.
 */
package app.challenge.overview

import app.challenges.model.Challenge
import app.challenges.model.ParticipantChallenge
import app.challenges.model.UserProfile
import app.challenge.model.StepsSnapshot
import io.reactivex.Single
import io.reactivex.internal.schedulers.NewThreadScheduler
import java.util.Collections
import java.util.HashMap

class StepUpdateMapCalculator(builder: Builder) {

	var newStepsData: Map<String, Any> = builder.newStepsData

	var profile: UserProfile = builder.profile
	var challengeMap:Map<String, Challenge> = builder.challengeMap
	var participantChallengeMap:Map<String, ParticipantChallenge> = builder.leaderboardMap
	/**
	 * This map is separate from participantChallengeMap; it maps keys to Int, and each call on it
	 * is synchronized.
	 */
	val leaderboardMap: MutableMap<String, Int> =
		Collections.synchronizedMap(HashMap())

	var biggestTimeStamp: Long = 0

	class Builder {
		lateinit var profile: UserProfile
		lateinit var challengeMap:Map<String, Challenge>
		lateinit var leaderboardMap:Map<String, ParticipantChallenge>
		lateinit var newStepsData: Map<String, Any>
	}

	/**
	 * Each subscription runs StepsMapHolderEmitter on a new thread from its own NewThreadScheduler.
	 */
	fun updateStepCounts(): Single<StepsSnapshot> =
		Single.create<StepsSnapshot>(StepsMapHolderEmitter(this)).subscribeOn(NewThreadScheduler())

}
