/*
 * Builds styled toasts from R.layout.toast_layout, which holds an icon and a text view over a
 * nine-patch frame. makeToast does the work for the info, warning, error and success helpers, each
 * of which picks an icon and a frame tint from the color constants. showWarningMedium repeats the
 * same steps inline and adds a larger text size. Every method returns the Toast without showing
 * it, so callers must call show themselves.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.media.AppUtils;
import com.dralelix.jmassgati.R;

@SuppressLint("InflateParams")
public class ToastHelper {
    /**
     * colorWhite is passed as the text color by every helper, and the other constants serve as
     * frame tints.
     */
    public static final int colorWhite = Color.parseColor("#FFFFFF");
    public static final int colorRed = Color.parseColor("#D50000");
    public static final int colorPink = Color.parseColor("#fff48fb1");
    public static final int colorGreen = Color.parseColor("#388E3C");
    public static final int colorAmber = Color.parseColor("#FFA900");

    /**
     * Builds a toast from R.layout.toast_layout.
     * <p>
     *
     * @param color -> Text Color of the message
     * @param icon  -> [Nullable, pass null if showIcon is false] Icon to put in the Toast.
     * @param frame -> Tint color of the frame (R.drawable.toast_frame), applied when
     *              colorON is true
     * @param duration  -> The time for which the Toast will be visible
     * @param colorON   -> Set whether to tint the background or not
     */
    static public Toast makeToast(Context context, String message, Drawable icon, int color,
                                  int frame, int duration, boolean showIcon, boolean colorON) {
        Toast temp = new Toast(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the toast takes ownership of the view once setView is
        // called.
        View toastView = inflater.inflate(R.layout.toast_layout, null);
        ImageView imgsrc = toastView.findViewById(R.id.toast_icon);
        TextView tv = toastView.findViewById(R.id.toast_text);
        // A failure to load the font is swallowed, so the toast still appears with the default
        // typeface.
        try {
            tv.setTypeface(AppUtils.getRegularTypeface(context));
        } catch (Exception ignored) {
        }

        Drawable background;
        // SRC_IN keeps the frame's nine-patch shape and alpha but replaces its color with frame.
        // Without colorON the drawable is used as it is and frame is ignored. The cast requires
        // toast_frame to resolve to a NinePatchDrawable, otherwise a ClassCastException is thrown.
        if (colorON) {
            NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) AppUtils.getDrawableCompat(context,R.drawable.toast_frame);
            background = ninePatchDrawable;
            ninePatchDrawable.setColorFilter(new PorterDuffColorFilter(frame, PorterDuff.Mode.SRC_IN));
        } else {
            background = AppUtils.getDrawableCompat(context,R.drawable.toast_frame);
        }
        toastView.setBackground(background);

        if (showIcon) {
            // A null icon is rejected only when showIcon is true; otherwise the icon argument is
            // never read.
            if (icon == null) {
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            }
            // Set as the view's background, so the icon stretches to the ImageView's bounds.
            imgsrc.setBackground(icon);
        } else {
            // hide the icon when showIcon is false
            imgsrc.setVisibility(View.GONE);
        }

        // The text appearance can set its own text color, so setTextColor comes afterwards to keep
        // the caller's color.
        try {
            tv.setTextAppearance(context,R.style.TextAppearance_Title_Toolbar);
        } catch (Exception ignored) {
        }
        tv.setTextColor(color);

        tv.setText(message);
        temp.setView(toastView);
        temp.setDuration(duration);
        return temp;
    }

    /**
     * Info style: info icon, pink frame, short duration.
     */
    static public Toast showInfo(Context c, String s) {
        return makeToast(c, s,
                AppUtils.getDrawableCompat(c,R.drawable.ic_info_outline_white_48dp),
                colorWhite, colorPink, Toast.LENGTH_SHORT, true, true);
    }

    /**
     * Warning style: error-outline icon, amber frame, short duration.
     */
    static public Toast showWarning(Context c, String s) {
        return makeToast(c, s,
                AppUtils.getDrawableCompat(c,R.drawable.ic_error_outline_white_48dp),
                colorWhite, colorAmber, Toast.LENGTH_SHORT, true, true);
    }

    /**
     * Use this for showing a Toast with Text size as dimen(toast_medium)
     */
    public static Toast showWarningMedium(Context c, String s) {
        // Matches makeToast with showIcon and colorON fixed to true, plus a text size taken from
        // R.dimen.toast_medium.
        Drawable icon = AppUtils.getDrawableCompat(c,R.drawable.ic_error_outline_white_48dp);
        int color = colorWhite;
        int frame = colorAmber;

        Toast temp = new Toast(c);
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = inflater.inflate(R.layout.toast_layout, null);
        View imgsrc = toastView.findViewById(R.id.toast_icon);
        TextView tv = toastView.findViewById(R.id.toast_text);
        try {
            tv.setTypeface(AppUtils.getRegularTypeface(c));
        } catch (Exception ignored) {
        }


        NinePatchDrawable ninePatchDrawable = (NinePatchDrawable)AppUtils.getDrawableCompat(c,R.drawable.toast_frame);
        Drawable background = ninePatchDrawable;
        ninePatchDrawable.setColorFilter(new PorterDuffColorFilter(frame, PorterDuff.Mode.SRC_IN));
        toastView.setBackground(background);

        // Throws only if the icon lookup above returned null.
        if (icon == null) {
            throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
        }
        imgsrc.setBackground(icon);

        tv.setText(s);
        try {
            tv.setTextAppearance(c,R.style.TextAppearance_Title_Toolbar);
        } catch (Exception ignored) {
        }
        tv.setTextColor(color);
        try {
            // Set after the text appearance so the appearance cannot override it. getDimension
            // already returns pixels, so COMPLEX_UNIT_PX avoids scaling the size twice.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getResources().getDimension(R.dimen.toast_medium));
        } catch (Exception ignored) {
        }

        temp.setView(toastView);
        temp.setDuration(Toast.LENGTH_SHORT);
        return temp;
    }

    /**
     * Error style fixed to LENGTH_SHORT with the icon shown.
     */
    static public Toast showError(Context c, String s) {
        return makeErrorToast(c, s, Toast.LENGTH_SHORT, true);
    }

    /**
     * The same error style, with the caller choosing the duration.
     */
    static public Toast showErrorFor(Context c, String s, int duration) {
        return makeErrorToast(c, s, duration, true);
    }

    /**
     * Clear icon on a red frame. With showIcon false the icon is still loaded, but makeToast hides
     * its view.
     */
    static public Toast makeErrorToast(Context c, String s, int duration, boolean showIcon) {
        Drawable icon = AppUtils.getDrawableCompat(c,R.drawable.ic_clear_white_48dp);
        return makeToast(c, s, icon, colorWhite, colorRed,
                duration, showIcon, true);
    }

    /**
     * Success style fixed to LENGTH_SHORT with the icon shown.
     */
    static public Toast showSuccess(Context c, String s) {
        return makeSuccessToast(c, s, Toast.LENGTH_SHORT, true);
    }

    /**
     * The same success style, with the caller choosing the duration.
     */
    static public Toast showSuccessFor(Context c, String s, int duration) {
        return makeSuccessToast(c, s, duration, true);
    }

    /**
     * Check icon on a green frame, built the same way as the error toast.
     */
    static public Toast makeSuccessToast(Context c, String s, int duration, boolean showIcon) {
        Drawable icon = AppUtils.getDrawableCompat(c,R.drawable.ic_check_white_48dp);
        return makeToast(c, s, icon, colorWhite, colorGreen,
                duration, showIcon, true);
    }
}
