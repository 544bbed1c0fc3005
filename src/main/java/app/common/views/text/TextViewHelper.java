/*
 * Resolves a string resource through a fragment and puts the result into a text view.
 */
package app.common.views.text;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Sets texts from string resources.
 */
public final class TextViewHelper {
    private TextViewHelper() {
    }

    public static void setTextFromResource(Fragment fragment, int resId, TextView textView) {
        // The fragment must be attached to a context, because getString resolves the resource
        // through it.
        textView.setText(fragment.getString(resId));
    }
}
