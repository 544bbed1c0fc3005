/*
 * A callback pair for a confirmation prompt: the prompt was dismissed, or it was confirmed.
 */
package app.challenge.leaderboard

interface ActionListener {
    fun onDismiss()
    fun onConfirm()
}
