/*
 * Handles a failed steps initialisation by storing false under the stepsInit key in the private
 * LastUpdateFile preferences, then failing the waiting Single with the same error.
 */
package app.challenge.overview;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorPrefsConsumer implements Consumer {
    public final GoogleFitModel googleFitModel;
    public final SingleEmitter emitter;

    @Override
    public final void accept(Object value) {
        GoogleFitModel googleFitModel = this.googleFitModel;
        SingleEmitter emitter = this.emitter;
        Throwable error = (Throwable) value;
        Intrinsics.checkNotNullParameter(googleFitModel, "$googleFitModel");
        Intrinsics.checkNotNullParameter(emitter, "$emitter");

        Context context = googleFitModel.appContext;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("stepsInit", "key");

        Boolean stepsInit = false;
        SharedPreferences sp;
        sp = context.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE);
        // apply writes asynchronously, so the flag may not be on disk yet when onError runs,
        // although the in-memory preferences already show it.
        sp.edit().putBoolean("stepsInit", stepsInit).apply();
        emitter.onError(error);
    }

    public ErrorPrefsConsumer(GoogleFitModel googleFitModel, SingleEmitter emitter) {
        this.googleFitModel = googleFitModel;
        this.emitter = emitter;
    }
}
