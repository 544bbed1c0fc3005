/*
 * Callback interface through which a caller receives the selected Challenge.
 */
package app.challenge

import app.challenges.model.Challenge

interface ChallengeSelectionListener {

  fun onChallengeSelected(challenge: Challenge)

}
