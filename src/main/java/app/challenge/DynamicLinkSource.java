/*
 * Builds a Firebase Dynamic Link for one challenge when a Single is subscribed and emits the
 * shortened link. The challenge id is appended to the base link, and a long link carrying Android
 * and iOS parameters is built locally. A fallback parameter is then appended and the long link is
 * sent to the service for shortening. The outcome comes back through DynamicLinkSuccessForwarder
 * or DynamicLinkErrorForwarder on the main thread.
 */
package app.challenge;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class DynamicLinkSource implements SingleOnSubscribe {

  @Override
  public final void subscribe(SingleEmitter emitter) {
    Intrinsics.checkNotNullParameter(link, "$link");
    Intrinsics.checkNotNullParameter(challengePushId, "$challengePushId");
    Intrinsics.checkNotNullParameter(domain, "$domain");
    Intrinsics.checkNotNullParameter(emitter, "emitter");
    DynamicLink.Builder linkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
    // Plain concatenation with no separator added, so link must already end with whatever goes
    // before the id; for example "a/" and "42" give "a/42".
    Uri parse = Uri.parse(Intrinsics.stringPlus(link, challengePushId));

    linkBuilder.setLink(parse);

    linkBuilder.setDomainUriPrefix(domain);
    linkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build());
    String bundleId = "com.example.Stepchallenge-iOS";
    linkBuilder.setIosParameters(new DynamicLink.IosParameters.Builder(bundleId).setAppStoreId("YOUR_APP_STORE_ID").build());
    // buildDynamicLink assembles the long link locally without a network call, carrying the link,
    // domain and platform parameters as query parameters.
    Uri dynamicLink = linkBuilder.buildDynamicLink().getUri();

    // Appends the fallback URL and requests a short link for it
    String longDynamicLink = Intrinsics.stringPlus(dynamicLink.toString(), "&ofl=https://www.stepapp.example/apps/step-champ/");
    // A fresh builder holds only the long link, so the shortened link encodes exactly the string
    // built above, fallback parameter included.
    linkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
    Uri longLinkUri = Uri.parse(longDynamicLink);
    linkBuilder.setLongLink(longLinkUri);
    Task shortLinkTask = linkBuilder.buildShortDynamicLink();
    DynamicLinkSuccessForwarder successListener = new DynamicLinkSuccessForwarder(emitter);
    Task task = shortLinkTask;
    Objects.requireNonNull(task);
    // Both callbacks run on the main thread, so the Single emits there whatever thread subscribed.
    Executor executor = TaskExecutors.MAIN_THREAD;
    task.addOnSuccessListener(executor, successListener);
    task.addOnFailureListener(executor, new DynamicLinkErrorForwarder(emitter));
  }

  public DynamicLinkSource(String link, String challengePushId, String domain) {
    this.link = link;
    this.challengePushId = challengePushId;
    this.domain = domain;
  }

  public final String link;
  public final String challengePushId;
  public final String domain;
}
