/*
 * Used as a filter over step timestamps: any timestamp newer than the last saved update is stored
 * as the new mark, and only positive ones pass.
 */
package app.challenge.overview;

import io.reactivex.functions.Function;

/**
 * Records newer timestamps and passes only positive ones
 */
public final class StepsFilterFunction implements Function<Long, Boolean> {
    public final GoogleFitModel model;


    public StepsFilterFunction(GoogleFitModel model) {
        this.model = model;
    }

    @Override
    public final Boolean apply(Long time) {
        if (model.timeHelper.isNewerThanLastUpdate(time)) {
            // Record it
            model.timeHelper.saveLastSharedUpdate(time);
        }

        return time > 0;
    }
}
