/*
 * Supplies a ChallengeSupport built by its no-argument constructor to Koin.
 */
package app.di

import app.challenge.ChallengeSupport
import org.koin.core.definition.Definition

val ChallengeSupportDefinition: Definition<ChallengeSupport> = {
    ChallengeSupport()
}
