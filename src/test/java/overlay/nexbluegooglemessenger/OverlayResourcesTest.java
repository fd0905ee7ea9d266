/*
 * Robolectric tests check that the built package is an overlay targeting the messaging app and
 * that its resources resolve to the expected values. One test walks every nested class of R by
 * reflection and maps each id back to its type and entry name. The other tests read colors, color
 * arrays and string arrays through the shared Resources instance, with the colors helper turning a
 * typed array into ARGB ints.
 */
package overlay.nexbluegooglemessenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void apkIsAnOverlayOfTheMessagingAppWithEveryIdOfR() throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        assertEquals("com.google.android.apps.messaging", info.overlayTarget);
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // R fields are static ints, so getInt(null) reads them without an instance.
                int id = field.getInt(null);
                // The nested class name, such as drawable, must equal the type name the id
                // resolves to; the field name labels any failure.
                assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(field.getName(), res.getResourceEntryName(id));
                if (type == R.drawable.class) {
                    // Only drawables are also loaded, so a broken drawable file fails here instead
                    // of at use.
                    assertNotNull(field.getName(), res.getDrawable(id, null));
                }
            }
        }
    }

    @Test
    public void themeColorsAreBlue() {
        assertEquals(0xFF2196F3, context.getColor(R.color.primary_color));
        assertEquals(0xFF1976D2, context.getColor(R.color.action_bar_background_color_dark));
        assertEquals(0xFF2196F3, context.getColor(R.color.message_bubble_color_outgoing));
        assertEquals(0xFFFFFFFF, context.getColor(R.color.text_white));
    }

    @Test
    public void letterTileArraysAreColorsOfOneLength() {
        int[] light = colors(R.array.letter_tile_colors);
        int[] dark = colors(R.array.letter_tile_colors_dark);
        assertEquals(light.length, dark.length);
        assertEquals(0xFF2196F3, light[0]);
        assertEquals(0xFF1976D2, dark[0]);
        // Equal lengths plus differing contents means the dark list is not just a copy of the
        // light one.
        assertFalse(Arrays.equals(light, dark));
    }

    @Test
    public void replyChoicesAndEmptySubjectsAreStringArrays() {
        assertArrayEquals(new String[] {"Yes", "No", "OK", "On my way", "Call you later", "Thanks"},
                res.getStringArray(R.array.notification_reply_choices));
        assertArrayEquals(new String[] {"no subject", "nosubject", "(no subject)"},
                res.getStringArray(R.array.empty_subject_strings));
    }

    private int[] colors(int arrayId) {
        TypedArray array = res.obtainTypedArray(arrayId);
        int[] colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            // Entries that hold no color yield the default 0, which would fail the first-element
            // checks.
            colors[i] = array.getColor(i, 0);
        }
        array.recycle();
        return colors;
    }
}
