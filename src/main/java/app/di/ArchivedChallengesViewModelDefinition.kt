/*
 * Creates an ArchivedChallengesViewModel, filling its three constructor parameters with instances
 * Koin resolves by their declared types.
 */
package app.di

import app.challenges.history.observers.ArchivedChallengesViewModel
import org.koin.core.definition.Definition

val ArchivedChallengesViewModelDefinition: Definition<ArchivedChallengesViewModel> = {
    ArchivedChallengesViewModel(
        get(),
        get(),
        get()
    )
}
