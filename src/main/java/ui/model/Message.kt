/*
 * User message: a string resource id plus optional format arguments.
 */
package ui.model

data class Message(
    var textResourceId: Int,
    var args: List<String>? = null
)
