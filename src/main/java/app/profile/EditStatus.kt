/*
 * Two states the profile view model uses to mark editing as active or inactive.
 */
package app.profile

enum class EditStatus {
    EDIT_STATUS_ACTIVE,
    EDIT_STATUS_INACTIVE
}
