/*
 * States the app tracks while requesting Google Fit permission.
 */
package app.challenge.model

enum class GoogleFitStatus {
    GOOGLE_FIT_PERMISSION_REQUEST,
    GOOGLE_FIT_PERMISSION_FAIL,
    GOOGLE_FIT_PERMISSION_SUCCESS,
    GOOGLE_FIT_GOOGLEMAIL_ADDRESS
}
