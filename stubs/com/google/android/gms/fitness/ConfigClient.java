// Stand-in for Google Fit's ConfigClient (see Fitness).
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {
    /**
     * Only recording stops; no access is revoked, unlike the library.
     */
    public Task<Void> disableFit() {
        FitnessDevice.get().recording = false;
        return Tasks.forResult(null);
    }
}
