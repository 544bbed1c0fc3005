/*
 * Logout states; the menu binding hides its logout entry during LOGGING_OUT.
 */
package app.challenge.model.status

/**
 * Logout progress: in progress, then success or error.
 */
enum class LoggingOutStatus {
    LOGGING_OUT,
    LOG_OUT_SUCCESS,
    LOG_OUT_ERROR
}
