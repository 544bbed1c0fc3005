/*
 * Creates a GlobalChallengesCollection over the shared Firestore instance, needing no Koin
 * lookups.
 */
package app.di

import app.challenge.GlobalChallengesCollection
import org.koin.core.definition.Definition

val GlobalChallengesCollectionDefinition: Definition<GlobalChallengesCollection> = {
    GlobalChallengesCollection(FirebaseServices.firestore)
}
