/*
 * Decides where the splash screen goes once the dynamic-link lookup succeeds. With no link data it
 * opens onboarding; with a link it records the installed version code in the activity's
 * preferences and opens ChallengesActivity with the link as a string extra. Either path finishes
 * the splash activity, but link data that carries no link leads to neither and the splash stays
 * open.
 */
package app.splash;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.obrorex.stepchallenge.onboarding.OnboardingActivity;
import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;
import com.obrorex.stepchallenge.splashscreen.SplashScreenActivity;



public final class SplashNavigationListener implements OnSuccessListener {
    public final SplashScreenActivity activity;

    public SplashNavigationListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public final void onSuccess(Object value) {
        Uri linkUri;
        Uri extraUri;
        PendingDynamicLinkData linkData = (PendingDynamicLinkData) value;
        // Null data, meaning no pending dynamic link, sends the user to onboarding in the else
        // branch.
        if (linkData != null) {
            Uri linkInfo = linkData.getLink();
            if (linkInfo != null) {
                String link = linkInfo.toString();
                linkUri = null;
                if (link != null) {
                    linkUri = Uri.parse(link);
                }
            } else {
                linkUri = null;
            }
            // A link was received: store the current version code and open the challenges with it.
            if (linkUri != null) {
                SplashScreenActivity splashScreenActivity = this.activity;
                SharedPreferences sharedPreferences = splashScreenActivity.preferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                String versionCodeKey = splashScreenActivity.versionCodeKey;
                PackageInfo packageInfo;
                try {
                    packageInfo = splashScreenActivity.getPackageManager().getPackageInfo(splashScreenActivity.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException ex) {
                    // sneakyThrow rethrows the checked NameNotFoundException unchanged; the throw
                    // in front of the call tells the compiler the branch ends, so packageInfo is
                    // definitely assigned afterwards.
                    throw sneakyThrow(ex);
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    extraUri = null;
                    // The long version code is narrowed to int, keeping only its low 32 bits, so
                    // the stored value matches versionCode for any code that fits in an int.
                    edit.putInt(versionCodeKey, (int) packageInfo.getLongVersionCode());
                } else {
                    extraUri = null;
                    edit.putInt(versionCodeKey, packageInfo.versionCode);
                }
                edit.apply();
                Intent intent = new Intent(splashScreenActivity, ChallengesActivity.class);
                Bundle bundle = new Bundle();
                Uri extraLink = linkData.getLink();
                if (extraLink != null) {
                    String extraLinkText = extraLink.toString();
                    if (extraLinkText != null) {
                        extraUri = Uri.parse(extraLinkText);
                    }
                }
                // String concatenation turns a null extraUri into the text "null" rather than
                // leaving the extra out.
                bundle.putString("link", "" + extraUri);
                intent.putExtras(bundle);
                splashScreenActivity.startActivity(intent);
                // Finishing after startActivity removes the splash screen from the back stack, so
                // Back does not return to it.
                splashScreenActivity.finish();
            }
        } else {
            SplashScreenActivity splashScreenActivity = this.activity;
            splashScreenActivity.startActivity(new Intent(splashScreenActivity, OnboardingActivity.class));
            this.activity.finish();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the original exception propagates as is;
        // the declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
