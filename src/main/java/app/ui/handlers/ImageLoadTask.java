/*
 * Runnable that adds an image sticker to the photo editor's motion view. It replaces the
 * activity's pending entity parameters with a scale of 0.05 and takes the activity's bitmap if one
 * is set, or else decodes the file at path. It then builds the sticker at the view's current size
 * and moves it to the back of the drawing order. Any exception shows an error toast and, when
 * storage permission is missing, requests it with code 3.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import app.support.ToastHelper;
import com.dralelix.jmassgati.PhotoEditActivity;

import stickers.core.model.layers.MotionParams;
import stickers.core.model.entities.items.ImageSticker;

import team.uptech.motionviews.widget.MotionView;

public class ImageLoadTask implements Runnable {
    public final PhotoEditActivity activity;
    public final String path;

    @Override
    public void run() {
        try {
            activity.pendingEntity = new MotionParams(false);
            activity.pendingEntity.scale = 0.05f;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap image;
            // An already loaded bitmap takes precedence, so path is ignored whenever
            // activity.bitmap is non-null.
            if (activity.bitmap != null) {
                image = activity.bitmap;
            } else {
                // decodeFile returns null instead of throwing when the file cannot be decoded, and
                // that null image is passed on to the sticker constructor.
                image = BitmapFactory.decodeFile(path, options);
            }

            ImageSticker sticker = new ImageSticker(
                    activity.pendingEntity,
                    image,
                    activity.motionView.getWidth(),
                    activity.motionView.getHeight(),
                    false
            );
            activity.motionView.addEntityAndPosition(sticker);
            // Move the new sticker to the back of the drawing order
            MotionView view = activity.motionView;
            // The order changes, and the view redraws, only if the entity list actually held the sticker.
            if (view.getEntities().remove(sticker)) {
                view.getEntities().add(0, sticker);
                view.invalidate();
            }
        } catch (Exception e) {
            ToastHelper.showErrorFor(activity, "Error reading File ", Toast.LENGTH_LONG).show();
            if (!activity.hasStoragePermission()) {
                // The toast appears on every failure, but the permission request is made only when
                // storage access is missing.
                activity.requestStoragePermission(3);
            }
        }
    }

    public ImageLoadTask(PhotoEditActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
}
