package app.util.media;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dralelix.jmassgati.MsgApplication;
import com.dralelix.jmassgati.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers of the app: fonts, clipboard and sharing, category titles, stored preferences,
 * text sizes, text decoration and bitmap helpers for the photo editor.
 */
public class AppUtils {

	/** Default shared preferences, cached by whoever reads or writes them last. */
	public static SharedPreferences preferences;

	private static final Map<String, Typeface> fonts = new HashMap<>();

	// ---- fonts ----

	public static Typeface loadFont(Context context, String asset) {
		synchronized (fonts) {
			Typeface typeface = fonts.get(asset);
			if (typeface == null) {
				typeface = Typeface.createFromAsset(context.getAssets(), asset);
				fonts.put(asset, typeface);
			}
			return typeface;
		}
	}

	public static Typeface getRegularTypeface(Context context) {
		return loadFont(context, "amfont-Regular.otf");
	}

	public static Typeface getBoldTypeface(Context context) {
		return loadFont(context, "amfont-Bold.otf");
	}

	/** Puts the asset font in place of the framework typeface held in Typeface's static field of that name. */
	public static void overrideDefaultFont(Context context, String typefaceField, String asset) {
		try {
			Field field = Typeface.class.getDeclaredField(typefaceField);
			field.setAccessible(true);
			field.set(null, loadFont(context, asset));
		} catch (NoSuchFieldException | IllegalAccessException e) {
			// the framework default stays
		}
	}

	// ---- clipboard / share ----

	public static boolean copyToClipboard(Context context, String text) {
		try {
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static void shareText(String title, String text, Activity activity) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(send, title));
	}

	// ---- categories ----

	/** Title of the category with that id (the index in R.array.category_titles); unknown ids get the default title. */
	public static String getCategoryTitle(String groupId) {
		Resources res = MsgApplication.getInstance().getResources();
		String[] titles = res.getStringArray(R.array.category_titles);
		int index = categoryIndex(groupId);
		return index >= 0 && index < titles.length ? titles[index] : res.getString(R.string.category_default_title);
	}

