package app.challenge.model

/**
 * Logout progress: in progress, then success or error.
 */
enum class LogoutStatus {
    LOGGING_OUT,
    LOG_OUT_SUCCESS,
    LOG_OUT_ERROR
}
