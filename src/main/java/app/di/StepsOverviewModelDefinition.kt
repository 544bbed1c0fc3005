/*
 * Creates a StepsOverviewModel with all three constructor arguments resolved by type from Koin.
 */
package app.di

import app.challenge.overview.StepsOverviewModel
import org.koin.core.definition.Definition

val StepsOverviewModelDefinition: Definition<StepsOverviewModel> = {
    StepsOverviewModel(
        get(),
        get(),
        get()
    )
}
