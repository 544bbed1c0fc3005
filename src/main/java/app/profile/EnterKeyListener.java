/*
 * Ends name editing on Enter by hiding the keyboard and clearing focus from the profile name
 * field.
 */
package app.profile;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.obrorex.stepchallenge.screens.profile.ProfileActivity;

public final class EnterKeyListener implements View.OnKeyListener {
    public final ProfileActivity activity;

    public EnterKeyListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // There is no action check, so both the down and the up event of Enter run this and return
        // true; other keys return false and reach the field.
        boolean handled = true;
        // 66 is the Enter key
        if (keyCode != 66) {
            handled = false;
        }
        if (handled) {
            this.activity.hideKeyboard();
            EditText editText = this.activity.getBinding().tilProfileName.getEditText();
            if (editText != null) {
                editText.clearFocus();
            }
        }
        return handled;
    }
}
