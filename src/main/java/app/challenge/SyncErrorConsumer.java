/*
 * RxJava consumer that ignores its input and schedules a statistics update through
 * StatisticsUpdateScheduler, using the stored context and the flag false.
 */
package app.challenge;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.scheduling.StatisticsUpdateScheduler;


public final class SyncErrorConsumer implements Consumer {
    public final Context context;

    public SyncErrorConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Object value) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        StatisticsUpdateScheduler.scheduleStatisticsUpdate(context, false);
    }
}
