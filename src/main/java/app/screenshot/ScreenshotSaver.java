/*
 * Saves a bitmap as a JPEG at quality 100 in a screenshots folder under the app's private files
 * and emits a content URI for it through the Single. Each subscription writes a new file named by
 * a random UUID, and nothing here deletes older ones.
 */
package app.screenshot;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;



import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class ScreenshotSaver implements SingleOnSubscribe {
    public final ScreenshotManager manager;
    public final Bitmap bitmap;

    public ScreenshotSaver(ScreenshotManager screenshotManager, Bitmap bitmap) {
        this.manager = screenshotManager;
        this.bitmap = bitmap;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) throws IOException {
        ScreenshotManager screenshotManager = this.manager;
        Bitmap bitmap = this.bitmap;
        String fileName = UUID.randomUUID().toString() + ".jpg";
        // mkdir creates only this one folder; if it is missing, the FileOutputStream below throws
        // and the Single reports the IOException as an error.
        File file = new File(screenshotManager.baseActivity.getFilesDir(), "screenshots");
        if (!file.exists()) {
            file.mkdir();
        }
        File screenShotFile = new File(file, fileName);
        FileOutputStream fileOutputStream = new FileOutputStream(screenShotFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();
        Activity activity = screenshotManager.baseActivity;
        // getUriForFile needs a FileProvider registered under the package name plus ".provider"
        // that covers this folder, otherwise it throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", screenShotFile);
        emitter.onSuccess(uri);
    }
}
