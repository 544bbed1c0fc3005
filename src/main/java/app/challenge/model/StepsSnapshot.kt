package app.challenge.model

/**
 * Pairs a map of step counts, keyed by string, with a single timestamp.
 */
class StepsSnapshot(newStepsMap: Map<String, Int>, timestamp: Long) {
    @JvmField val steps: Map<String, Int>
    @JvmField val timestamp: Long

    init {
        steps = newStepsMap
        this.timestamp = timestamp
    }
}
