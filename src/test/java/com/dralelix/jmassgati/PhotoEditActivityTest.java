/*
 * Drives PhotoEditActivity under Robolectric, opened with an Item parcel carrying key k1 and a
 * fixed message, and checks the text sticker, its editing tools, backgrounds, saving, sharing,
 * picking a gallery image and the one-time help dialog. Tests reach the activity's views and
 * fields directly and send hand-built touch events to the MotionView. Saving, sharing and picking
 * wait for the storage permission, which is granted through the application shadow before the
 * permission result is delivered by hand. The help dialog stays hidden except in its own test,
 * which resets editHelpChecked and restarts the activity several times in one process.
 */
package com.dralelix.jmassgati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dralelix.jmassgati.models.firebase.Item;
import com.flask.colorpicker.slider.LightnessSlider;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.time.Duration;

import stickers.core.model.entities.Sticker;
import stickers.core.model.entities.items.ImageSticker;
import stickers.core.model.entities.items.TextSticker;
import stickers.core.model.layers.TextSettings;
import team.uptech.motionviews.widget.MotionView;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    /**
     * The message on the item; sticker text and decorated text are compared against it.
     */
    private static final String MSG = "صباح الخير يا أصدقاء";

    @Before
    public void setUp() {
        // Resets the database to an empty JSON object before each test.
        FirebaseDatabase.resetForTests("{}");
        // the help dialog was already considered in this process; its own test starts a new one
        MsgApplication.editHelpChecked = 1;
    }

    /** Opens the editor with the intent ItemViewHolder/ItemActivity build for "edit". */
    private PhotoEditActivity start() {
        Item item = new Item();
        item.key = "k1";
        item.message = MSG;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class);
        Bundle b = new Bundle();
        // The key k1 later names both the saved and the shared JPEG files.
        b.putParcelable("mitem", item);
        intent.putExtras(b);
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws a NullPointerException when no text is selected, so callers use it only while a
     * sticker is selected.
     */
    private static TextSettings text(PhotoEditActivity a) {
        return (TextSettings) a.getSelectedTextEntity().layer;
    }

    private static void touch(View v, int action, long down, long at, float x, float y) {
        // A single-pointer event with meta state 0; it is recycled after dispatch because obtain
        // takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * A down and an up 20 ms apart at one point; two such taps 100 ms apart form the double tap in
     * the editor test.
     */
    private static void tap(View v, long t, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, t, t, x, y);
        touch(v, MotionEvent.ACTION_UP, t, t + 20, x, y);
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void grantStorage() {
        // Grants storage writing to the app, so later permission checks pass.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean isJpeg(File f) throws Exception {
        try (InputStream in = new FileInputStream(f)) {
            // Reads only the first three bytes, FF D8 FF, which open a JPEG file; && stops reading
            // at the first mismatch.
            return in.read() == 0xFF && in.read() == 0xD8 && in.read() == 0xFF;
        }
    }

    @Test
    public void messageShowsAsSelectedTextStickerOnTheBackground() {
        PhotoEditActivity a = start();
        MotionView mv = a.motionView;
        // A nonzero size shows that the layout pass ran during setup and idle.
        assertTrue(mv.getWidth() > 0 && mv.getHeight() > 0);
        assertEquals(1, mv.getEntities().size());
        TextSticker sticker = (TextSticker) mv.getEntities().get(0);
        assertSame(sticker, a.getSelectedTextEntity());
        assertEquals(MSG, ((TextSettings) sticker.layer).text);
        assertEquals(Color.BLACK, ((TextSettings) sticker.layer).font.color);
        // drawn over the back0 background, inside the canvas (upper half)
        assertNotNull(mv.getBackground());
        RectF b = sticker.getBounds();
        assertTrue(b.width() > 0 && b.height() > 0);
        // The centre of the sticker bounds must lie in the top half of the canvas.
        assertTrue(new RectF(0, 0, mv.getWidth(), mv.getHeight() / 2f).contains(b.centerX(), b.centerY()));
    }

    @Test
    public void doubleTapOnTheTextOpensTheEditorAndEditsReachTheSticker() {
        PhotoEditActivity a = start();
        TextSticker sticker = a.getSelectedTextEntity();
        RectF b = sticker.getBounds();
        long t = SystemClock.uptimeMillis();
        tap(a.motionView, t, b.centerX(), b.centerY());
        tap(a.motionView, t + 100, b.centerX(), b.centerY());
        idle();

        // The newest dialog after the double tap is expected to be the text editor.
        Dialog editor = ShadowDialog.getLatestDialog();
        assertNotNull("double tap opened no text editor", editor);
        assertTrue(editor.isShowing());
        EditText field = find(editor.getWindow().getDecorView(), EditText.class);
        assertEquals(MSG, field.getText().toString());
        // Setting the field must change the sticker's layer at once, with no confirm button, and
        // keep the same sticker selected.
        field.setText("نص جديد");
        assertEquals("نص جديد", ((TextSettings) sticker.layer).text);
        assertSame(sticker, a.getSelectedTextEntity());
    }

    @Test
    public void colourPickerOkRecoloursTheText() {
        PhotoEditActivity a = start();
        a.colorButton.performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // drag the lightness slider to its bright end: black becomes white
        LightnessSlider slider = find(picker.getWindow().getDecorView(), LightnessSlider.class);
        long t = SystemClock.uptimeMillis();
        touch(slider, MotionEvent.ACTION_DOWN, t, t, 10000f, 1f);
        touch(slider, MotionEvent.ACTION_UP, t, t + 10, 10000f, 1f);
        // The colour stays black until the positive button is pressed, so moving the slider alone
        // does not recolour the text.
        assertEquals(Color.BLACK, text(a).font.color);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.WHITE, text(a).font.color);
    }

    @Test
    public void zoomButtonsResizeTextDownToTheLowerBound() {
        PhotoEditActivity a = start();
        // Starting size 0.07: one zoom-in step adds 0.008 to give 0.078, and one zoom-out step
        // brings it back to 0.07.
        a.zoomInButton.performClick();
        assertEquals(0.078f, text(a).font.size, 1e-5);
        a.zoomOutButton.performClick();
        assertEquals(0.07f, text(a).font.size, 1e-5);
        // Twenty presses exceed the seven steps that fit above the floor, so the extra presses
        // must leave the size unchanged.
        for (int i = 0; i < 20; i++) {
            a.zoomOutButton.performClick();
        }
        // 0.07 - 7 * 0.008; one more step would fall under 0.01 and is refused
        assertEquals(0.014f, text(a).font.size, 1e-5);
    }

    @Test
    public void fontDialogSetsTheTypeface() {
        PhotoEditActivity a = start();
        a.addFontButton.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The label of item 1 is read before the click and then expected as the typeface name.
        String name = (String) list.getAdapter().getItem(1);
        // A null view still makes the list notify its item click listener.
        list.performItemClick(null, 1, 1);
        idle();
        assertEquals(name, text(a).font.typeface);
        assertFalse(dialog.isShowing());
    }

    /**
     * Opens the decoration dialog and clicks the first entry whose label ends with suffix; the
     * test fails when no entry matches.
     */
    private static void pickDecoration(PhotoEditActivity a, String suffix) {
        a.addZakhrafaButton.performClick();
        idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((String) list.getAdapter().getItem(i)).endsWith(suffix)) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no decoration " + suffix);
    }

    @Test
    public void decorationDialogStylesTheTextAndCancelRestoresTheMessage() {
        PhotoEditActivity a = start();
        // The entry ending in 09 is expected to wrap the message in a fixed prefix and suffix,
        // each separated from it by a space.
        pickDecoration(a, "09");
        assertEquals("\u2605\u5F61 " + MSG + " \u5F61\u2605", text(a).text);
        pickDecoration(a, "\u0625\u0644\u0640\u0640\u063a\u0627\u0621"); // "إلغاء" (key 12)
        // The cancel entry puts the plain message back.
        assertEquals(MSG, text(a).text);
    }

    @Test
    public void toolsNeedASelectedText() {
        PhotoEditActivity a = start();
        // a tap on the text selects it and leaves the write tools in place
        RectF b = a.getSelectedTextEntity().getBounds();
        tap(a.motionView, SystemClock.uptimeMillis(), b.centerX(), b.centerY());
        // Advances the clock one second so that delayed tap handling runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(a.getSelectedTextEntity());
        assertEquals(View.VISIBLE, a.writeOptions.getVisibility());
        // a tap on the empty lower corner clears the selection
        tap(a.motionView, SystemClock.uptimeMillis(), 2f, a.motionView.getHeight() - 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(a.getSelectedTextEntity());
        assertEquals(View.VISIBLE, a.writeOptions.getVisibility());
        // With nothing selected, the zoom-in and colour buttons must leave the size and colour of
        // the only layer unchanged.
        TextSettings layer = (TextSettings) a.motionView.getEntities().get(0).layer;
        a.zoomInButton.performClick();
        a.colorButton.performClick();
        assertEquals(0.07f, layer.font.size, 1e-6);
        assertEquals(Color.BLACK, layer.font.color);
    }

    @Test
    public void backgroundButtonChangesTheBackground() {
        PhotoEditActivity a = start();
        // Drawables loaded from one resource share a ConstantState, so comparing states shows
        // which resource the background came from.
        Object back0 = a.getResources().getDrawable(R.drawable.back0).getConstantState();
        Object back5 = a.getResources().getDrawable(R.drawable.back5).getConstantState();
        assertSame(back0, a.motionView.getBackground().getConstantState());
        a.findViewById(R.id.back5).performClick();
        assertSame(back5, a.motionView.getBackground().getConstantState());
        assertNotSame(back0, back5);
    }

    @Test
    public void saveAsksForStorageThenWritesJpegUnderSavedImages() throws Exception {
        PhotoEditActivity a = start();
        // Saved images are expected under Pictures/j_msg/savedImages.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "j_msg/savedImages");
        a.saveButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // Request code 1 identifies the save request; no file may appear before the permission
        // result arrives.
        assertEquals(1, request.requestCode);
        File[] none = dir.listFiles();
        assertTrue(none == null || none.length == 0);

        grantStorage();
        // 0 means granted; the test delivers the result itself and then drains the looper so the
        // save completes.
        a.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0});
        idle();
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // The file name is the item key followed by one to three digits and .jpg.
        assertTrue(saved[0].getName(), saved[0].getName().matches("k1\\d{1,3}\\.jpg"));
        assertTrue(isJpeg(saved[0]));
        // The saved path must also be handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
    }

    @Test
    public void shareAsksForStorageThenSendsFileProviderUriInAChooser() throws Exception {
        PhotoEditActivity a = start();
        a.shareButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        grantStorage();
        // Share's own request code is passed back, unlike the save test, which expects 1.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The receiving app needs the read grant flag to open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority equals the package name, and the file sits in files/shared under the item
        // key.
        assertEquals("com.dralelix.jmassgati", uri.getAuthority());
        File file = new File(new File(a.getFilesDir(), "shared"), "k1.jpg");
        assertEquals(Uri.parse("content://com.dralelix.jmassgati/shared/k1.jpg"), uri);
        assertTrue(isJpeg(file));
    }

    /**
     * Writes a blank w by h PNG into the cache directory, so a picked image has a known size.
     */
    private static File picture(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Clicks the gallery button and answers the picker with the given result. */
    private static void pick(PhotoEditActivity a, int result, Uri uri) {
        // The gallery button must open a chooser that wraps ACTION_PICK; the result is fed back
        // with the given code and, when uri is not null, a data intent carrying it.
        a.floatingButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals(Intent.ACTION_PICK, ((Intent) started.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(a).receiveResult(started.intent, result, uri == null ? null : new Intent().setData(uri));
        idle();
    }

    @Test
    public void pickedImageBecomesAStickerBehindTheText() throws Exception {
        grantStorage();
        PhotoEditActivity a = start();
        Sticker text = a.motionView.getEntities().get(0);
        // A 60 by 40 picture should be added at index 0, below the text sticker, which moves to
        // index 1, and keep its full size.
        pick(a, Activity.RESULT_OK, Uri.fromFile(picture("pic.png", 60, 40)));
        assertEquals(2, a.motionView.getEntities().size());
        ImageSticker image = (ImageSticker) a.motionView.getEntities().get(0);
        assertSame(text, a.motionView.getEntities().get(1));
        assertEquals(60, image.bitmap.getWidth());
        assertEquals(40, image.bitmap.getHeight());
    }

    @Test
    public void pickedImageIsIgnoredWhenCancelledAndRefusedOver3Mb() throws Exception {
        grantStorage();
        PhotoEditActivity a = start();
        // A cancelled pick adds nothing.
        pick(a, Activity.RESULT_CANCELED, Uri.fromFile(picture("pic.png", 60, 40)));
        assertEquals(1, a.motionView.getEntities().size());

        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.jpg");
        // 3,200,000 bytes divided by 1024 twice is about 3.05, the size the refusal toast is
        // expected to show.
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(3200000); // 3.05 MB
        }
        pick(a, Activity.RESULT_OK, Uri.fromFile(big));
        assertEquals(1, a.motionView.getEntities().size());
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("3.05 MB"));
    }

    @Test
    public void helpDialogShowsOnceAndItsCheckboxKeepsItAway() {
        // Only this test starts with editHelpChecked at 0, so the help dialog appears on start.
        MsgApplication.editHelpChecked = 0;
        PhotoEditActivity a = start();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(help.isShowing());

        // shown once per process
        start();
        // The second start created no new dialog, so the newest is still the dismissed help
        // dialog.
        assertSame(help, ShadowDialog.getLatestDialog());

        // a new process shows it again until the box is ticked
        MsgApplication.editHelpChecked = 0;
        start();
        help = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) help.findViewById(R.id.checkbox_no_show)).setChecked(true);
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(a).getString("SHOW_EDIT_INSTRACTIONS", null));
        // Even with editHelpChecked reset, the stored preference should keep the dialog from
        // showing again.
        MsgApplication.editHelpChecked = 0;
        start();
        assertSame(help, ShadowDialog.getLatestDialog());
    }
}
