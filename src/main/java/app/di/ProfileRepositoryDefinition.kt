/*
 * Creates a ProfileRepository on the shared Firestore instance from FirebaseServices.
 */
package app.di

import app.challenge.ProfileRepository
import org.koin.core.definition.Definition

val ProfileRepositoryDefinition: Definition<ProfileRepository> = {
    ProfileRepository(FirebaseServices.firestore)
}
