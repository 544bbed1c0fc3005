/*
 * Creates a CreateChallengeViewModel whose three constructor arguments Koin resolves by type when
 * the definition runs.
 */
package app.di

import app.challenges.create.observers.CreateChallengeViewModel
import org.koin.core.definition.Definition

val CreateChallengeViewModelDefinition: Definition<CreateChallengeViewModel> = {
    CreateChallengeViewModel(
        get(),
        get(),
        get()
    )
}
