// Stand-in for the colour-picker library's slider base (not served): a horizontal bar with a
// gradient and a handle; dragging sets a value from 0 to 1.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

public abstract class ColorSlider extends View {

    protected ColorPickerView colorPicker;
    protected int color = Color.WHITE;
    protected float value = 1f;
    private boolean showBorder;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSlider(Context context) {
        super(context);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    /** Sets the colour the bar shows and takes the slider's value from it. */
    public void setColor(int color) {
        this.color = color;
        this.value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** The slider's value for a colour. */
    protected abstract float valueOf(int color);

    /** The bar's colours at value 0 and value 1. */
    protected abstract int[] gradientColors(int color);

    /** Passes a value the user set to the picker. */
    protected abstract void onValueChanged(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = getHeight() / 2f;
        float top = getHeight() / 4f, bottom = getHeight() * 3f / 4f;
        int[] colors = gradientColors(color);
        barPaint.setShader(new LinearGradient(pad, 0, Math.max(pad + 1, getWidth() - pad), 0, colors[0], colors[1], Shader.TileMode.CLAMP));
        canvas.drawRect(pad, top, getWidth() - pad, bottom, barPaint);
        if (showBorder) {
            handlePaint.setColor(Color.GRAY);
            canvas.drawRect(pad, top, getWidth() - pad, bottom, handlePaint);
        }
        handlePaint.setColor(Color.DKGRAY);
        canvas.drawCircle(pad + value * (getWidth() - 2 * pad), getHeight() / 2f, getHeight() / 3f, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pad = getHeight() / 2f;
        value = Math.max(0f, Math.min(1f, (event.getX() - pad) / Math.max(1f, getWidth() - 2 * pad)));
        invalidate();
        if (colorPicker != null) {
            onValueChanged(value);
        }
        return true;
    }
}
