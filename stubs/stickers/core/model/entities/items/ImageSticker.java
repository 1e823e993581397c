// Stand-in for the motion-view library's image entity (j.a.a.d.a.a, not served): a bitmap fitted
// into the canvas.
package stickers.core.model.entities.items;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import stickers.core.model.entities.Sticker;
import stickers.core.model.layers.MotionParams;

public class ImageSticker extends Sticker {

    public Bitmap bitmap;

    public ImageSticker(MotionParams layer, Bitmap bitmap, int canvasWidth, int canvasHeight, boolean selected) {
        super(layer, canvasWidth, canvasHeight, selected);
        this.bitmap = bitmap;
    }

    @Override
    protected int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    protected int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected float getFitScale() {
        return Math.min(canvasWidth / (float) getWidth(), canvasHeight / (float) getHeight());
    }

    @Override
    protected void drawContent(Canvas canvas, Matrix matrix) {
        canvas.drawBitmap(bitmap, matrix, contentPaint);
    }

    @Override
    public void release() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
