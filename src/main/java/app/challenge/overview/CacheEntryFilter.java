/*
 * Maps a timestamp to a Boolean. Before that, it records the timestamp through timeHelper when it
 * is newer than the last stored update.
 */
package app.challenge.overview;

import io.reactivex.functions.Function;

public final class CacheEntryFilter implements Function {
    public final GoogleFitModel googleFitModel;

    public CacheEntryFilter(final GoogleFitModel gf) {
        googleFitModel = gf;
    }

    @Override
    public final Object apply(final Object o) {
        GoogleFitModel gf = googleFitModel;
        Long timestamp = (Long) o;
        if (gf.timeHelper.isNewerThanLastUpdate(timestamp)) {
            gf.timeHelper.saveLastSharedUpdate(timestamp);
        }
        // Only positive values give true, so 0 or a negative timestamp gives false whether or not
        // it was saved above.
        return (timestamp > 0L);
    }

}
