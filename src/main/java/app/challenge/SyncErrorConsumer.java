package app.challenge;

import android.content.Context;

import app.scheduling.StatisticsUpdateScheduler;

import h.l.b.j_2;

/**
 * On any error, schedules a statistics update with false; the error value is not used.
 */
public final class SyncErrorConsumer implements f.c.t.b {
    public final Context context;

    public SyncErrorConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void d(Object it) {
        Context context = this.context;
        j_2.e(context, "$context");
        StatisticsUpdateScheduler.scheduleStatisticsUpdate(context, false);
    }
}
