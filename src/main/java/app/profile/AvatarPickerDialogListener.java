/*
 * Handles a choice in the profile picture dialog: item 0 opens the gallery picker, item 1 starts a
 * camera app that writes into a new temp file, and item 2 draws a letter avatar from the profile
 * name and caches it. Items 1 and 2 store their image URI in the activity's cameraImageUri. The
 * dialog is dismissed on every path.
 */
package app.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.challenges.model.UserProfile;
import app.challenge.InitialAvatarGenerator;

import com.obrorex.stepchallenge.screens.profile.ProfileActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarPickerDialogListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public AvatarPickerDialogListener(ProfileActivity optInActivity) {
        this.activity = optInActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Request code for the camera capture; the capture result comes back under this same
        // value.
        int RESULT_CAMERA_IMG = 0;
        if (which == 0) {
            this.activity.openImagePicker();
        } else if (which == 1) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // resolveActivity is null when no app handles image capture, and then nothing is
            // launched.
            if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                ProfileActivity profileActivity = this.activity;
                File photoFile = null;
                // createTempFile adds random characters between this timestamp prefix and .jpg, so
                // two captures in one second still get separate files.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                try {
                    photoFile = File.createTempFile(timeStamp, ".jpg", this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Cleared before the file check, so a failed createTempFile leaves no URI from an
                // earlier pick.
                profileActivity.cameraImageUri = null;
                if (photoFile != null) {
                    // The authority is the package name plus ".provider"; it must match a declared
                    // FileProvider, or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(this.activity, Intrinsics.stringPlus(this.activity.getApplicationContext().getPackageName(), ".provider"),
                            photoFile);
                    this.activity.cameraImageUri = photoURI;
                    // "output" tells the camera app to write the full image to photoURI.
                    intent.putExtra("output", photoURI);
                    this.activity.startActivityForResult(intent, RESULT_CAMERA_IMG);
                }
            }
        } else if (which == 2) {
            UserProfile it = this.activity.getViewModel().profileLiveData.getValue();
            // Without a loaded profile or a name, this choice only dismisses the dialog.
            if (it != null && it.name != null) {
                ImageView imageView = this.activity.getBinding().ivProfilepicture;
                String name = it.name;
                imageView.setImageBitmap(InitialAvatarGenerator.createInitialAvatar(name));
                Bitmap croppedImage = InitialAvatarGenerator.createInitialAvatar(name);
                this.activity.setLastUpdateFlag(true);
                Uri uri = this.activity.getViewModel().saveBitmapToCache(this.activity, croppedImage);
                this.activity.cameraImageUri = uri;
                if (uri != null) {
                    ProfileViewModel viewModel = this.activity.getViewModel();
                    viewModel.imageUri = uri;
                }
                // Posted whether or not the cache write returned a URI.
                this.activity.getViewModel().editStatus.postValue(EditStatus.EDIT_STATUS_ACTIVE);
            }
        }
        dialog.dismiss();
    }
}
