/*
 * The two states a challenge can have: ACTIVE or FINISHED.
 */
package app.challenge

enum class ChallengeStatus {
  ACTIVE, FINISHED
}
