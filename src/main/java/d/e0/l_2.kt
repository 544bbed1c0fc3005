package d.e0

import d.e0.y.t.r.c_2
import i.a.m0
import i.a.q0
import java.util.concurrent.CancellationException

class l_2<R>(
        private val job: m0,
        private val underlying: c_2<R> = c_2<R>()
) : e.c.b.e.a.b<R> by underlying {
    init {
        // Mirror the job's completion onto the underlying future
        (job as q0).r(false, true) { e ->
            if (e == null) {
                // On normal completion the future must already be done; otherwise require throws
                // IllegalArgumentException.
                require(underlying.isDone)
            } else if (e is CancellationException) {
                underlying.cancel(true)
            } else {
                // Fail with the cause when one exists, else with the throwable itself.
                underlying.k(e.cause ?: e)
            }
        }
    }
}
