/*
 * Lets the user place and edit text stickers on a MotionView canvas over a chosen background or a
 * picked photo, then save or share the rendered, watermarked result. Every text action (edit,
 * colour, size, font, ornament) works on the sticker returned by getSelectedTextEntity and shows
 * the same select-first toast when it is null. onCreate reads the Item from the launching intent's
 * "mitem" extra, seeds the canvas with its message and wires all buttons. Picking, saving and
 * sharing first check WRITE_EXTERNAL_STORAGE; when it is missing, a request code records which
 * action onRequestPermissionsResult reruns. A picked photo returns through onActivityResult, is
 * size-checked, written to u1.jpg in the shared directory and loaded onto the canvas by an
 * ImageLoadTask.
 */
package com.dralelix.jmassgati;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.SwatchClickListener;
import com.flask.colorpicker.Utils;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralelix.jmassgati.models.firebase.Item;

import app.util.media.AppUtils;
import app.editor.core.ColorChosenListener;
import app.ui.handlers.DismissDialogListener;
import app.ui.handlers.FilterChoiceListener;
import app.ui.handlers.ImageLoadTask;
import app.ui.handlers.InstructionsToggleListener;
import app.ui.handlers.NoOpDialogListener;
import app.ui.handlers.PhotoEditZoomCallbacks;
import app.ui.handlers.StickerImageSetupTask;
import app.ui.handlers.TextChoiceListener;
import app.ads.PageNumberAdapter;
import app.ads.PageNumberMap;
import app.support.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import stickers.core.model.entities.Sticker;
import stickers.core.model.entities.items.ImageSticker;
import stickers.core.model.entities.items.TextSticker;
import stickers.core.model.layers.Font;
import stickers.core.model.layers.MotionParams;
import stickers.core.model.layers.TextSettings;
import team.uptech.motionviews.ui.TextEditorDialogFragment;
import team.uptech.motionviews.ui.adapter.FontsAdapter;
import team.uptech.motionviews.utils.FontProvider;
import team.uptech.motionviews.widget.MotionView;

/**
 * Implements View.OnClickListener so the 21 background buttons back0 to back20 can share one
 * onClick switch. Implements TextEditorCallback so text typed in TextEditorDialogFragment comes
 * back through textChanged.
 */
public class PhotoEditActivity extends AppCompatActivity implements View.OnClickListener, TextEditorDialogFragment.TextEditorCallback {
    /**
     * Created in onCreate from the app resources. The font dialog takes its name list from here
     * and passes the same list to TextChoiceListener, so a clicked row index maps to the same font
     * name.
     */
    public FontProvider fontLoader;
    public Bitmap bitmap;
    /**
     * Rebuilt on every openZakhrafaDialog call. Its sortedLabels list feeds both the adapter and
     * FilterChoiceListener, so the rows shown and the index the listener receives stay aligned.
     */
    public PageNumberMap ornamentLoader;
    /**
     * The sticker canvas. It stays null until onCreate finds it, and getSelectedTextEntity checks
     * for that before reading the selection.
     */
    public MotionView motionView;
    /**
     * The launching intent. onCreate reads the "mitem" extra from it, and the toolbar home button
     * also passes it to navigateUpTo.
     */
    public Intent intent;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    /**
     * Parcelable read from the "mitem" extra. Its message seeds the canvas, and its key names the
     * files that saveImage and the share button write, so both actions need it to be non-null.
     */
    public Item item;
    /**
     * Holds the banner. onAdLoaded makes it visible, and the remove-ads icon hides it for 21
     * seconds.
     */
    public ViewGroup adContainer;
    public ImageView removeAdsIcon;
    /**
     * Second bottom panel. onCreate shows it, and each tap on the canvas hides it again.
     */
    public View writeOptions;
    /**
     * Bottom tool panel. A tap on the canvas toggles it. Many handlers reset its background to the
     * gradient drawable.
     */
    public View operationPanel;
    public View colorButton;
    public View zoomInButton;
    public View zoomOutButton;
    public View saveButton;
    public View shareButton;
    public View addFontButton;
    public View addZakhrafaButton;
    public FloatingActionButton floatingButton;
    public View progressLayout;
    public AdView adView;
    /**
     * File written for the last share. The share button deletes the previous one before writing
     * again, and onDestroy deletes it when the activity goes away.
     */
    public File tempFile = null;
    public MotionParams pendingEntity = null;
    /**
     * Registered on motionView in onCreate. Only double taps are handled here; other touch
     * handling stays inside MotionView.
     */
    public final MotionView.MotionViewCallback motionViewCallback = new MotionView.MotionViewCallback() {
        @Override
        public void onEntityDoubleTap(Sticker entity) {
            // A double tap on the text opens the text editor, as the hint tells the user.
            openTextEditor(PhotoEditActivity.this);
        }
    };
    /**
     * Placeholder text a new text sticker can carry. openTextEditor compares against it ignoring
     * case and clears it, so the editor opens empty rather than showing the hint as editable text.
     */
    public String defaultHint = "انقر هنا نقرتين متتالين للكتابه...";
    public Bitmap selectedBitmap = null;
    /**
     * Request code for the image picker. pickImage sends it and onActivityResult checks it, so
     * both sides always use the same value, 110.
     */
    public int requestCode = 110;

