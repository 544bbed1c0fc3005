/*
 * Sends the profile's name and picture URL to the callable Cloud Function
 * updateProfileInLeaderboards and ends the Completable with the result of that call.
 */
package app.challenge;

import com.google.firebase.functions.FirebaseFunctions;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import app.challenges.model.UserProfile;

import java.util.HashMap;


public final class ProfileUpdateSubscriber implements CompletableOnSubscribe {
    public final UserProfile profile;

    public ProfileUpdateSubscriber(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        final UserProfile profile = this.profile;
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Payload sent as the callable data under the keys name and url; a null name or URL fails
        // its not-null check before any call is made.
        HashMap options = new HashMap<>();

        String name = profile.name;
        Intrinsics.checkNotNullExpressionValue(name, "profile.name");
        options.put("name", name);
        String url = profile.profilePictureUrl;
        Intrinsics.checkNotNullExpressionValue(url, "profile.profilePictureUrl");
        options.put("url", url);

        // Listeners are added without an executor, so they run on the main thread; success
        // completes through CompletionListener and failure goes to ChallengeErrorForwarder.
        FirebaseFunctions.getInstance().getHttpsCallable("updateProfileInLeaderboards").call(options)
                .addOnSuccessListener(new CompletionListener(emitter)).addOnFailureListener(new ChallengeErrorForwarder(emitter));
    }
}
