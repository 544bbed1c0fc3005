/*
 * Builds an ActiveChallengesViewModel whose three constructor arguments are each resolved by type
 * through Koin.
 */
package app.di

import app.challenges.list.observers.ActiveChallengesViewModel
import org.koin.core.definition.Definition

val ActiveChallengesViewModelDefinition: Definition<ActiveChallengesViewModel> = {
    ActiveChallengesViewModel(
        get(),
        get(),
        get()
    )
}
