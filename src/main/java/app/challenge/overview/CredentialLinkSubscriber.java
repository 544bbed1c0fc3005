package app.challenge.overview;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.text.TextUtils;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import e.c.a.b.i.h.ah;
import e.c.a.b.i.h.dk;
import e.c.a.b.i.h.eh;
import e.c.a.b.i.h.fg;
import e.c.a.b.i.h.ih;
import e.c.a.b.i.h.mh;
import e.c.a.b.i.h.pi;
import e.c.a.b.i.h.wj;

import java.util.concurrent.Executor;

public final class CredentialLinkSubscriber implements SingleOnSubscribe {
    public final e.c.c.m.i_2 user;
    public final e.c.c.m.d_2 credential;

    public CredentialLinkSubscriber(final e.c.c.m.i_2 user, final e.c.c.m.d_2 credential) {
        this.user = user;
        this.credential = credential;
    }

    /**
     * Links the credential to user, choosing the request by credential type. Whichever task
     * results, success reaches the emitter as TRUE and failure as the task's exception.
     */
    @Override
    public final void subscribe(final SingleEmitter emitter) {
        e.c.c.m.i_2 user = this.user;
        e.c.c.m.d_2 credential = this.credential;

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(user.U0());

        Task task;

        e.c.c.m.d_2 authCredential = credential.L0();
        if (authCredential instanceof e.c.c.m.f_2) {
            e.c.c.m.f_2 emailCredential = (e.c.c.m.f_2) authCredential;
            // A non-empty q takes the password path, and an empty one takes the email-link path.
            if ("password".equals(!TextUtils.isEmpty(emailCredential.q) ? "password" : "emailLink")) {
                fg authApi = firebaseAuth.e_4;
                FirebaseApp app = firebaseAuth.a;
                String email = emailCredential.p;
                String password = emailCredential.q;
                e.b.b.a.e_2.k(password);
                String userParameter = user.Q0();
                e.c.c.m.v0 callback = new e.c.c.m.v0(firebaseAuth);

                wj operation = new ih(email, password, userParameter);
                operation.f(app);
                operation.g(user);
                operation.d(callback);
                operation.e(callback);

                task = authApi.a(operation);
            } else {
                String emailLink = emailCredential.r;
                e.b.b.a.e_2.k(emailLink);

                // When firebaseAuth.o accepts the link, the task is built from a fixed status and
                // no link request is sent.
                if (firebaseAuth.o(emailLink)) {
                    task = e.b.b.a.e_2.L(pi.a(new Status(17072, null)));
                } else {
                    fg authApi = firebaseAuth.e_4;
                    FirebaseApp app = firebaseAuth.a;
                    e.c.c.m.v0 callback = new e.c.c.m.v0(firebaseAuth);

                    wj operation = new eh(emailCredential);
                    operation.f(app);
                    operation.g(user);
                    operation.d(callback);
                    operation.e(callback);

                    task = authApi.a(operation);
                }
            }
        } else if (authCredential instanceof e.c.c.m.r) {
            // The phone branch passes firebaseAuth.k along with the credential.
            fg authApi = firebaseAuth.e_4;
            FirebaseApp app = firebaseAuth.a;
            e.c.c.m.r phoneCredential = (e.c.c.m.r) authCredential;
            String authParameter = firebaseAuth.k;
            e.c.c.m.v0 callback = new e.c.c.m.v0(firebaseAuth);
            dk.b();

            wj operation = new mh(phoneCredential, authParameter);
            operation.f(app);
            operation.g(user);
            operation.d(callback);
            operation.e(callback);

            task = authApi.a(operation);
        } else {
            // Any other credential type is sent as a generic credential together with user.Q0().
            fg authApi = firebaseAuth.e_4;
            FirebaseApp app = firebaseAuth.a;
            String userParameter = user.Q0();
            e.c.c.m.v0 callback = new e.c.c.m.v0(firebaseAuth);

            wj operation = new ah(authCredential, userParameter);
            operation.f(app);
            operation.g(user);
            operation.d(callback);
            operation.e(callback);

            task = authApi.a(operation);
        }

        // Both listeners run on the same executor.
        BooleanSuccessListener successListener = new BooleanSuccessListener(emitter);
        e.c.a.b.o.h0 taskImpl = task;
        Executor executor = TaskExecutors.MAIN_THREAD;
        taskImpl.h(executor, successListener);
        taskImpl.f(executor, new ErrorEmitterListener(emitter));
    }
}
