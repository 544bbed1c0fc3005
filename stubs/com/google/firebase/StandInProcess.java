// Part of the stand-ins in stubs/ (no library class): keeps one instance of each stand-in per
// process, and gives the stand-ins the running Application. Under Robolectric the process is the
// JVM: like a server and a device, the stand-ins keep their state while the app is restarted.
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class StandInProcess {
    private static final Map<Class<?>, Object> instances = new HashMap<>();

    private StandInProcess() {
    }

    public static synchronized <T> T get(Class<T> type, Supplier<T> create) {
        Object instance = instances.get(type);
        if (instance == null) {
            instance = create.get();
            instances.put(type, instance);
        }
        return type.cast(instance);
    }

    /** The running Application, from the framework's own ActivityThread. */
    public static android.app.Application application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (android.app.Application) app;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
