package app.challenge;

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

/**
 * Builds a long link pointing at link + challengePushId, then requests a shortened form and emits
 * the result.
 */
public final class DynamicLinkSource implements SingleOnSubscribe {

  @Override
  public final void subscribe(SingleEmitter emitter) {
    Intrinsics.checkNotNullParameter(link, "$link");
    Intrinsics.checkNotNullParameter(challengePushId, "$challengePushId");
    Intrinsics.checkNotNullParameter(domain, "$domain");
    Intrinsics.checkNotNullParameter(emitter, "emitter");
    e.c.c.q.a linkBuilder = e.c.c.q.b.c().a();
    // The id is joined to link as plain text, so link must already end where the id belongs, for
    // example with "/" or "=".
    Uri parse = Uri.parse(Intrinsics.stringPlus(link, challengePushId));

    linkBuilder.c.putParcelable("link", parse);
    if (Pattern.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$", domain) || Pattern.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$", domain)) {
      linkBuilder.b.putString("domain", domain.replace("https://", ""));
    }

    linkBuilder.b.putString("domainUriPrefix", domain);
    FirebaseApp.c();
    Bundle androidParameters = new Bundle();
    FirebaseApp firebaseApp = FirebaseApp.c();
    firebaseApp.a();
    String packageName = firebaseApp.d.getPackageName();
    androidParameters.putString("apn", packageName);
    linkBuilder.c.putAll(androidParameters);
    Bundle iosParameters = new Bundle();
    String bundleId = "com.example.Stepchallenge-iOS";
    iosParameters.putString("ibi", bundleId);
    iosParameters.putString("isi", "YOUR_APP_STORE_ID");
    linkBuilder.c.putAll(iosParameters);
    e.c.c.q.e.l_2.d(linkBuilder.b);
    Bundle builderParameters = linkBuilder.b;
    e.c.c.q.e.l_2.d(builderParameters);
    // Builds the long link from the prefix and query parameters unless one was set directly
    Uri dynamicLink = (Uri)builderParameters.getParcelable("dynamicLink");
    if (dynamicLink == null) {
      Uri.Builder uriBuilder = new Uri.Builder();
      String prefix = builderParameters.getString("domainUriPrefix");
      // If no prefix was stored, this fails with a NullPointerException before any request is
      // made.
      Objects.requireNonNull(prefix, "null reference");
      Uri prefixUri = Uri.parse(prefix);
      uriBuilder.scheme(prefixUri.getScheme());
      uriBuilder.authority(prefixUri.getAuthority());
      uriBuilder.path(prefixUri.getPath());
      Bundle parameters = builderParameters.getBundle("parameters");
      if (parameters != null) {
        Set keys = parameters.keySet();
        Iterator keyIterator = keys.iterator();
        while (keyIterator.hasNext()) {
          String key = (String)keyIterator.next();
          Object value = parameters.get(key);
          // Parameters with null values are left out of the query string.
          if (value != null) {
            uriBuilder.appendQueryParameter(key, value.toString());
          }
        }
      }
      dynamicLink = uriBuilder.build();
    }

    // Appends the fallback URL and requests a short link for it
    String longDynamicLink = Intrinsics.stringPlus(dynamicLink.toString(), "&ofl=https://www.stepapp.example/apps/step-champ/");
    // A fresh builder starts empty, so only the long link set below goes into the short-link
    // request.
    linkBuilder = e.c.c.q.b.c().a();
    Uri longLinkUri = Uri.parse(longDynamicLink);
    linkBuilder.b.putParcelable("dynamicLink", longLinkUri);
    String apiKey = linkBuilder.b.getString("apiKey");
    // Without an apiKey on this new builder, this throws before any request is sent.
    if (apiKey == null) {
      throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
    }

    e.c.c.q.e.l_2 linksApi = linkBuilder.a;
    Bundle linkParameters = linkBuilder.b;
    Objects.requireNonNull(linksApi);
    e.c.c.q.e.l_2.d(linkParameters);
    Task shortLinkTask = linksApi.a_4.d(1, new e.c.c.q.e.i_2(linkParameters));
    DynamicLinkSuccessForwarder successListener = new DynamicLinkSuccessForwarder(emitter);
    e.c.a.b.o.h0 task = shortLinkTask;
    Objects.requireNonNull(task);
    Executor executor = TaskExecutors.MAIN_THREAD;
    // The short-link result and any failure both reach the same emitter, on the same executor.
    task.h(executor, successListener);
    task.f(executor, new DynamicLinkErrorForwarder(emitter));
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
