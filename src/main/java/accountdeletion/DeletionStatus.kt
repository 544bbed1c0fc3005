/*
 * The three stages of an account deletion request: in progress, done, or failed.
 */
package accountdeletion

enum class DeletionStatus {
    DELETING, DELETED, ERROR
}