	/** The numeric category id, or -1 if it is not a number. */
	public static int categoryIndex(String groupId) {
		try {
			return Integer.parseInt(groupId.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	// ---- preferences ----

	private static SharedPreferences prefs(Context context) {
		return preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getItemsLikes(Context context) {
		return prefs(context).getString("ITEMS_LIKES", "");
	}

	public static void saveLikes(String likes, Context context) {
		prefs(context).edit().putString("ITEMS_LIKES", likes).commit();
	}

	public static String getAdsDuration(Context context) {
		return prefs(context).getString("ADS_DURATION", "60000");
	}

	public static String getUpdateVersion(Context context) {
		return prefs(context).getString("update_version", "0");
	}

	public static String getUpdateMessage(Context context) {
		return prefs(context).getString("update_msg", "");
	}

	public static boolean shouldShowAds(Context context) {
		return prefs(context).getBoolean("ShOW_MY_ADS", false);
	}

	// ---- views ----

	/** The user's text size in sp. */
	public static float getTextSize(Context context) {
		return Float.parseFloat(prefs(context).getString("TEXT_SIZE", "16"));
	}

	/** Sets the size (sp) on root and every view of the given type under it. */
	public static void applyTextSize(View root, Class<? extends TextView> type, float size) {
		if (type.isInstance(root)) {
			((TextView) root).setTextSize(size);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				applyTextSize(group.getChildAt(i), type, size);
			}
		}
	}

	/** Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
	public static int getScreenOrientation(Activity activity) {
		return activity.getResources().getConfiguration().orientation;
	}

	public static boolean isPackageLaunchable(Context context, String packageName) {
		return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
	}

	public static Drawable getDrawableCompat(Context context, int resId) {
		return ContextCompat.getDrawable(context, resId);
	}

	// ---- text decoration (zakhrafa) ----

	private static final String KASHIDA = "\u0640";
	/** Arabic letters that do not join to the following letter, so no kashida goes after them. */
	private static final String NON_JOINING = "\u0621\u0622\u0623\u0624\u0625\u0627\u0629\u062F\u0630\u0631\u0632\u0648\u0649";

	/**
	 * Decorates the text with style 1..11; 12 (cancel) and any other number return it unchanged.
	 */
	public static String stylizeText(int style, String text) {
		switch (style) {
			case 1: return afterLetters(text, KASHIDA, true);            // ســلام
			case 2: return afterLetters(text, KASHIDA + KASHIDA, true);  // two kashidas
			case 3: return afterLetters(text, "\u0651", false);           // shadda on every letter
			case 4: return afterLetters(text, "\u0652", false);           // sukun on every letter
			case 5: return afterLetters(text, "\u064B", false);           // tanween on every letter
			case 6: return afterLetters(text, "\u0651" + KASHIDA, true);  // shadda + kashida
			case 7: return afterLetters(text, "\u06E3\u06DC", false);     // small high marks
			case 8: return afterLetters(text, "\u0336", false);           // struck through
			case 9: return "\u2605\u5F61 " + text + " \u5F61\u2605";      // ★彡 text 彡★
			case 10: return "\u0B9C\u06E9\u06DE\u06E9\u0B9C " + text + " \u0B9C\u06E9\u06DE\u06E9\u0B9C";
			case 11: return "\uFD3F " + text + " \uFD3E";                  // ornate parentheses
			default: return text;
		}
	}

	/** Inserts mark after every letter; with joiningOnly, only between two letters when the first one joins. */
	private static String afterLetters(String text, String mark, boolean joiningOnly) {
		StringBuilder sb = new StringBuilder(text.length() * (mark.length() + 1));
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			sb.append(c);
			if (!Character.isLetter(c)) continue;
			// Arabic harakat go on Arabic letters only
			if (mark.charAt(0) >= '\u064B' && mark.charAt(0) <= '\u0652' && !isArabic(c)) continue;
			if (joiningOnly && (i + 1 >= text.length() || !Character.isLetter(text.charAt(i + 1))
					|| NON_JOINING.indexOf(c) >= 0 || !isArabic(c))) continue;
			sb.append(mark);
		}
		return sb.toString();
	}

	private static boolean isArabic(char c) {
		return c >= '\u0620' && c <= '\u064A';
	}

	// ---- bitmaps ----

	/** Draws the text (the app name) in the bottom corner of a copy of the bitmap. */
	public static Bitmap addWatermark(Context context, Bitmap src, String text) {
		Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setAlpha(200);
		paint.setTextSize(Math.max(12f, result.getWidth() / 24f));
		paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
		try {
			paint.setTypeface(getBoldTypeface(context));
		} catch (Exception e) {
			paint.setTypeface(Typeface.DEFAULT_BOLD);
		}
		float margin = paint.getTextSize() / 2f;
		canvas.drawText(text, margin, result.getHeight() - margin, paint);
		return result;
	}

	/** Writes the bitmap as a JPEG file at path, making its folders; false if it failed. */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		if (file.getParentFile() != null) file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** File path of a picked image (file:// or a MediaStore content uri), or null. */
	public static String getPathFromUri(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
		String[] projection = {MediaStore.Images.Media.DATA};
		try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
		}
		return null;
	}

	/** Crops the centre of the bitmap to the aspect of width x height and scales it to that size. */
	public static Bitmap cropAndScale(Bitmap src, int width, int height) {
		float scale = Math.max(width / (float) src.getWidth(), height / (float) src.getHeight());
		int cropW = Math.round(width / scale), cropH = Math.round(height / scale);
		int x = (src.getWidth() - cropW) / 2, y = (src.getHeight() - cropH) / 2;
		Bitmap cropped = Bitmap.createBitmap(src, Math.max(0, x), Math.max(0, y),
				Math.min(cropW, src.getWidth()), Math.min(cropH, src.getHeight()));
		return Bitmap.createScaledBitmap(cropped, width, height, true);
	}

	/**
	 * Clips the bitmap to a rounded rectangle with that corner radius (large radii give a circle or
	 * oval; 0 keeps the rectangle) on a transparent ARGB_8888 bitmap.
	 */
	public static Bitmap toCircleBitmap(Bitmap src, int cornerRadius) {
		Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
		canvas.drawRoundRect(new RectF(rect), cornerRadius, cornerRadius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, rect, rect, paint);
		return output;
	}
}
