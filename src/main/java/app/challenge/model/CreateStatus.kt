/*
 * Challenge creation states. Each singleton constant holds one shared, mutable challenge
 * reference.
 */
package app.challenge.model

import app.challenges.model.Challenge

enum class CreateStatus {

    CREATING,
    SUCCESS_CREATING,
    FAILURE_CREATING;

    @JvmField var challenge: Challenge? = null

}
