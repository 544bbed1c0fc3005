package app.challenge.leaderboard

/**
 * Stages of leaving a challenge, ending in LEFT or FAILED.
 */
enum class LeavingState {
    SHOWING, LEAVING, LEFT, FAILED
}
