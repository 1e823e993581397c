package app.support;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.dralelix.jmassgati.MsgApplication;
import com.dralelix.jmassgati.R;

import app.util.media.AppUtils;

/**
 * Gives each category its colour (an ARGB int), from R.array.category_colors indexed by the
 * category id; unknown ids get R.color.category_default_color.
 */
public class ColorUtil {

    public static int getColor(String groupId) {
        Resources res = MsgApplication.getInstance().getResources();
        int fallback = res.getColor(R.color.category_default_color);
        int index = AppUtils.categoryIndex(groupId);
        TypedArray colors = res.obtainTypedArray(R.array.category_colors);
        try {
            return index >= 0 && index < colors.length() ? colors.getColor(index, fallback) : fallback;
        } finally {
            colors.recycle();
        }
    }
}
