/*
 * Checks the Setting activity as the wallpaper picker opens it, through openFromPicker, and the
 * GirlTheme value it writes to Action's shared preferences. The first test also binds the Action
 * wallpaper, so a theme change can be seen in the next drawn frame. The second test checks the
 * preference list and its entry for the post screen.
 */
package sharp.jp.android.shootingstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.FakeGl;
import testsupport.Host;
import testsupport.ProtoTestRunner;

/** The settings screen that the wallpaper picker opens, and the theme it stores. */
@RunWith(ProtoTestRunner.class)
public class SettingTest {

    private static ActivityController<Setting> openFromPicker() throws Exception {
        ActivityController<Setting> controller = Host.open(Setting.class, Host.wallpaperSettings(Action.class));
        // The window gains focus once its list has been laid out.
        shadowOf(controller.get().getListView()).populateItems();
        return controller.windowFocusChanged(true);
    }

    private static int theme() {
        // Reads GirlTheme from the wallpaper's shared preferences, or -1 when it was never stored.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(Action.SHARED_PREFS_NAME, Context.MODE_PRIVATE).getInt("GirlTheme", -1);
    }

    private static int background(Setting setting, int button) {
        // Returns the resource id that a theme button's background was created from: the lit _on
        // drawable or the plain one.
        return shadowOf(setting.findViewById(button).getBackground()).getCreatedFromResId();
    }

    @Test
    public void themeButtonsStoreTheThemeLightItAndClose() throws Exception {
        WallpaperService.Engine engine = Host.bindWallpaper(Action.class);
        try {
            Setting setting = openFromPicker().get();
            // Clicking girl1 stores theme 1, lights its button, unlights girl0 and closes the
            // screen.
            setting.findViewById(R.id.girl1).performClick();
            assertEquals(1, theme());
            assertEquals(R.drawable.set1_on, background(setting, R.id.girl1));
            assertEquals(R.drawable.set0, background(setting, R.id.girl0));
            assertTrue(setting.isFinishing());
            // With theme 1, the next frame must not draw the clock background texture.
            FakeGl.Frame frame = FakeGl.awaitFrames(2);
            for (FakeGl.Draw d : frame.draws) {
                assertFalse("no clock with theme 1", Host.textureName(d.texture).equals("tex_clock_digi01_bg"));
            }

            // Reopening the screen shows the stored theme lit. Choosing girl0 then swaps both
            // buttons and stores theme 0.
            setting = openFromPicker().get();
            assertEquals("the stored theme is lit on opening", R.drawable.set1_on, background(setting, R.id.girl1));
            setting.findViewById(R.id.girl0).performClick();
            assertEquals(0, theme());
            assertEquals(R.drawable.set0_on, background(setting, R.id.girl0));
            assertEquals(R.drawable.set1, background(setting, R.id.girl1));
        } finally {
            Host.unbindWallpaper(engine);
        }
    }

    @Test
    public void entryOpensThePostScreenAndResumeKeepsTwoEntries() throws Exception {
        ActivityController<Setting> controller = openFromPicker();
        Setting setting = controller.get();
        assertEquals(2, setting.getPreferenceScreen().getPreferenceCount());
        // A pause and resume must not add the two preferences a second time.
        controller.pause().resume();
        assertEquals(2, setting.getPreferenceScreen().getPreferenceCount());

        ListView list = setting.getListView();
        // The list items are populated before child 1 is read; that entry opens the post screen.
        shadowOf(list).populateItems();
        View entry = list.getChildAt(1);
        list.performItemClick(entry, 1, list.getItemIdAtPosition(1));
        Intent started = shadowOf(setting).getNextStartedActivity();
        assertEquals(SNSPostActivity.class.getName(), started.getComponent().getClassName());
    }
}
