package com.obrorex.stepchallenge;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Proves the build: the app's resources and theme reach Robolectric and a Material view inflates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeSetupTest {
    @Test
    public void appThemeInflatesMaterialView() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(R.style.AppTheme);
        View tabs = new TabLayout(activity);
        activity.setContentView(tabs);
        assertNotNull(((TabLayout) tabs).newTab().setText(R.string.app_name).getText());
        assertNotNull(LayoutInflater.from(activity));
    }
}
