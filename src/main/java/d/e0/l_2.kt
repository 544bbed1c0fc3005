package d.e0

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class l_2<R>(
        private val job: Job,
        private val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by underlying {
    init {
        // Mirror the job's completion onto the underlying future
        job.invokeOnCompletion { e ->
            if (e == null) {
                // On normal completion the future must already be done; otherwise require throws
                // IllegalArgumentException.
                require(underlying.isDone)
            } else if (e is CancellationException) {
                underlying.cancel(true)
            } else {
                // Fail with the cause when one exists, else with the throwable itself.
                underlying.setException(e.cause ?: e)
            }
        }
    }
}
