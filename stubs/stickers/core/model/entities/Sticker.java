// Stand-in for the motion-view library's entity base class (not served): an item
// on the MotionView with its layer, drawn as its bitmap at its layer's centre and scale.
package stickers.core.model.entities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import stickers.core.model.layers.MotionParams;

public abstract class Sticker {

    public final MotionParams layer;
    public boolean selected;
    protected final int canvasWidth;
    protected final int canvasHeight;
    protected final Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    /** The content, drawn scaled onto the canvas. */
    public Bitmap bitmap;

    protected Sticker(MotionParams layer, int canvasWidth, int canvasHeight, boolean selected) {
        this.layer = layer;
        this.canvasWidth = Math.max(1, canvasWidth);
        this.canvasHeight = Math.max(1, canvasHeight);
        this.selected = selected;
    }

    /** Size of the content before scaling. */
    protected int getWidth() {
        return bitmap.getWidth();
    }

    protected int getHeight() {
        return bitmap.getHeight();
    }

    /** Scale that gives the content its natural size on the canvas (at layer.scale 1). */
    protected float getFitScale() {
        return 1f;
    }

    public RectF getBounds() {
        float s = getFitScale() * layer.scale;
        float w = getWidth() * s, h = getHeight() * s;
        PointF c = getCenter();
        return new RectF(c.x - w / 2f, c.y - h / 2f, c.x + w / 2f, c.y + h / 2f);
    }

    /** Centre in canvas pixels. */
    public PointF getCenter() {
        return new PointF(layer.x * canvasWidth, layer.y * canvasHeight);
    }

    public void moveCenterTo(PointF center) {
        layer.x = center.x / canvasWidth;
        layer.y = center.y / canvasHeight;
    }

    public void moveBy(float dx, float dy) {
        layer.x += dx / canvasWidth;
        layer.y += dy / canvasHeight;
    }

    public boolean contains(float px, float py) {
        return getBounds().contains(px, py);
    }

    /** Draws the content, and a border with borderPaint when selected (no border if it is null). */
    public void draw(Canvas canvas, Paint borderPaint) {
        RectF b = getBounds();
        float s = getFitScale() * layer.scale;
        matrix.reset();
        matrix.postScale(layer.flipped ? -s : s, s);
        matrix.postTranslate(layer.flipped ? b.right : b.left, b.top);
        canvas.drawBitmap(bitmap, matrix, contentPaint);
        if (selected && borderPaint != null) {
            canvas.drawRect(b, borderPaint);
        }
    }

    /** Frees the bitmap. */
    public void release() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
