/*
 * Runs the Action wallpaper under FakeGl and checks the textures, quad counts and vertex data of
 * the frames it draws. Each test starts at 12:30 local time, set by hour(), with the wallpaper
 * bound. @After unbinds, restores the default time zone and the preview flag, and requires that no
 * engine error was recorded. frameAfter makes a change inside the engine's lockKey and returns the
 * first frame counted after it. textures() names each draw's texture through Host.textureName, and
 * quad counts are a draw's count divided by 6.
 */
package sharp.jp.android.shootingstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.service.wallpaper.WallpaperService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import jp.co.teltetia.livewallpaper_lib.MyWallpaperService;
import testsupport.FakeGl;
import testsupport.Host;
import testsupport.ProtoTestRunner;
import testsupport.ShadowWallpaperEngine;

/** The wallpaper as the system runs it: scene, taps, scrolling and the sprite batches. */
@RunWith(ProtoTestRunner.class)
public class WallpaperTest {
    /**
     * Saves the default zone so it can be restored after each test, because hour() replaces it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private WallpaperService.Engine engine;

    @Before
    public void bind() {
        hour(12);
        engine = Host.bindWallpaper(Action.class);
    }

    @After
    public void unbind() throws InterruptedException {
        Host.unbindWallpaper(engine);
        TimeZone.setDefault(zone);
        ShadowWallpaperEngine.preview = false;
        assertNull(Host.engineError);
    }

    /** Makes it hh:30 now, local time, by the zone's offset. */
    private static void hour(int hh) {
        // An offset of hh:30 minus the time since midnight UTC makes local time hh:30. For
        // example, at 03:10 UTC (11 400 000 ms), hour(12) sets 43 200 000 + 1 800 000 − 11 400 000
        // = 33 600 000 ms, which is 9 h 20 min, and 03:10 plus that is 12:30.
        long sinceMidnight = System.currentTimeMillis() % 86_400_000L;
        TimeZone.setDefault(new SimpleTimeZone((int) (hh * 3_600_000L + 1_800_000L - sinceMidnight), "test"));
    }

    /** Makes the change between two frames and returns the first frame drawn after it. */
    private FakeGl.Frame frameAfter(Runnable change) throws InterruptedException {
        int mark;
        // The change and the frame mark both happen inside lockKey, so the frame awaited after the
        // mark is drawn after the change.
        synchronized (((MyWallpaperService.MyEngine) engine).lockKey) {
            change.run();
            mark = FakeGl.frameCount();
        }
        return FakeGl.awaitFrame(mark + 1);
    }

    private static List<String> textures(FakeGl.Frame frame) {
        List<String> names = new ArrayList<>();
        for (FakeGl.Draw d : frame.draws) {
            names.add(Host.textureName(d.texture));
        }
        return names;
    }

