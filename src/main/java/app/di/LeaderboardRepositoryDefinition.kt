/*
 * Creates a LeaderboardRepository on the shared Firestore instance held by FirebaseServices.
 */
package app.di

import app.challenge.LeaderboardRepository
import org.koin.core.definition.Definition

val LeaderboardRepositoryDefinition: Definition<LeaderboardRepository> = {
    LeaderboardRepository(FirebaseServices.firestore)
}
