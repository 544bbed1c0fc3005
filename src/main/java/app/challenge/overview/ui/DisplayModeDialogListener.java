/*
 * Applies the display mode picked in a list dialog. The clicked index is saved under DISPLAY_MODE
 * in the LastUpdateFile preferences and applied app-wide through AppCompatDelegate, then the
 * dialog closes.
 */
package app.challenge.overview.ui;

import androidx.appcompat.app.AppCompatDelegate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;

public final class DisplayModeDialogListener implements DialogInterface.OnClickListener {
  public final ChallengesActivity activity;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Context applicationContext;
    SharedPreferences.Editor editor;
    // Index 0 is LIGHT, 1 is DARK and 2 is SYSTEM. Any other index falls back to LIGHT, the same
    // as case 0.
    switch (which) {
      case 0: {
        applicationContext = activity.getApplicationContext();
        String key = "DISPLAY_MODE";
        String value = "LIGHT";
        editor = applicationContext.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE).edit();
        // apply() writes asynchronously, so the saved choice may not be on disk yet when the night
        // mode changes.
        editor.putString(key, value).apply();
        // 1 is AppCompatDelegate.MODE_NIGHT_NO.
        AppCompatDelegate.setDefaultNightMode(1);
        break;
      }
      case 1: {
        applicationContext = activity.getApplicationContext();
        String key = "DISPLAY_MODE";
        String value = "DARK";
        editor = applicationContext.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE).edit();
        editor.putString(key, value).apply();
        // 2 is MODE_NIGHT_YES.
        AppCompatDelegate.setDefaultNightMode(2);
        break;
      }
      case 2: {
        applicationContext = activity.getApplicationContext();
        String key = "DISPLAY_MODE";
        String value = "SYSTEM";
        editor = applicationContext.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE).edit();
        editor.putString(key, value).apply();
        // -1 is MODE_NIGHT_FOLLOW_SYSTEM.
        AppCompatDelegate.setDefaultNightMode(-1);
        break;
      }
      default: {
        applicationContext = activity.getApplicationContext();
        String key = "DISPLAY_MODE";
        String value = "LIGHT";
        editor = applicationContext.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE).edit();
        editor.putString(key, value).apply();
        AppCompatDelegate.setDefaultNightMode(1);
      }
    }
    // Runs after every branch, including the default, so the dialog closes whichever item was
    // picked.
    dialog.dismiss();
  }

  public DisplayModeDialogListener(ChallengesActivity activity) {
    this.activity = activity;
  }
}
