/*
 * Prepares step recalculation: createStepUpdateMapCalculator copies the profile and both maps from
 * a loaded SingleChallengeOverviewModelDataHolder, plus the new step counts, into a Builder,
 * setting every lateinit field the StepUpdateMapCalculator constructor reads.
 */
package app.challenge.overview

import app.challenge.ChallengeRepository
import app.challenge.ChallengeStatisticsUpdater
import org.koin.core.component.KoinComponent
import java.util.TreeMap

open class StepsOverviewModel(@JvmField val stepsRepository: ChallengeStatisticsUpdater,
											@JvmField val singleChallengeOverviewModel:SingleChallengeOverviewModel,
											@JvmField val statisticsRepository: ChallengeRepository): KoinComponent {

	fun createStepUpdateMapCalculator(holder:SingleChallengeOverviewModelDataHolder, newStepsData:TreeMap<String, Int>):StepUpdateMapCalculator {
		val builder = StepUpdateMapCalculator.Builder()
		builder.challengeMap = holder.challengeMap
		builder.leaderboardMap = holder.leaderboardMap
		builder.profile = holder.profile
		// The TreeMap of Int values is accepted where a Map<String, Any> is expected.
		builder.newStepsData = newStepsData
		return StepUpdateMapCalculator(builder)
	}

}
