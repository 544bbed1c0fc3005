/*
 * captureView draws the view into a bitmap on the calling thread at once, but leaves saving to
 * ScreenshotSaver, which receives this manager and the bitmap and runs only when the Single is
 * subscribed.
 */
package app.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import app.base.BaseActivity;
import io.reactivex.Single;

/**
 * Takes screenshots of views for sharing: the view is drawn into a bitmap, which ScreenshotSaver
 * stores under files/screenshots and hands out as a FileProvider URI.
 */
public final class ScreenshotManager {
    public final BaseActivity baseActivity;

    public ScreenshotManager(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Draws the view as it is laid out now; the file is written when the Single is subscribed.
     */
    public Single<Uri> captureView(View view) {
        // Each side is clamped to at least 1 because createBitmap rejects zero, so a view of 0x0
        // that is not laid out gives a 1x1 transparent bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return Single.create(new ScreenshotSaver(this, bitmap));
    }
}
