/*
 * Creates a ChallengeRepository from three Koin-resolved dependencies and the shared Firestore
 * instance held by FirebaseServices.
 */
package app.di

import app.challenge.ChallengeRepository
import org.koin.core.definition.Definition

val ChallengeRepositoryDefinition: Definition<ChallengeRepository> = {
    ChallengeRepository(
        get(),
        FirebaseServices.firestore,
        get(),
        get()
    )
}
