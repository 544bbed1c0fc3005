package app.challenge.overview

import app.challenge.ChallengesCollection
import app.challenge.LeaderboardRepository
import app.challenge.ProfileRepository
import app.challenges.model.Challenge
import app.challenges.model.ParticipantChallenge
import app.challenges.model.UserProfile
import app.challenge2.LeaderboardRanker
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.schedulers.NewThreadScheduler
import org.koin.core.KoinComponent
import java.util.Collections
import java.util.HashMap

open class SingleChallengeOverviewModel(val leaderboardRepository: LeaderboardRepository,
												 val challengeRepository: ChallengesCollection,
												 val profileRepository: ProfileRepository) : KoinComponent {

	val leaderboardRanker = LeaderboardRanker()

	/**
	 * Per-load state. Both maps are wrapped with Collections.synchronizedMap so that writes from
	 * separate callbacks are serialized. retryCount starts at 0 for each Args.
	 */
	inner class Args(
		var emitter: SingleEmitter<SingleChallengeOverviewModelDataHolder>,
		var compositeDisposable: CompositeDisposable,
		var userId: String
	) {
		var profile: UserProfile? = null
		var newThreadScheduler = NewThreadScheduler()

		var challengeMap: MutableMap<String, Challenge> = Collections.synchronizedMap(HashMap())
		var leaderboardMap: MutableMap<String, ParticipantChallenge> =
			Collections.synchronizedMap(HashMap())

		var retryCount = 0
	}

	fun loadOverview(userId: String): Single<SingleChallengeOverviewModelDataHolder> {


		// This is created once per loadOverview call, so every subscriber to the returned Single
		// shares it. Disposing any of them disposes it through CompositeDisposeAction.
		val compositeDisposable = CompositeDisposable()
		return Single.create(ProfileLoadSubscriber(this, compositeDisposable, userId))
			.doOnDispose(CompositeDisposeAction(compositeDisposable))
	}

}
