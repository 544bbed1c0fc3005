// Part of the stand-ins in stubs/ (no library class): keeps one instance of each stand-in per app
// process. Under Robolectric every test starts a new Application in the same JVM, so the
// instances are kept per Application.
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

public final class StandInProcess {
    private static final Object NO_APP = new Object();
    private static final Map<Object, Map<Class<?>, Object>> perApp = new WeakHashMap<>();

    private StandInProcess() {
    }

    public static synchronized <T> T get(Class<T> type, Supplier<T> create) {
        Map<Class<?>, Object> instances = perApp.computeIfAbsent(key(), k -> new HashMap<>());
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

    private static Object key() {
        Object app = application();
        return app == null ? NO_APP : app;
    }
}
