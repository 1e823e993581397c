// Stand-in for the motion-view library's font provider (not served): the fonts shipped
// in the app's assets, by name, and their typefaces.
package team.uptech.motionviews.utils;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontProvider {

    /** Font files in src/main/assets; a font's name is its file name. */
    private static final String[] FONT_FILES = {"amfont-Regular.otf", "amfont-Bold.otf"};

    private final Resources resources;
    private final List<String> fontNames = new ArrayList<>(Arrays.asList(FONT_FILES));
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public FontProvider(Resources resources) {
        this.resources = resources;
    }

    public List<String> getFontNames() {
        return fontNames;
    }

    /** The typeface of the named font (loaded once); the default typeface for null or a missing file. */
    public Typeface getTypeface(String fontName) {
        if (fontName == null) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = typefaces.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(resources.getAssets(), fontName);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            typefaces.put(fontName, typeface);
        }
        return typeface;
    }
}
