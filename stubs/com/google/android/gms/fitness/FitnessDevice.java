// Part of the Google Fit stand-in (no library class): the device's step samples, one store per app
// process. A run fills it with recordSteps; HistoryClient reads it.
package com.google.android.gms.fitness;

import com.google.firebase.StandInProcess;
import java.util.ArrayList;
import java.util.List;

public class FitnessDevice {
    final List<long[]> samples = new ArrayList<>();
    boolean recording;

    static FitnessDevice get() {
        return StandInProcess.get(FitnessDevice.class, FitnessDevice::new);
    }

    /** Records that {@code steps} steps were walked at {@code timeMillis}. */
    public static synchronized void recordSteps(long timeMillis, int steps) {
        get().samples.add(new long[]{timeMillis, steps});
    }
}