    @Test
    public void frameDrawsTheDaySceneWithTheClockWhileThemeIsZero() throws InterruptedException {
        // At 12:30 with theme 0 there are six draws, and the last one, tex_clock_digi01_bg, is the
        // clock. Each count / 6 gives the number of quads in a draw.
        FakeGl.Frame frame = FakeGl.awaitFrames(2);
        assertEquals(List.of("tex0", "tex6", "tex3", "tex3", "tex6", "tex_clock_digi01_bg"), textures(frame));
        assertEquals(1, frame.draws.get(0).count / 6);
        assertTrue("3000 stars and the shooting stars", frame.draws.get(2).count / 6 >= 3001);
        assertEquals("yama1 and yama0", 2, frame.draws.get(3).count / 6);
        assertEquals("month, day, weekday, hh:mm", 9, frame.draws.get(5).count / 6);
        assertSame("the clock is cut from its own texture", Assets.texAll7, Assets.kazu[0].texture);
        assertSame(Assets.texAll3, Assets.bg.texture);
        assertSame(Assets.texAll6, Assets.yama0.texture);
        assertSame(Assets.texAll10, Assets.bg2.texture);

        Context context = RuntimeEnvironment.getApplication();
        // Storing theme 1 removes the clock draw from the next frame.
        frame = frameAfter(() -> context.getSharedPreferences(Action.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putInt("GirlTheme", 1).commit());
        assertEquals(List.of("tex0", "tex6", "tex3", "tex3", "tex6"), textures(frame));
    }

    @Test
    public void eachTimeBandHasItsBackgroundUpperLayerAndMountains() throws InterruptedException {
        // Each pair of hours lies on either side of a band change: 6 and 7, 15 and 16, 18 and 19.
        // Draws 0, 1 and 3 are checked, and draw 4 repeats the texture of draw 1.
        int[] hours = {6, 7, 15, 16, 18, 19};
        String[][] expected = {
                {"tex2", "tex8", "tex5"}, {"tex0", "tex6", "tex3"}, {"tex0", "tex6", "tex3"},
                {"tex1", "tex7", "tex4"}, {"tex1", "tex7", "tex4"}, {"tex2", "tex8", "tex5"}};
        for (int i = 0; i < hours.length; i++) {
            int hh = hours[i];
            List<String> drawn = textures(frameAfter(() -> hour(hh)));
            assertArrayEquals("at " + hh + ":30", expected[i],
                    new String[] {drawn.get(0), drawn.get(1), drawn.get(3)});
            assertEquals(expected[i][1], drawn.get(4));
        }
    }

    /** Whether a shooting star's pivot corner (its fourth vertex) lies in the box. */
    private static boolean shootingStarIn(FakeGl.Draw stars, float x0, float x1, float y0, float y1) {
        // Quads from 3000 on come after the 3000 fixed stars in the star batch.
        for (int s = 3000; s < stars.count / 6; s++) {
            float x = stars.x(s * 6 + 4);
            float y = stars.y(s * 6 + 4);
            if (x > x0 && x < x1 && y > y0 && y < y1) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tapStartsAShootingStarAtThePoint() throws InterruptedException {
        FakeGl.awaitFrames(2);
        // 540 x 600 px is (288, 320) in stage units at the centred scroll; the pivot corner is 2
        // units right of the point, and the first frame moves it by one small step.
        FakeGl.Frame frame = frameAfter(() -> Host.tap(engine, 540, 600));
        assertTrue("a shooting star at the tap", shootingStarIn(frame.draws.get(2), 286, 294, 316, 324));
        // It then falls, along positive y at 35 to 144 degrees, in the frames that follow.
        frame = FakeGl.awaitFrame(frame.number + 2);
        assertTrue("the shooting star falls", shootingStarIn(frame.draws.get(2), 250, 330, 320.5f, 360));
    }

    @Test
    public void meteorRingWrapsAtTwoHundred() throws InterruptedException {
        FakeGl.awaitFrames(2);
        FakeGl.Frame frame = frameAfter(() -> {
            for (int i = 0; i < 250; i++) {
                Host.tap(engine, 540, 600);
            }
        });
        // There are 250 taps but only 200 shooting stars are kept: 3000 + 200 + 1 overlay = 3201,
        // and the next frame keeps that count.
        assertEquals("3000 stars, all 200 shooting stars and the overlay", 3201, frame.draws.get(2).count / 6);
        assertEquals(3201, FakeGl.awaitFrames(1).draws.get(2).count / 6);
    }

    @Test
    public void scrollEasesNearerLayersFurtherAndPreviewStaysCentred() throws InterruptedException {
        FakeGl.Frame centred = FakeGl.awaitFrames(2);
        float bg = centred.draws.get(0).x(0);
        float mountain = centred.draws.get(3).x(6);

        // Scrolling to offset 1 moves the mountains only part of the way in the first frame, by
        // between 1 and 100 units.
        FakeGl.Frame first = frameAfter(() -> Host.scroll(engine, 1f));
        float step = first.draws.get(3).x(6) - mountain;
        assertTrue("eases: " + step, step < -1 && step > -100);

        FakeGl.Frame settled = FakeGl.awaitFrames(200);
        // The view is 448 stage units narrower than the stage, so half a scroll is 224.
        assertEquals(-224f, settled.draws.get(3).x(6) - mountain, 0.5f);
        // The background moves 0.4 of the mountains' shift: −224 × 0.4 = −89.6.
        assertEquals(-224f * 0.4f, settled.draws.get(0).x(0) - bg, 0.5f);

        // The 200 frames let the view settle in preview mode before scroll(0). The mountains then
        // sit at the centred x and are still there 50 frames later.
        ShadowWallpaperEngine.preview = true;
        FakeGl.awaitFrames(200);
        settled = frameAfter(() -> Host.scroll(engine, 0f));
        assertEquals(mountain, settled.draws.get(3).x(6), 0.5f);
        assertEquals(mountain, FakeGl.awaitFrames(50).draws.get(3).x(6), 0.5f);
    }

    @Test
    public void spritesReachDrawElementsWithTheBatchIndicesAndVertexLayout() throws InterruptedException {
        FakeGl.Draw bg = FakeGl.awaitFrames(2).draws.get(0);
        // The first background sprite is one quad: triangles 0, 1, 2 and 2, 3, 0 over four
        // vertices.
        assertEquals(GL10.GL_TRIANGLES, bg.mode);
        assertArrayEquals(new short[] {0, 1, 2, 2, 3, 0}, bg.indices);
        assertEquals(8, bg.stride);
        assertEquals(2, bg.size);
        float x = bg.vertices[0];
        // x, y, r, g, b, a, u, v: left top, left bottom, right bottom, right top.
        assertArrayEquals(new float[] {
                x, 0, 1, 1, 1, 1, 0, 0,
                x, 1024, 1, 1, 1, 1, 0, 1,
                x + 1024, 1024, 1, 1, 1, 1, 1, 1,
                x + 1024, 0, 1, 1, 1, 1, 1, 0}, Arrays.copyOf(bg.vertices, 32), 0.001f);
        assertEquals(bg.texStride, 8);
        assertArrayEquals(new float[] {0, 0}, Arrays.copyOf(bg.texCoords, 2), 0f);

        FakeGl.Draw stars = FakeGl.lastFrame().draws.get(2);
        // The star batch's second quad uses vertices 4 to 7 in the same pattern, so each quad is
        // offset by 4.
        assertArrayEquals(new short[] {4, 5, 6, 6, 7, 4}, Arrays.copyOfRange(stars.indices, 6, 12));
    }
}
