/*
 * Supplies Koin with a ChallengeNotificationScheduler built through its no-argument constructor,
 * needing no other dependencies.
 */
package app.di

import app.challenge.notification.ChallengeNotificationScheduler
import org.koin.core.definition.Definition

val ChallengeNotificationSchedulerDefinition: Definition<ChallengeNotificationScheduler> = {
    ChallengeNotificationScheduler()
}
