/*
 * Runs after an upload to the given storage reference succeeds. It ignores the upload result and
 * asks the same reference for its download URL. The listener is registered on the main-thread
 * executor, so the profile update in ImageUriSuccessListener runs on the UI thread.
 */
package app.profile;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;


import java.util.Objects;
import java.util.concurrent.Executor;

public final class ProfileImageSuccessListener implements OnSuccessListener {
    public final StorageReference ref;
    public final ProfileViewModel viewModel;

    public ProfileImageSuccessListener(StorageReference ref, ProfileViewModel viewModel) {
        this.ref = ref;
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(Object value) {
        // Fetches the download URL of the uploaded file and hands it to the listener
        Executor executor = TaskExecutors.MAIN_THREAD;
        Task task = this.ref.getDownloadUrl();
        ImageUriSuccessListener listener = new ImageUriSuccessListener(this.viewModel);
        // Fails at once if getDownloadUrl gave no task, before a listener is attached.
        Objects.requireNonNull(task);
        task.addOnSuccessListener(executor, listener);
    }
}
