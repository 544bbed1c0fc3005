/*
 * Supplies a DynamicLinkCreator made with its no-argument constructor to Koin.
 */
package app.di

import app.challenge.DynamicLinkCreator
import org.koin.core.definition.Definition

val DynamicLinkCreatorDefinition: Definition<DynamicLinkCreator> = {
    DynamicLinkCreator()
}
