/*
 * Marks steps as initialised by writing true under "stepsInit" in the "LastUpdateFile" shared
 * preferences, the same file whose "LastUpdate" time FitStepsFetcher reads.
 */
package app.challenge.overview;

import io.reactivex.functions.Action;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class StepsInitFlagSetter implements Action {

    public final GoogleFitModel googleFitModel;

    public StepsInitFlagSetter(GoogleFitModel googleFitModel) {
        this.googleFitModel = googleFitModel;
    }

    @Override
    public final void run() {
        GoogleFitModel googleFitModel = this.googleFitModel;
        Intrinsics.checkNotNullParameter(googleFitModel, "$googleFitModel");
        Context context = googleFitModel.appContext;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("stepsInit", "key");
        SharedPreferences sharedPreferences = context.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so run returns without waiting for the disk write.
        sharedPreferences.edit().putBoolean("stepsInit", true).apply();
    }
}
