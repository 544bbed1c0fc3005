package app.challenge;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import app.challenges.model.UserProfile;

import java.util.HashMap;


/**
 * Calls updateProfileInLeaderboards with the profile's name and picture URL. Success and failure
 * are both passed to the emitter.
 */
public final class ProfileUpdateSubscriber implements CompletableOnSubscribe {
    public final UserProfile profile;

    public ProfileUpdateSubscriber(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        final UserProfile profile = this.profile;
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        HashMap options = new HashMap<>();

        String name = profile.name;
        Intrinsics.checkNotNullExpressionValue(name, "profile.name");
        // The map keys name and url are the parameter names the called function receives.
        options.put("name", name);
        String url = profile.profilePictureUrl;
        Intrinsics.checkNotNullExpressionValue(url, "profile.profilePictureUrl");
        options.put("url", url);

        e.c.c.v.o instance = e.c.c.v.o.a();
        e.c.c.v.q task = new e.c.c.v.q();

        e.c.c.v.o.a.a.k(new e.c.c.v.g_2(instance)).k(new e.c.c.v.f_2(instance, "updateProfileInLeaderboards", options, task))
                .g(new CompletionListener(emitter)).e(new ChallengeErrorForwarder(emitter));
    }
}
