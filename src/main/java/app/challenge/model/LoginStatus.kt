package app.challenge.model

/**
 * Login states, from checking and requesting through logged in, logged out and failed.
 */
enum class LoginStatus {
    LOGGED_IN,
    LOGGED_OUT,
    CHECKING,
    LOGIN_FAILED,
    LOGIN_REQUEST
}
