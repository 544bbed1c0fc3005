package app.challenge.overview;

public final class CacheEntryFilter implements f.c.t.c_2 {
    public final GoogleFitModel googleFitModel;

    public CacheEntryFilter(final GoogleFitModel gf) {
        googleFitModel = gf;
    }

    /**
     * Known entries are processed as a side effect. Only positive values pass, so 0 gives false.
     */
    @Override
    public final Object apply(final Object o) {
        GoogleFitModel gf = googleFitModel;
        Long l = (Long) o;
        if (gf.cache.contains(l)) {
            gf.cache.process(l);
        }
        return (l > 0L);
    }

}
