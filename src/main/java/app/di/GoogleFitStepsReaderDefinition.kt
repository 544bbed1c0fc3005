/*
 * Supplies Koin with a GoogleFitStepsReader built by its no-argument constructor.
 */
package app.di

import app.challenge.overview.GoogleFitStepsReader
import org.koin.core.definition.Definition

val GoogleFitStepsReaderDefinition: Definition<GoogleFitStepsReader> = {
    GoogleFitStepsReader()
}
