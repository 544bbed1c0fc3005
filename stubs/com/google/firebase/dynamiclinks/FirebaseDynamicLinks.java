// Stand-in for Firebase Dynamic Links (not served): builds long links from the builder's
// parameters and short links under the domain prefix, and reads the deep link back from an
// intent's data (a long link's "link" parameter, or a short link made here).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInProcess;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Uri> shortLinks = new HashMap<>();

    public static FirebaseDynamicLinks getInstance() {
        return StandInProcess.get(FirebaseDynamicLinks.class, FirebaseDynamicLinks::new);
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        Uri deepLink = data == null ? null : deepLinkOf(data);
        return Tasks.forResult(deepLink == null ? null : new PendingDynamicLinkData(deepLink));
    }

    synchronized Uri deepLinkOf(Uri link) {
        String carried = link.isHierarchical() ? link.getQueryParameter("link") : null;
        if (carried != null) {
            return Uri.parse(carried);
        }
        return shortLinks.get(link.toString());
    }

    synchronized Uri shorten(String domainUriPrefix, Uri longLink) {
        Uri deepLink = deepLinkOf(longLink);
        if (domainUriPrefix == null || deepLink == null) {
            throw new IllegalArgumentException("A short link needs a domain prefix and a link.");
        }
        StringBuilder suffix = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            suffix.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        Uri shortLink = Uri.parse(domainUriPrefix.replaceAll("/+$", "") + "/" + suffix);
        // Short links live only in this map, so no other process resolves them, unlike the
        // library's service.
        shortLinks.put(shortLink.toString(), deepLink);
        return shortLink;
    }
}
