package app.profile;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import e.c.a.b.o.h0;
import e.c.c.c0.b0;
import e.c.c.c0.u;
import e.c.c.c0.y;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ProfileImageSuccessListener implements OnSuccessListener {
    public final y ref;
    public final ProfileViewModel viewModel;

    public ProfileImageSuccessListener(y hasNoPendingUpload, ProfileViewModel hasPendingUpload) {
        this.ref = hasNoPendingUpload;
        this.viewModel = hasPendingUpload;
    }

    /**
     * The received value is unused; the URL is looked up from the ref given at construction.
     */
    @Override
    public final void onSuccess(Object o) {
        // Fetches the download URL of the uploaded file and hands it to the listener
        TaskCompletionSource completionSource = new TaskCompletionSource<>();
        b0 scheduler = b0.a_4;
        b0.c.execute(new u(this.ref, completionSource));
        Executor executor = TaskExecutors.MAIN_THREAD;
        h0 task = completionSource.a;
        // ImageUriSuccessListener writes the URL into the profile and clears hasPendingUpload.
        ImageUriSuccessListener listener = new ImageUriSuccessListener(this.viewModel);
        Objects.requireNonNull(task);
        task.h(executor, listener);
    }
}
