/*
 * Error payload: a text resource id, the cause, and optional format arguments.
 */
package ui.model

data class ErrorMessage(
    var textResourceId: Int,
    var error: Throwable,
    var args: List<String>? = null
)
