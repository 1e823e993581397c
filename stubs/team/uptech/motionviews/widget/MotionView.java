// Stand-in for the motion-view library's MotionView (team.uptech.motionviews, not served): draws
// its entities in order over its background, marks the selected one, selects by tap, moves the
// selected one by drag and reports a double tap to its callback.
package team.uptech.motionviews.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import stickers.core.model.entities.Sticker;

public class MotionView extends FrameLayout {

    public interface MotionViewCallback {
        void onEntityDoubleTap(Sticker entity);
    }

    private final List<Sticker> entities = new ArrayList<>();
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector gestureDetector;
    private Sticker selectedEntity;
    private MotionViewCallback motionViewCallback;
    private boolean hideSelection;

    public MotionView(Context context) {
        super(context);
        init(context);
    }

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        selectionPaint.setColor(Color.argb(200, 33, 150, 243));
        gestureDetector = new GestureDetector(context, new TapsListener());
    }

    public void setMotionViewCallback(MotionViewCallback callback) {
        this.motionViewCallback = callback;
    }

    public Sticker getSelectedEntity() {
        return selectedEntity;
    }

    /** The entities in drawing order (the last is on top); changes to the list show after invalidate(). */
    public List<Sticker> getEntities() {
        return entities;
    }

    /** Puts the entity at its initial scale in the middle of the canvas, on top, and selects it. */
    public void addEntityAndPosition(Sticker entity) {
        entity.layer.scale = 1f;
        entity.layer.x = 0.5f;
        entity.layer.y = 0.5f;
        entities.add(entity);
        selectEntity(entity);
    }

    /** The background with all entities, without the selection border (for saving and sharing). */
    public Bitmap getThumbnailImage() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        hideSelection = true;
        draw(canvas);
        hideSelection = false;
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker entity : entities) {
            entity.draw(canvas, hideSelection ? null : selectionPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void selectEntity(Sticker entity) {
        if (selectedEntity != null) {
            selectedEntity.selected = false;
        }
        if (entity != null) {
            entity.selected = true;
        }
        selectedEntity = entity;
        invalidate();
    }

    /** The topmost entity under the point, or null. */
    private Sticker findEntityAt(float x, float y) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).contains(x, y)) {
                return entities.get(i);
            }
        }
        return null;
    }

    private class TapsListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            selectEntity(findEntityAt(e.getX(), e.getY()));
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Sticker entity = findEntityAt(e.getX(), e.getY());
            if (entity != null) {
                selectEntity(entity);
            }
            if (selectedEntity != null && motionViewCallback != null) {
                motionViewCallback.onEntityDoubleTap(selectedEntity);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (selectedEntity != null) {
                selectedEntity.moveBy(-distanceX, -distanceY);
                invalidate();
            }
            return true;
        }
    }
}
