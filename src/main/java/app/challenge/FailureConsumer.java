/*
 * RxJava consumer that ignores the value it receives and asks StatisticsUpdateScheduler to
 * schedule a statistics update with the stored context and the flag false.
 */
package app.challenge;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.scheduling.StatisticsUpdateScheduler;


public final class FailureConsumer implements Consumer {
    public final Context context;

    public FailureConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Object value) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        StatisticsUpdateScheduler.scheduleStatisticsUpdate(context, false);
    }
}
