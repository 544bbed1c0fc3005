/*
 * Creates a ChallengesCollection over the shared Firestore instance kept in FirebaseServices.
 */
package app.di

import app.challenge.ChallengesCollection
import org.koin.core.definition.Definition

val ChallengesCollectionDefinition: Definition<ChallengesCollection> = {
    ChallengesCollection(
        FirebaseServices.firestore
    )
}
