/*
 * Logs a failed Play services Task by printing its stack trace; the failure is not passed on
 * anywhere else.
 */
package app.challenge.overview;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogger implements OnFailureListener {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }
}