    public PhotoEditActivity() {
        new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    ((ImageSticker) PhotoEditActivity.this.motionView.getSelectedEntity()).bitmap = PhotoEditActivity.this.selectedBitmap;
                    PhotoEditActivity.this.motionView.invalidate();
                } catch (Exception ex) {
                    ToastHelper.showErrorFor(PhotoEditActivity.this, ex.toString(), Toast.LENGTH_LONG).show();
                }
            }

        };
    }

    /**
     * Static form of getSelectedTextEntity for callers that hold only the activity. It returns
     * null when nothing suitable is selected.
     */
    public static TextSticker getCurrentTextEntity(PhotoEditActivity activity) {
        return activity.getSelectedTextEntity();
    }

    /**
     * Opens TextEditorDialogFragment on the selected text sticker, passing its current text in the
     * "editor_text_arg" argument. The edited text returns later through textChanged. Without a
     * selected text sticker it only shows the select-first toast.
     */
    public static void openTextEditor(PhotoEditActivity activity) {
        Sticker textEntity = activity.getSelectedTextEntity();
        if (textEntity != null) {
            // Clearing the hint changes the layer itself, so the sticker holds empty text from
            // here until textChanged sets new text.
            if (((TextSettings) textEntity.layer).text.equalsIgnoreCase(activity.defaultHint)) {
                ((TextSettings) textEntity.layer).text = "";
            }
            String textEntityText = ((TextSettings) textEntity.layer).text;
            DialogFragment textEditorFragmentNew = new TextEditorDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("editor_text_arg", textEntityText);
            textEditorFragmentNew.setArguments(bundle);

            // Uses the framework FragmentManager, because TextEditorDialogFragment is shown as an
            // android.app.DialogFragment. The class name serves as the fragment tag.
            textEditorFragmentNew.show(activity.getFragmentManager(), TextEditorDialogFragment.class.getName());

            return;
        } else {
            ToastHelper.showError(activity, "نقره ع مربع النص لاختياره اولا!!!").show();
            return;
        }

    }

    /**
     * Builds and shows a colour-wheel dialog seeded with the selected sticker's font colour.
     * PhotoEditZoomCallbacks is registered for colour changes during selection, and
     * ColorChosenListener handles the OK button. After the builder is configured, the remaining
     * steps assemble the picker layout in place: an optional lightness slider, alpha slider, hex
     * field and preview swatches, all taken from the builder's flags. The dialog is then created,
     * shown and shaken.
     */
    public static void openColorPicker(PhotoEditActivity activity) {
        Sticker textEntity = activity.getSelectedTextEntity();

        if (textEntity == null) {
            ToastHelper.showError(activity, "نقره ع مربع النص لاختياره اولا!!!").show();
            return;
        }
        int textColor = ((TextSettings) textEntity.layer).font.color;
        ColorPickerDialogBuilder dialogBuilder = new ColorPickerDialogBuilder(activity);
        dialogBuilder.builder.setTitle("أختيار اللون");
        // Only slot 0 of the initial colour array is set here. Any other slots keep what the
        // builder put in them, and the swatch loop below stops at the first null slot.
        dialogBuilder.initialColor[0] = textColor;
        // FLOWER wheel renderer with density 12. The density sets how finely the wheel is divided
        // into selectable dots.
        dialogBuilder.colorPickerView.setRenderer(ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER));
        dialogBuilder.colorPickerView.setDensity(12);
        dialogBuilder.colorPickerView.colorSelectedListeners.add(new PhotoEditZoomCallbacks(activity));
        ColorChosenListener colorChosenListener = new ColorChosenListener(activity);
        dialogBuilder.setPositiveButton("مــوافق", colorChosenListener);
        NoOpDialogListener cancelListener = new NoOpDialogListener(activity);
        dialogBuilder.builder.setNegativeButton("إلــغـاء", cancelListener);

        // buildcolorpicker
        Context context = dialogBuilder.builder.getContext();
        ColorPickerView colorPicker = dialogBuilder.colorPickerView;
        Integer[] colors = dialogBuilder.initialColor;
        // getStartOffset picks which slot of the initial colours counts as selected. The same
        // index later marks the highlighted preview swatch.
        int selectedColorPos = dialogBuilder.getStartOffset(colors);
        colorPicker.initialColors = colors;
        colorPicker.colorSelection = selectedColorPos;
        Integer selectedColor = colors[selectedColorPos];
        // A null slot at the selected index falls back to white, so the wheel always has a
        // starting colour.
        colorPicker.setInitialColor(selectedColor == null ? Color.WHITE : selectedColor, true);
        colorPicker.setShowBorder(dialogBuilder.isBorderEnabled);
        if (dialogBuilder.isLightnessSliderEnabled) {
            // Slider height comes from the default_slider_height dimension converted to pixels,
            // and the width fills the container.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
            dialogBuilder.lightnessSlider = new LightnessSlider(context);
            dialogBuilder.lightnessSlider.setLayoutParams(layoutParams);
            dialogBuilder.pickerContainer.addView(dialogBuilder.lightnessSlider);
            colorPicker.setLightnessSlider(dialogBuilder.lightnessSlider);
            // Each slider is linked to the picker first and then given the start colour, so it
            // opens matching the wheel's initial colour.
            dialogBuilder.lightnessSlider.setColor(dialogBuilder.getStartColor(dialogBuilder.initialColor));
            dialogBuilder.lightnessSlider.setShowBorder(dialogBuilder.isBorderEnabled);
        }
        if (dialogBuilder.isAlphaSliderEnabled) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
            dialogBuilder.alphaSlider = new AlphaSlider(context);
            dialogBuilder.alphaSlider.setLayoutParams(layoutParams);
            dialogBuilder.pickerContainer.addView(dialogBuilder.alphaSlider);
            colorPicker.setAlphaSlider(dialogBuilder.alphaSlider);
            dialogBuilder.alphaSlider.setColor(dialogBuilder.getStartColor(dialogBuilder.initialColor));
            dialogBuilder.alphaSlider.setShowBorder(dialogBuilder.isBorderEnabled);
        }
        if (dialogBuilder.isColorEditEnabled) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogBuilder.colorEdit = (EditText) View.inflate(context, R.layout.color_edit, null);
            dialogBuilder.colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            dialogBuilder.colorEdit.setSingleLine();
            dialogBuilder.colorEdit.setVisibility(View.GONE);
            // The length cap is 9 characters when alpha is shown and 7 otherwise. The difference
            // of two covers the two hex digits of the alpha byte.
            dialogBuilder.colorEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(dialogBuilder.isAlphaSliderEnabled ? 9 : 7)});
            dialogBuilder.pickerContainer.addView(dialogBuilder.colorEdit, layoutParams);
            // The hex field starts with the start colour's hex string, including alpha only when
            // the alpha slider is enabled.
            dialogBuilder.colorEdit.setText(Utils.getHexString(dialogBuilder.getStartColor(dialogBuilder.initialColor), dialogBuilder.isAlphaSliderEnabled));
            colorPicker.setColorEdit(dialogBuilder.colorEdit);
        }
        if (dialogBuilder.isPreviewEnabled) {
            dialogBuilder.colorPreview = (LinearLayout) View.inflate(context, R.layout.color_preview, null);
            dialogBuilder.colorPreview.setVisibility(View.GONE);
            dialogBuilder.pickerContainer.addView(dialogBuilder.colorPreview);
            if (dialogBuilder.initialColor.length != 0) {
                // Swatches are added until the array ends, the pickerCount limit is reached, or the first
                // null slot is found. Slots after a null are never shown.
                for (int i = 0; i < dialogBuilder.initialColor.length && i < dialogBuilder.pickerCount && dialogBuilder.initialColor[i] != null; i++) {
                    LinearLayout swatch = (LinearLayout) View.inflate(context, R.layout.color_selector, null);
                    ImageView imageView = (ImageView) swatch.findViewById(R.id.image_preview);
                    imageView.setImageDrawable(new ColorDrawable(dialogBuilder.initialColor[i].intValue()));
                    dialogBuilder.colorPreview.addView(swatch);
                }
            } else {
                ImageView imageView = (ImageView) View.inflate(context, R.layout.color_selector, null);
                imageView.setImageDrawable(new ColorDrawable(Color.WHITE));
            }
            dialogBuilder.colorPreview.setVisibility(View.VISIBLE);

            // bind the preview swatches to the picker and mark the selected one
            LinearLayout preview = dialogBuilder.colorPreview;
            // Selection index for highlighting. A null result is treated as 0 below, so the first
            // swatch is marked by default.
            Integer selectedIndex = dialogBuilder.getStartOffset(dialogBuilder.initialColor);
            if (preview != null) {
                colorPicker.colorPreview = preview;
                if (selectedIndex == null) {
                    selectedIndex = 0;
                }
                int childCount = preview.getChildCount();
                // The visibility test passes here because the preview was made visible just above.
                if (childCount != 0 && preview.getVisibility() == View.VISIBLE) {
                    for (int i = 0; i < childCount; i++) {
                        View childAt = preview.getChildAt(i);
                        if (childAt instanceof LinearLayout) {
                            LinearLayout swatch = (LinearLayout) childAt;
                            if (i == selectedIndex.intValue()) {
                                // The selected swatch is marked with a white background.
                                swatch.setBackgroundColor(Color.WHITE);
                            }
                            ImageView imageView = (ImageView) swatch.findViewById(R.id.image_preview);
                            imageView.setClickable(true);
                            // The tag stores the swatch's position. Each SwatchClickListener gets
                            // the picker and the clicked view, which carries that position.
                            imageView.setTag(i);
                            imageView.setOnClickListener(new SwatchClickListener(colorPicker));
                        }
                    }
                }
            }
        }

        final Dialog dialog = dialogBuilder.builder.create();
        dialog.show();
        // The dialog shakes 100 ms after it appears. Any failure, such as a missing window, is
        // caught and ignored, so the dialog still works without the animation.
        try {
            YoYo.with(Techniques.Shake).delay(100).playOn(dialog.getWindow().getDecorView());
        } catch (Exception e) {

        }
    }


    /**
     * Grows the selected text by 0.008 of the font's relative size per tap, with no upper limit.
     * For example, the default 0.07 becomes 0.078 after one tap. refresh(true) rebuilds the
     * sticker for the new size before the canvas redraws.
     */
    public static void zoomIn(PhotoEditActivity activity) {
        TextSticker textEntity = activity.getSelectedTextEntity();
        if (textEntity != null) {
            ((TextSettings) textEntity.layer).font.size += 0.008f;
            textEntity.refresh(true);
            activity.motionView.invalidate();
        } else
            ToastHelper.showError(activity, "نقره ع مربع النص لاختياره اولا!!!").show();


    }

    /**
     * Shrinks the selected text by 0.008 per tap, but never below 0.01. From 0.07 one tap gives
     * 0.062. From 0.015 the result would be 0.007, so the size stays at 0.015. The sticker is
     * refreshed and redrawn even when the size does not change.
     */
    public static void zoomOut(PhotoEditActivity activity) {

        TextSticker textEntity = activity.getSelectedTextEntity();
        if (textEntity != null) {
            Font font = ((TextSettings) textEntity.layer).font;
            float newSize = font.size - 0.008f;
            if (newSize >= 0.01f)
                font.size = newSize;

            textEntity.refresh(true);
            activity.motionView.invalidate();
        } else
            ToastHelper.showError(activity, "نقره ع مربع النص لاختياره اولا!!!").show();

    }

    /**
     * Shows a themed list of ornament styles for the selected text sticker. The sticker is
     * captured now and handed to FilterChoiceListener, so the choice applies to it even if the
     * selection changes while the dialog is open.
     */
    public static void openZakhrafaDialog(PhotoEditActivity activity) {
        TextSticker textEntity = activity.getSelectedTextEntity();
        if (textEntity == null) {
            ToastHelper.showError(activity, "نقره ع مربع النص لاختياره اولا!!!").show();
            return;
        }
        activity.ornamentLoader = new PageNumberMap(activity.getResources());
        List<String> names = activity.ornamentLoader.sortedLabels;
        ListAdapter adapter = new PageNumberAdapter(activity, names, activity.ornamentLoader);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
        builder.setTitle("اختر الزخــرفه ...");

        FilterChoiceListener listener = new FilterChoiceListener(activity, names, textEntity);

        builder.setAdapter(adapter, listener);
        builder.show();
    }


    /**
     * Returns null when motionView isn't set yet or the selection isn't a TextSticker. Every
     * caller shows the "select the text box" toast on null.
     */
    public final TextSticker getSelectedTextEntity() {
        // getSelectedEntity is called twice, once for the type test and once to return, so both
        // calls must see the same selection. The whole flow runs on the UI thread.
        if (this.motionView != null && (this.motionView.getSelectedEntity() instanceof TextSticker)) {
            return (TextSticker) this.motionView.getSelectedEntity();
        }
        return null;
    }

    /**
     * Builds a black text layer at relative size 0.07 with the given text. It only returns the
     * layer and does not attach it to the canvas.
     */
    public static TextSettings createTextEntity(PhotoEditActivity activity, String initTxt) {

        TextSettings textSettings = new TextSettings(false);
        Font font = new Font();
        font.color = Color.BLACK;
        font.size = 0.07f;
        textSettings.font = font;
        textSettings.text = initTxt;

        return textSettings;
    }

    /**
     * Called by TextEditorDialogFragment with the edited text. The layer changes only when the
     * text differs, so unchanged text causes no redraw. invalidate only schedules a redraw, so the
     * drawing still happens after refresh rebuilds the sticker. The panel background is reset to
     * the gradient afterwards, and any failure there is ignored.
     */
    @Override
    public void textChanged(String text) {
        TextSticker textEntity = getSelectedTextEntity();
        if (textEntity != null) {
            TextSettings textLayer = (TextSettings) textEntity.layer;
            if (!text.equals(textLayer.text)) {
                textLayer.text = text;
                motionView.invalidate();
                textEntity.refresh(true);
            }
        }
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
            operationPanel.setBackgroundDrawable(drawable);
            operationPanel.invalidate();
        } catch (Exception ex) {
        }
    }

    /**
     * Sets the locale before setContentView so the layout is inflated afterwards. Then it builds
     * the toolbar, banner, canvas and button handlers, and seeds the canvas from the intent's
     * Item. Both panels are left visible at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MsgApplication.setLocale(this);


        this.setContentView(R.layout.motion_view);

        // Must exist before the font button can be pressed, because its click handler reads the
        // font names from this loader.
        this.fontLoader = new FontProvider(getResources());

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        try {
            toolbar.setTitle("تعديل نص...");
        } catch (Exception e) {
        }
        setSupportActionBar(this.toolbar);
        // setNavigationBarColor exists only from API 21, hence the version check. Failures are
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.primary_dark));
            } catch (Exception e) {

            }
        }
        intent = getIntent();
        motionView = (MotionView) findViewById(R.id.main_motion_view);

        // Routes canvas double taps to openTextEditor through the callback field.
        motionView.setMotionViewCallback(motionViewCallback);

        floatingButton = (FloatingActionButton) findViewById(R.id.fab);
        // Picks an image only once storage permission is held. Otherwise it asks for permission
        // with code 4, and onRequestPermissionsResult reopens the picker after a grant.
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasStoragePermission()) {
                    pickImage(view);
                } else {
                    requestStoragePermission(4);
                }
            }

        });
        // Safe to call here only because setSupportActionBar was called first, so the support
        // action bar is not null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /////////////////////FACEBOOK ADS
        adContainer = findViewById(R.id.adView_layout);

        // 50 dp banner added into the container. The container is shown only when onAdLoaded runs,
        // and load errors are ignored, so on failure it keeps its layout visibility.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                PhotoEditActivity.this.adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
        ////////////////////////////////////////////

        removeAdsIcon = (ImageView) findViewById(R.id.remove_ads_icon);
        // Tapping the icon hides the banner for 21000 ms, which is 21 seconds. The delayed
        // runnable's try block catches any failure when it shows the banner again.
        removeAdsIcon.setVisibility(View.VISIBLE);
        // hides the banner for a while, then shows it again
        removeAdsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.adContainer.setVisibility(View.GONE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PhotoEditActivity.this.adContainer.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                        }
                    }
                }, 21000);
            }
        });

        if (intent != null) {
            this.item = intent.getExtras().getParcelable("mitem");

        }
        if (item != null) {
            // post queues the setup task on the canvas's message queue, so it runs after onCreate
            // returns. When there is no item, the canvas starts without the message.
            motionView.post(new StickerImageSetupTask(this, this.item.getMessage()));

        }

        // bottom write bar
        operationPanel = findViewById(R.id.vw_add_operation);
        writeOptions = findViewById(R.id.write_options);

        colorButton = findViewById(R.id.txt_color);
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openColorPicker(PhotoEditActivity.this);
            }
        });

        zoomInButton = findViewById(R.id.txt_zoomin);
        zoomOutButton = findViewById(R.id.txt_zoomout);
        zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomIn(PhotoEditActivity.this);

            }
        });
        zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomOut(PhotoEditActivity.this);
            }
        });
        addFontButton = findViewById(R.id.add_font);
        addFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the list once per click and shares it between FontsAdapter and
                // TextChoiceListener, so the listener's index refers to the row shown.
                final List<String> names = PhotoEditActivity.this.fontLoader.getFontNames();
                ListAdapter adapter;

                adapter = new FontsAdapter(PhotoEditActivity.this, names, PhotoEditActivity.this.fontLoader);

                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(PhotoEditActivity.this);
                builder.setTitle("اختيــار نوع الخــط");

                TextChoiceListener listener = new TextChoiceListener(PhotoEditActivity.this, names);

                builder.setAdapter(adapter, listener);
                builder.setCancelable(true);
                // builder.show both creates and shows the dialog and returns it, so the shake can
                // play on its window. A failure in the animation is ignored.
                final Dialog dialog = builder.show();
                try {
                    YoYo.with(Techniques.Shake).delay(100).playOn(dialog.getWindow().getDecorView());
                } catch (Exception e) {

                }
            }
        });
        addZakhrafaButton = findViewById(R.id.add_zakhrafa);
        addZakhrafaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openZakhrafaDialog(PhotoEditActivity.this);
            }
        });

        // Hides the progress layout and gives both panels the gradient background. A missing view
        // or resource is caught and ignored, so the rest of onCreate still runs.
        try {
            progressLayout = findViewById(R.id.progress_layout);
            progressLayout.setVisibility(View.GONE);

            Drawable drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
            operationPanel.setBackgroundDrawable(drawable);
            writeOptions.setBackgroundDrawable(drawable);
        } catch (Exception e) {

        }
        // A plain tap on the canvas toggles the tool panel and always hides the write options.
        motionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationPanel.getVisibility() == View.VISIBLE)
                    operationPanel.setVisibility(View.GONE);
                else
                    operationPanel.setVisibility(View.VISIBLE);
                writeOptions.setVisibility(View.GONE);
            }
        });
        saveButton = findViewById(R.id.editor_save);
        // Saves straight away when permission is held. Otherwise it requests code 1, which calls
        // saveImage after a grant.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasStoragePermission()) {
                    saveImage();
                } else {
                    requestStoragePermission(1);
                }
            }
        });
        shareButton = findViewById(R.id.editor_share);
        // Renders the canvas, watermarks it with the app name and writes it to
        // sharedDir/<key>.jpg, replacing the previous temp file. It then sends the file through
        // ACTION_SEND in a chooser. Without permission it requests code 2, and
        // onRequestPermissionsResult replays this click with performClick.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasStoragePermission()) {
                    try {
                        if (tempFile != null)
                            tempFile.delete();
                    } catch (Exception e) {
                    }
                    // tempFile and the path passed to saveBitmap below are built from the same
                    // expression, so the URI points at the file just written. Changing one means
                    // changing both.
                    tempFile = new File(MsgApplication.getInstance().getSharedDir().getPath() + File.separator + item.getKey() + ".jpg");

                    Bitmap image = motionView.getThumbnailImage();

                    image = AppUtils.addWatermark(getBaseContext(), image, getString(R.string.app_name));
                    AppUtils.saveBitmap(image, MsgApplication.getInstance().getSharedDir().getPath() + File.separator + item.getKey() + ".jpg");

                    Uri fileUri = null;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        fileUri = Uri.fromFile(tempFile);
                    } else {
                        // This authority must match a FileProvider declared in the manifest, and
                        // the file must be under one of its configured paths. Otherwise
                        // getUriForFile throws IllegalArgumentException, which nothing here
                        // catches.
                        fileUri = FileProvider.getUriForFile(PhotoEditActivity.this, "com.dralelix.jmassgati", tempFile);

                    }

                    if (fileUri == null) {
                        ToastHelper.showError(getBaseContext(), "Share Error").show();

                    }
                    try {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        intent.setType("image/*");
                        // Lets the receiving app read the content URI without holding storage
                        // permission itself.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // When no app can receive the share, ActivityNotFoundException is
                            // caught and ignored, so the user sees nothing.
                            PhotoEditActivity.this.startActivity(Intent.createChooser(intent, getString(R.string.fragment_share_title)));

                        } catch (ActivityNotFoundException e) {

                        }

                        // Frees the rendered bitmap once the file is on disk and the chooser has
                        // started. The share reads the file, not this bitmap.
                        image.recycle();
                    } catch (Exception ex) {

                    }
                } else {
                    requestStoragePermission(2);
                }

            }
        });
        // background image buttons
        findViewById(R.id.back0).setOnClickListener(this);
        findViewById(R.id.back1).setOnClickListener(this);
        findViewById(R.id.back2).setOnClickListener(this);
        findViewById(R.id.back3).setOnClickListener(this);
        findViewById(R.id.back4).setOnClickListener(this);
        findViewById(R.id.back5).setOnClickListener(this);
        findViewById(R.id.back6).setOnClickListener(this);
        findViewById(R.id.back7).setOnClickListener(this);
        findViewById(R.id.back8).setOnClickListener(this);
        findViewById(R.id.back9).setOnClickListener(this);
        findViewById(R.id.back10).setOnClickListener(this);
        findViewById(R.id.back11).setOnClickListener(this);
        findViewById(R.id.back12).setOnClickListener(this);
        findViewById(R.id.back13).setOnClickListener(this);
        findViewById(R.id.back14).setOnClickListener(this);
        findViewById(R.id.back15).setOnClickListener(this);
        findViewById(R.id.back16).setOnClickListener(this);
        findViewById(R.id.back17).setOnClickListener(this);
        findViewById(R.id.back18).setOnClickListener(this);
        findViewById(R.id.back19).setOnClickListener(this);
        findViewById(R.id.back20).setOnClickListener(this);
        // Both panels start visible whatever the layout declares. The first canvas tap hides the
        // write options.
        operationPanel.setVisibility(View.VISIBLE);
        writeOptions.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed and the share temp file removed. Each entity on the canvas is
        // released, and failures are ignored.
        super.onDestroy();
        if (adView != null)
            adView.destroy();
        try {
            if (tempFile != null) {
                tempFile.delete();
                tempFile = null;
            }
        } catch (Exception e) {
        }

        try {
            if (motionView != null) {
                for (Sticker sticker : motionView.getEntities()) {
                    sticker.release();
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * The toolbar home arrow navigates up with the launching intent. Other items go to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                navigateUpTo(intent);
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * After creation, the background strip scrolls in two steps. After 500 ms it smooth-scrolls to
     * half its own width; a 1080 px wide view goes to x 540. After 700 ms it jumps fully to the
     * right end. Failures, such as a missing view, are ignored.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {

            // scroll the background strip to its middle, then to its right end
            final HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView2);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.setSmoothScrollingEnabled(true);
                    scrollView.smoothScrollTo(scrollView.getWidth() / 2, 0);
                }
            }, 500);
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_RIGHT);
                }
            }, 700);
        } catch (Exception e) {
        }

        // The help dialog appears only when editHelpChecked isn't 1 and the stored flag is still "0".
        // The default is "0", so it shows until the checkbox listener changes the flag.
        // Short-circuiting means the preferences are read into AppUtils.preferences only
        // when the first test passes.
        if (MsgApplication.editHelpChecked != 1 && (AppUtils.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())).getString("SHOW_EDIT_INSTRACTIONS", "0").equals("0")) {
            View view = getLayoutInflater().inflate(R.layout.view_edit_help, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);


            // The OK button and the "don't show again" checkbox are handled by separate listeners.
            // InstructionsToggleListener is what changes the stored SHOW_EDIT_INSTRACTIONS flag.
            builder.setPositiveButton(android.R.string.ok, new DismissDialogListener(this));


            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_no_show);

            checkBox.setOnCheckedChangeListener(new InstructionsToggleListener(this));
            builder.create().show();

        }
        // Set on every pass whether or not the dialog appeared. Because the field is static, later
        // instances of this screen in the same process skip the help check.
        MsgApplication.editHelpChecked = 1;
    }


    /**
     * Reapplies the app locale before the framework handles the new configuration, so resources
     * loaded afterwards use it. Failures are ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            MsgApplication.setLocale(this);
        } catch (Exception e) {
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Handles the picker result. The chosen photo is sized in MB with two decimals and rejected
     * above 3. Photos over 1 MB are scaled to a third, and every accepted photo is passed through
     * toCircleBitmap. The result is written to u1.jpg in the shared directory and handed to
     * ImageLoadTask. Any failure becomes an error toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap image;
        File file;
        double fileSize;
        String fileSizeStr;
        String bitmapPath;
        try {

            // this.requestCode is needed because the requestCode parameter hides the field. 110 is
            // the code pickImage passes. A cancelled pick, or one
            // that returns no data URI, falls through silently.
            if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                Uri uri = data.getData();
                // If the URI gives no file path, new File(null) throws NullPointerException. If
                // the file can't be decoded, decodeFile returns null and its first use throws. Both
                // end up in the catch at the bottom as an error toast.
                file = new File(AppUtils.getPathFromUri(getApplicationContext(), uri));
                fileSize = file.length();
                // Converts bytes to MB and rounds to two decimals through the US-locale string, so
                // the decimal point always parses. For example, 2,621,440 bytes gives 2.50, which
                // takes the scaling branch. 3,200,000 bytes gives 3.05 and is rejected. A file of
                // 3.004 MB rounds to 3.00 and is accepted.
                fileSize = fileSize / 1024d / 1024d;
                fileSizeStr = String.format(Locale.US, "%.2f", fileSize);
                fileSize = Double.parseDouble(fileSizeStr);

                if (fileSize > 3d) {
                    Toast.makeText(this, "حجم الصوره كبير جداً : " + fileSize + " MB :Max allowed is 3.0 MB", Toast.LENGTH_LONG).show();
                    return;
                }

                image = BitmapFactory.decodeFile(file.getPath());

                // images over 1 MB are scaled down to a third before saving
                if (fileSize > 1d && fileSize <= 3d) {


                    // Integer division sets the target size. For example, 3000x2000 becomes
                    // 1000x666.
                    image = AppUtils.cropAndScale(image, image.getWidth() / 3, image.getHeight() / 3);
                    image = AppUtils.toCircleBitmap(image, 0);

                    OutputStream fOutputStream = new FileOutputStream(MsgApplication.getInstance().getSharedDir().getAbsoluteFile() + File.separator + "u1.jpg");
                    // Writes PNG data to the fixed name u1.jpg, so each pick replaces the previous
                    // one. The bitmap is recycled right after because ImageLoadTask reads from the
                    // path, not from this object.
                    image.compress(Bitmap.CompressFormat.PNG, 80, fOutputStream);
                    fOutputStream.flush();
                    fOutputStream.close();
                    image.recycle();

                    bitmapPath = MsgApplication.getInstance().getSharedDir().getAbsoluteFile() + File.separator + "u1.jpg";

                    // The task gets only the file path and runs later on the canvas's queue, after
                    // this method has returned.
                    motionView.post(new ImageLoadTask(this, bitmapPath));

                } else {
                    image = AppUtils.toCircleBitmap(image, 0);

                    OutputStream fOutputStream = new FileOutputStream(MsgApplication.getInstance().getSharedDir().getAbsoluteFile() + File.separator + "u1.jpg");
                    image.compress(Bitmap.CompressFormat.PNG, 90, fOutputStream);
                    fOutputStream.flush();
                    fOutputStream.close();
                    image.recycle();

                    bitmapPath = MsgApplication.getInstance().getSharedDir().getAbsoluteFile() + File.separator + "u1.jpg";

                    motionView.post(new ImageLoadTask(this, bitmapPath));

                }
            }
        } catch (Exception ex) {
            ToastHelper.showError(PhotoEditActivity.this, ex.toString()).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 comes from the save button and runs saveImage, code 2 from the share button and
        // shares. Code 4 comes from the floating button and reopens the picker. Code 3 only shows
        // a toast.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastHelper.showInfo(this, "تم السماح لتنفيذ الاجراء...").show();
                    saveImage();

                } else {

                    //permission denied
                    ToastHelper.showError(this, "Permission Denied, Please allow to proceed !").show();
                }
                return;
            }
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastHelper.showInfo(this, "تم السماح لتنفيذ الاجراء...").show();
                    shareButton.performClick();
                } else {
                    ToastHelper.showError(this, "Permission Denied, Please allow to proceed !").show();
                }
                return;
            }
            case 3: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastHelper.showInfo(this, "تم السماح لتنفيذ الاجراء...").show();
                } else {
                    ToastHelper.showError(this, "Permission Denied, Please allow to proceed !").show();
                }
                return;
            }
            case 4: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastHelper.showInfo(this, "تم السماح لتنفيذ الاجراء...").show();
                    // The floating button is passed in again, so the picker's media_name extra
                    // holds the same view id as a direct tap would.
                    pickImage(floatingButton);
                } else {
                    ToastHelper.showError(this, "Permission Denied, Please allow to proceed !").show();
                }
            }
            return;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar shows no options. Only the home
        // arrow reaches onOptionsItemSelected.
        return true;
    }


    @Override
    public boolean shouldShowRequestPermissionRationale(
            String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }


    /**
     * Each backN id sets the drawable with the same number as the canvas background, then resets
     * the tool panel to the gradient. An id outside back0 to back20 only resets the panel.
     */
    @Override
    public void onClick(View v) {
        Drawable drawable;
        switch (v.getId()) {
            case R.id.back0: {
                drawable = getResources().getDrawable(R.drawable.back0);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back1: {
                drawable = getResources().getDrawable(R.drawable.back1);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back2: {
                drawable = getResources().getDrawable(R.drawable.back2);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back3: {
                drawable = getResources().getDrawable(R.drawable.back3);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back4: {
                drawable = getResources().getDrawable(R.drawable.back4);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back5: {
                drawable = getResources().getDrawable(R.drawable.back5);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back6: {
                drawable = getResources().getDrawable(R.drawable.back6);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back7: {
                drawable = getResources().getDrawable(R.drawable.back7);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back8: {
                drawable = getResources().getDrawable(R.drawable.back8);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back9: {
                drawable = getResources().getDrawable(R.drawable.back9);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back10: {
                drawable = getResources().getDrawable(R.drawable.back10);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back11: {
                drawable = getResources().getDrawable(R.drawable.back11);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back12: {
                drawable = getResources().getDrawable(R.drawable.back12);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back13: {
                drawable = getResources().getDrawable(R.drawable.back13);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back14: {
                drawable = getResources().getDrawable(R.drawable.back14);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back15: {
                drawable = getResources().getDrawable(R.drawable.back15);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back16: {
                drawable = getResources().getDrawable(R.drawable.back16);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back17: {
                drawable = getResources().getDrawable(R.drawable.back17);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back18: {
                drawable = getResources().getDrawable(R.drawable.back18);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back19: {
                drawable = getResources().getDrawable(R.drawable.back19);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            case R.id.back20: {
                drawable = getResources().getDrawable(R.drawable.back20);
                motionView.setBackgroundDrawable(drawable);
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
            default: {
                drawable = getResources().getDrawable(R.drawable.wallpaper_gradient_bg_top);
                operationPanel.setBackgroundDrawable(drawable);
                operationPanel.invalidate();
                break;
            }
        }

    }

    public boolean hasStoragePermission() {
        // The same WRITE_EXTERNAL_STORAGE check gates picking, saving and sharing.
        return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts a chooser for an image ACTION_PICK with request code 110. The media_name extra
     * carries the id of the view that triggered it. The result arrives in onActivityResult.
     */
    public final void pickImage(View view) {
        Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.putExtra("media_name", view.getId());
        pickIntent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(pickIntent, "Select Picture"), requestCode);
    }

    /**
     * The caller's code decides what onRequestPermissionsResult does next: 1 saves, 2 shares, 4
     * picks and 3 only shows a toast.
     */
    public void requestStoragePermission(int code) {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, code);
    }

    /**
     * Renders the canvas, adds the app-name watermark and writes it to the saved-images directory
     * as <key><n>.jpg, where n is from 0 to 999. It then shows the directory in a success toast
     * and asks the media scanner to index the file. Any failure becomes an error toast.
     */
    public void saveImage() {
        try {
            Bitmap image = motionView.getThumbnailImage();
            image = AppUtils.addWatermark(getBaseContext(), image, getString(R.string.app_name));


            File dir = MsgApplication.getInstance().getSavedImagesDir();
            File saved = new File(dir.getPath() + File.separator + item.getKey() + ".jpg");
            // Only the unsuffixed <key>.jpg is removed here. Numbered files from earlier saves
            // stay in place.
            if (saved.exists()) {
                try {
                    saved.delete();
                } catch (Exception e) {
                }
            }

            Random rand = new Random();
            // For example, key "abc" with 42 gives abc42.jpg. Two saves that draw the same number
            // write to the same path.
            int randomNum = rand.nextInt(1000);

            AppUtils.saveBitmap(image, MsgApplication.getInstance().getSavedImagesDir().getPath() + File.separator + item.getKey() + randomNum + ".jpg");


            // saveImage is called from click and permission callbacks on the UI thread, where
            // runOnUiThread runs the task at once. The scan path is rebuilt with the same
            // randomNum, so it names the file just written.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {

                        ToastHelper.showSuccess(getBaseContext(), getString(R.string.set_success_save_image) + System.getProperty("line.separator") + MsgApplication.getInstance().getSavedImagesDir().getPath()).show();

                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{MsgApplication.getInstance().getSavedImagesDir().getPath() + File.separator + item.getKey() + randomNum + ".jpg"}, new String[]{"image/jpeg"}, null);

                    } catch (Exception e) {
                    }

                }
            });

            image.recycle();

        } catch (Exception e) {
            ToastHelper.showError(PhotoEditActivity.this, e.toString()).show();
        }
    }
}
