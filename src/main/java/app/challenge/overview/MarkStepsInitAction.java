/*
 * Sets the stepsInit flag in the private LastUpdateFile preferences after statistics
 * initialization succeeds. StepsUploadMapper reads this flag to skip empty step maps.
 */
package app.challenge.overview;

import io.reactivex.functions.Action;

import android.content.Context;

public final class MarkStepsInitAction implements Action {
    public final GoogleFitModel googleFitModel;

    public MarkStepsInitAction(final GoogleFitModel gf) {
        googleFitModel = gf;
    }

    @Override
    public final void run() {
        GoogleFitModel gf = googleFitModel;
        Context context = gf.appContext;
        context.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE).edit().putBoolean("stepsInit", true).apply();
    }

}
