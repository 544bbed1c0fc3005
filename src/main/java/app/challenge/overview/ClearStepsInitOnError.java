package app.challenge.overview;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

/**
 * On error, marks steps init as false in the last update preferences
 * and forwards the error to the emitter.
 */
public final class ClearStepsInitOnError implements Consumer<Throwable> {
    public final GoogleFitModel googleFitModel;
    public final SingleEmitter<Long> emitter;

    public ClearStepsInitOnError(GoogleFitModel googleFitModel,
                                 SingleEmitter<Long> emitter) {
        this.googleFitModel = googleFitModel;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Throwable throwable) {
        final SharedPreferences stepsPrefs =
                googleFitModel.appContext.getSharedPreferences("LastUpdateFile",
                        Context.MODE_PRIVATE);

        // apply() updates the in-memory prefs at once and writes to disk later; done before
        // onError so the flag is already false when subscribers see the error.
        stepsPrefs.edit().putBoolean("stepsInit", false).apply();

        emitter.onError(throwable);
    }
}
