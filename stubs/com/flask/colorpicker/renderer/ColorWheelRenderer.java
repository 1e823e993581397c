// Stand-in for the colour-picker library's wheel renderer (not served): lays out the "flower"
// wheel, rings of swatches whose hue follows the angle and saturation the distance from the centre.
package com.flask.colorpicker.renderer;

import java.util.ArrayList;
import java.util.List;

public class ColorWheelRenderer {

    public static class ColorCircle {
        public float x, y, radius, hue, saturation;
    }

    /** Swatches of a wheel of `density` rings, centred in a width x height area. */
    public List<ColorCircle> layout(float width, float height, int density) {
        List<ColorCircle> circles = new ArrayList<>();
        float cx = width / 2f, cy = height / 2f;
        float step = Math.min(width, height) / 2f / Math.max(1, density);
        for (int ring = 0; ring < density; ring++) {
            float saturation = density <= 1 ? 0f : ring / (float) (density - 1);
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * ring);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                ColorCircle circle = new ColorCircle();
                circle.x = cx + (float) (Math.cos(angle) * ring * step);
                circle.y = cy - (float) (Math.sin(angle) * ring * step);
                circle.radius = step / 2f * (0.4f + 0.6f * saturation);
                circle.hue = (float) Math.toDegrees(angle);
                circle.saturation = saturation;
                circles.add(circle);
            }
        }
        return circles;
    }
}
