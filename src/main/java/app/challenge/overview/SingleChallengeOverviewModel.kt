/*
 * Builds the challenge overview as an RxJava Single. loadOverview hands ProfileLoadSubscriber a
 * fresh CompositeDisposable and registers CompositeDisposeAction on that same container. Disposing
 * the returned Single therefore reaches whatever work the subscriber adds to it. Args holds the
 * state of one load.
 */
package app.challenge.overview

import app.challenge.ChallengesCollection
import app.challenge.LeaderboardRepository
import app.challenge.ProfileRepository
import app.challenges.model.Challenge
import app.challenges.model.ParticipantChallenge
import app.challenges.model.UserProfile
import app.challenge.LeaderboardRanker
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.schedulers.NewThreadScheduler
import org.koin.core.component.KoinComponent
import java.util.Collections
import java.util.HashMap

open class SingleChallengeOverviewModel(@JvmField val leaderboardRepository: LeaderboardRepository,
												 @JvmField val challengeRepository: ChallengesCollection,
												 @JvmField val profileRepository: ProfileRepository) : KoinComponent {

	@JvmField val leaderboardRanker = LeaderboardRanker()

	inner class Args(
		@JvmField var emitter: SingleEmitter<SingleChallengeOverviewModelDataHolder>,
		@JvmField var compositeDisposable: CompositeDisposable,
		@JvmField var userId: String
	) {
		@JvmField var profile: UserProfile? = null
		@JvmField var newThreadScheduler = NewThreadScheduler()

		// Both maps are wrapped with Collections.synchronizedMap, so each single call on them is
		// synchronized; iterating over them still needs a lock on the map.
		@JvmField var challengeMap: MutableMap<String, Challenge> = Collections.synchronizedMap(HashMap())
		@JvmField var leaderboardMap: MutableMap<String, ParticipantChallenge> =
			Collections.synchronizedMap(HashMap())

		@JvmField var retryCount = 0
	}

	/**
	 * Each call creates its own CompositeDisposable, so disposing one load does not touch another.
	 */
	fun loadOverview(userId: String): Single<SingleChallengeOverviewModelDataHolder> {


		val compositeDisposable = CompositeDisposable()
		return Single.create(ProfileLoadSubscriber(this, compositeDisposable, userId) as SingleOnSubscribe<SingleChallengeOverviewModelDataHolder>)
			.doOnDispose(CompositeDisposeAction(compositeDisposable))
	}

}
