package app.challenge

/**
 * This has no members and is open so other classes can extend it.
 */
open class ChallengeSupport
