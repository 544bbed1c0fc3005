/*
 * Creates a ChallengeStatisticsUpdater bound to the shared Firestore instance, with no Koin
 * lookups.
 */
package app.di

import app.challenge.ChallengeStatisticsUpdater
import org.koin.core.definition.Definition

val ChallengeStatisticsUpdaterDefinition: Definition<ChallengeStatisticsUpdater> = {
    ChallengeStatisticsUpdater(FirebaseServices.firestore)
}
