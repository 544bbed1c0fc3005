/*
 * Common contract for one-shot challenge actions, triggered through execute.
 */
package app.challenge.action

interface ChallengeAction {

    fun execute()

}
