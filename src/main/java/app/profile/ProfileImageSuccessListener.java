package app.profile;

import e.c.a.b.o.h0;
import e.c.c.c0.b0;
import e.c.c.c0.u;
import e.c.c.c0.y;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ProfileImageSuccessListener implements e.c.a.b.o.f_2 {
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
    public final void e(Object o) {
        // Fetches the download URL of the uploaded file and hands it to the listener
        e.c.a.b.o.i_2 completionSource = new e.c.a.b.o.i_2<>();
        b0 scheduler = b0.a_4;
        b0.c.execute(new u(this.ref, completionSource));
        Executor executor = e.c.a.b.o.j_2.a;
        h0 task = completionSource.a;
        // ImageUriSuccessListener writes the URL into the profile and clears hasPendingUpload.
        ImageUriSuccessListener listener = new ImageUriSuccessListener(this.viewModel);
        Objects.requireNonNull(task);
        task.h(executor, listener);
    }
}
