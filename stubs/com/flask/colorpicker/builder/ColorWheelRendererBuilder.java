// Stand-in for the colour-picker library's ColorWheelRendererBuilder (not served).
package com.flask.colorpicker.builder;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.renderer.ColorWheelRenderer;

public class ColorWheelRendererBuilder {

    public static ColorWheelRenderer getRenderer(ColorPickerView.WHEEL_TYPE wheelType) {
        return new ColorWheelRenderer();
    }
}
