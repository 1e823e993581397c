/*
 * Tests the static helpers in AppUtils and ColorUtil. These cover the text styles chosen by
 * number, the settings read from the database's settings node and stored for later reads, and the
 * category title and colour lookups with their fallback for unknown ids.
 */
package app.util.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;


import com.dralelix.jmassgati.MainActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.support.ColorUtil;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void stylizeTextDecoratesOneToElevenAndLeavesOthers() {
        String text = "سلام عليكم";
        Set<String> seen = new HashSet<>();
        // Styles 1 to 11 must each change the text, and the set makes sure all eleven results
        // differ.
        for (int style = 1; style <= 11; style++) {
            String styled = AppUtils.stylizeText(style, text);
            assertNotEquals("style " + style, text, styled);
            assertTrue("style " + style + " is distinct", seen.add(styled));
        }
        // Numbers outside 1 to 11, including 0 and a large 99, return the input unchanged.
        assertEquals(text, AppUtils.stylizeText(12, text));
        assertEquals(text, AppUtils.stylizeText(0, text));
        assertEquals(text, AppUtils.stylizeText(99, text));
    }

    @Test
    public void settingsAreStoredAndReadBackUnderTheSameKeys() {
        Context context = RuntimeEnvironment.getApplication();
        // Before any settings load, the getters give their defaults: "60000" for the ads duration,
        // "0", "", and no ads.
        assertEquals("60000", AppUtils.getAdsDuration(context));
        assertEquals("0", AppUtils.getUpdateVersion(context));
        assertEquals("", AppUtils.getUpdateMessage(context));
        assertFalse(AppUtils.shouldShowAds(context));

        FirebaseDatabase.resetForTests("{\"settings\":{\"ads_duration\":\"1234\",\"version_code\":\"21\","
                + "\"version_name\":\"2.1\",\"force_upgrade\":\"0\",\"upgrade_msg\":\"new text\",\"show_my_ads\":\"1\"}}");
        // Launching MainActivity and idling 3 s loads the settings node; version_name and
        // force_upgrade are seeded but not checked here.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("1234", AppUtils.getAdsDuration(context));
        assertEquals("21", AppUtils.getUpdateVersion(context));
        assertEquals("new text", AppUtils.getUpdateMessage(context));
        // show_my_ads "1" turns shouldShowAds on.
        assertTrue(AppUtils.shouldShowAds(context));
    }

    @Test
    public void categoryTitleAndColourForKnownAndUnknownIds() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("رسائل حب", AppUtils.getCategoryTitle("1"));
        // An unknown numeric id and a non-numeric id both fall back to the default title string
        // and to the same fallback colour.
        assertEquals(context.getString(com.dralelix.jmassgati.R.string.category_default_title), AppUtils.getCategoryTitle("999"));
        assertEquals(context.getString(com.dralelix.jmassgati.R.string.category_default_title), AppUtils.getCategoryTitle("x"));
        assertEquals(Color.parseColor("#FFE91E63"), ColorUtil.getColor("1"));
        assertEquals(Color.parseColor("#FF607D8B"), ColorUtil.getColor("999"));
        assertEquals(Color.parseColor("#FF607D8B"), ColorUtil.getColor("x"));
    }
}
