/*
 * Runs the wallpaper library end to end under Robolectric by binding LibWallpaper, a small
 * wallpaper whose engine builds a two-content scene, and reading the frames that FakeGl records.
 * Each engine test binds through bind(), then waits on FakeGl frame counts while it moves
 * ShadowSystemClock or changes engine state. Content draws are checked in order by their OpenGL
 * texture names, which texture() looks up from the engine's image list. The @After hook unbinds
 * and requires that no engine error was recorded. The last two tests call the colour picker
 * settings and the DrawSystem and Rotation3D helpers directly, without an engine.
 */
package jp.co.teltetia.livewallpaper_lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import jp.co.teltetia.livewallpaper_lib_drawlogic.DrawSystem;
import jp.co.teltetia.livewallpaper_lib_drawlogic.Rotation3D;
import sharp.jp.android.shootingstar.R;
import testsupport.FakeGl;
import testsupport.Host;
import testsupport.ProtoTestRunner;

/** The library's parts, through its classes as a wallpaper built on it calls them. */
@RunWith(ProtoTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {

    /** A wallpaper built on the library: the caller's part. */
    public static class LibWallpaper extends MyWallpaperService {
        @Override
        public Engine onCreateEngine() {
            return new LibEngine(getApplicationContext());
        }

        /**
         * Counts trialFunc calls and lets a test ask for a content to be unset from inside the
         * frame hook. Both fields are volatile so that a value written on one thread is seen by
         * the other.
         */
        public class LibEngine extends MyEngine {
            volatile int trialCalls;
            /** A content that the next frame's hook unsets. */
            volatile String unsetInFrame;

            public LibEngine(Context context) {
                super(context);
            }

            @Override
            public String prefName() {
                return "libwallpaper";
            }

            @Override
            public boolean isSensorUsing() {
                return true;
            }

            @Override
            public int[] useSensor() {
                // Read as a sensor type followed by its delay: the accelerometer at game rate,
                // which sensorEventsAndBatteryReachTheEngine depends on.
                return new int[] {Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME};
            }

            @Override
            public void startAction(GL10 gl) {
                // Two trial days. trialCallsTrialFuncOnlyAfterItsDays stores a start just under
                // two days back and expects no call, then three days back and expects one.
                setTrial(2);
                setViewSize(720, 1280);
                // star switches between two images every 1000 ms and moves by (100, 50) over 1000
                // ms. At 500 ms it sits near (50, 25); from 1000 ms on it sits at (100, 50) and
                // shows set1.
                MyContent star = set("star");
                star.addImage(R.drawable.set0, 1000);
                star.addImage(R.drawable.set1, 1000);
                star.startImage(true);
                MyAnim move = new MyAnim(1000);
                move.toMove(100, 50);
                star.addAnim(move);
                star.startAnim();
                // star at z 0.5 and back at -0.5 put back first in draw order; the test later
                // raises back to 1 to reverse that order.
                setZ("star", 0.5f);
                set("back").addImage(R.drawable.twno);
                setZ("back", -0.5f);
            }

            @Override
            public void trialFunc() {
                trialCalls++;
            }

            /**
             * Unsets the requested content inside the frame hook and clears the request, so the
             * removal happens once, during a frame rather than on the test's thread.
             */
            @Override
            public void roopAction(long nowTime, long oneTime, float xOffset, float yOffset) {
                if (unsetInFrame != null) {
                    unset(unsetInFrame);
                    unsetInFrame = null;
                }
            }
        }
    }

    private LibWallpaper.LibEngine engine;

    /**
     * The cast holds because LibWallpaper's onCreateEngine only ever returns a LibEngine.
     */
    private void bind() {
        engine = (LibWallpaper.LibEngine) Host.bindWallpaper(LibWallpaper.class);
    }

    @After
    public void unbind() throws InterruptedException {
        // Tests that never bind leave engine null, so there is nothing to unbind or check.
        if (engine != null) {
            Host.unbindWallpaper(engine);
            assertNull(Host.engineError);
        }
    }

    /**
     * Waits for the engine's thread: the tasks queued now run before a first mark, and those that
     * they queue (the next frame, a background frame) before a second.
     */
    private void drainEngineThread() throws Exception {
        ExecutorService executor = ReflectionHelpers.getField(engine, "executor");
        executor.submit(() -> {}).get();
        executor.submit(() -> {}).get();
    }

    private int texture(String key, int image) {
        MyContent content = engine.get(key);
        // Maps the content's image slot to its resource id through imageIdList, then to the GL
        // texture name held by myContentImages; FakeGl records that name for each draw.
        return engine.myContentImages.getOpenGLID(content.imageIdList.get(image));
    }

    /** The textures of the frame's content draws (glDrawArrays), in draw order. */
    private static List<Integer> contentTextures(FakeGl.Frame frame) {
        List<Integer> textures = new ArrayList<>();
        for (FakeGl.Draw d : frame.draws) {
            // Draws made with an index buffer are left out, so only glDrawArrays draws count as
            // content draws here.
            if (d.indices == null) {
                textures.add(d.texture);
            }
        }
        return textures;
    }

    @Test
    public void contentSpritesAnimateTweenAndDrawInZOrder() throws InterruptedException {
        bind();
        // Waiting two frames returns a frame drawn after startAction built the scene. At time 0,
        // back (z -0.5) comes before star (z 0.5), and star shows image 0 at x near 0.
        FakeGl.Frame frame = FakeGl.awaitFrames(2);
        assertEquals(List.of(texture("back", 0), texture("star", 0)), contentTextures(frame));
        MyContent star = engine.get("star");
        assertEquals(0f, star.nowX, 1f);

        // Halfway through the 1000 ms move, the tween gives (100, 50) × 0.5 = (50, 25).
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        FakeGl.awaitFrames(2);
        assertEquals(50f, star.nowX, 0.5f);
        assertEquals(25f, star.nowY, 0.5f);

        // At 1500 ms in total the move has ended at (100, 50), and the image timer, at 1000 ms per
        // image, has moved on to set1.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        frame = FakeGl.awaitFrames(2);
        assertEquals("the second image after 1000 ms", List.of(texture("back", 0), texture("star", 1)),
                contentTextures(frame));
        assertEquals(100f, star.nowX, 0.1f);
        assertEquals(50f, star.nowY, 0.1f);

        // With back at z 1 and star at z 0.5, star now draws first.
        engine.setZ("back", 1f);
        frame = FakeGl.awaitFrames(2);
        assertEquals(List.of(texture("star", 1), texture("back", 0)), contentTextures(frame));

        // Side by side draws the scene once per half, so the z-ordered list appears twice.
        engine.startSideBySide();
        frame = FakeGl.awaitFrames(2);
        assertEquals("once for each half", List.of(texture("star", 1), texture("back", 0),
                texture("star", 1), texture("back", 0)), contentTextures(frame));

        int back = texture("back", 0);
        // The next frame's roopAction unsets star before drawing, so each half draws only back.
        engine.unsetInFrame = "star";
        frame = FakeGl.awaitFrames(2);
        assertEquals("unset by the frame's own hook", List.of(back, back), contentTextures(frame));
    }

    @Test
    public void removingTheShownLastImageShowsTheNewLastAndTheCentreFollowsTheBasePoint()
            throws InterruptedException {
        bind();
        // Waits for a first frame so that the engine's scene exists before a content is added to
        // it.
        FakeGl.awaitFrames(1);
        MyContent pair;
        // The content is added, shown at image 1, and that image removed, all inside lockKey. Slot
        // 0 is then the only image left, and a later frame has to draw it.
        synchronized (engine.lockKey) {
            pair = engine.set("pair");
            pair.addImage(R.drawable.set0);
            pair.addImage(R.drawable.set1);
            pair.nowImage = 1;
            pair.removeImage(1);
        }
        assertTrue(contentTextures(FakeGl.awaitFrames(2)).contains(texture("pair", 0)));

        // Turning about the default centre base point leaves the centre where it was.
        pair.nowX = 10;
        pair.nowY = 20;
        pair.nowDegrees = 90;
        // With the base point at the default centre, a 90 degree turn leaves the centre at (10 +
        // width/2, 20 + height/2), and getCenterP gives the same x.
        assertEquals(10 + pair.getWidth() / 2, pair.getCenterX(), 1e-3f);
        assertEquals(20 + pair.getHeight() / 2, pair.getCenterY(), 1e-3f);
        assertEquals(pair.getCenterX(), pair.getCenterP().x, 1e-3f);
    }

    @Test
    public void showingTheWallpaperAgainKeepsOneFrameLoop() throws Exception {
        bind();
        // The colour is set with true and the wallpaper is shown a second time. Hiding must then
        // add exactly one frame, the background-only one; a second frame loop left running would
        // add more frames.
        engine.setBgColor(0xFF102030, true);
        engine.onVisibilityChanged(true);
        FakeGl.awaitFrames(2);
        int mark;
        // The hide and the frame mark are both taken inside lockKey, so any frame counted after
        // the mark comes after the hide.
        synchronized (engine.lockKey) {
            engine.onVisibilityChanged(false);
            mark = FakeGl.frameCount();
        }
        // Draining the engine thread lets the queued background frame run before the count is
        // read.
        drainEngineThread();
        assertEquals("one background-only frame", mark + 1, FakeGl.frameCount());
    }

    @Test
    public void withoutAnEglConfigTheEngineStartsNothingAndDrawsNothing() throws Exception {
        // noConfig leaves the engine without an EGL config. It is reset in finally so later tests
        // get a normal surface.
        FakeGl.noConfig = true;
        try {
            int before = FakeGl.frameCount();
            bind();
            // Without a config, no scene is built (star is absent), no frame is drawn and no error
            // is recorded.
            drainEngineThread();
            assertNull(Host.engineError);
            assertNull(engine.get("star"));
            assertEquals(before, FakeGl.frameCount());
        } finally {
            FakeGl.noConfig = false;
        }
    }

    @Test
    public void hitTestIsTrueInsideTheContentOnly() throws InterruptedException {
        bind();
        FakeGl.awaitFrames(2);
        MyContent back = engine.get("back");
        // A point at half the content's width and height hits it; a point 40 past both sizes
        // misses.
        assertTrue(engine.isTouch("back", back.getWidth() / 2, back.getHeight() / 2));
        assertFalse(engine.isTouch("back", back.getWidth() + 40, back.getHeight() + 40));
    }

    @Test
    public void trialCallsTrialFuncOnlyAfterItsDays() throws InterruptedException {
        bind();
        FakeGl.awaitFrames(2);
        // On the first start no day is stored yet, so the library records one and does not call
        // trialFunc.
        assertEquals("the first start records the day", 0, engine.trialCalls);
        // pref0 and its key hold the recorded start time; the test rewrites that value to move the
        // start back.
        SharedPreferences start = engine.myContext.getSharedPreferences("pref0", Context.MODE_PRIVATE);
        long day = 24L * 60 * 60 * 1000;

        // The start is set to two days less one minute ago, still inside the two trial days set by
        // setTrial(2).
        start.edit().putLong("key", System.currentTimeMillis() - day - day + 60_000).commit();
        restart();
        assertEquals("within two days", 0, engine.trialCalls);

        // Three days ago is past the trial, so the restart calls trialFunc once.
        start.edit().putLong("key", System.currentTimeMillis() - 3 * day).commit();
        restart();
        assertEquals("past them", 1, engine.trialCalls);
    }

    private void restart() throws InterruptedException {
        // A surface change runs the trial check again, and two frames let the restarted scene
        // draw.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, Host.WIDTH, Host.HEIGHT);
        FakeGl.awaitFrames(2);
    }

    @Test
    public void sensorEventsAndBatteryReachTheEngine() throws InterruptedException {
        bind();
        // Robolectric's sensor manager starts with no accelerometer. One is added, then visibility
        // is toggled off and on so the engine registers again while the sensor is present.
        SensorManager sensors = ReflectionHelpers.getField(engine, "sensorManager");
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0f, 9.8f, 0f}).build();
        // The shadow delivers the event to registered listeners. getSensor then returns that same
        // event, and null for a type that was never sent.
        shadowOf(sensors).sendSensorEventToListeners(event);
        assertSame(event, engine.getSensor(Sensor.TYPE_ACCELEROMETER));
        assertNull(engine.getSensor(Sensor.TYPE_GYROSCOPE));

        // Level 45 on a scale of 50 gives 45 × 100 / 50 = 90 percent.
        engine.myContext.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // Broadcasts are delivered on the main looper, so it is run until idle before the values
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90, engine.getBatteryValue());
        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, engine.getBatteryStatus());
    }

    @Test
    public void colourPickerStoresThePickedColourAndFollowsThePreference() {
        // Builds a settings activity with an empty screen so that the colour preference, keyed
        // bgColor, can be added and given a row view.
        MySetting activity = Robolectric.buildActivity(MySetting.class).setup().get();
        PreferenceScreen screen = activity.getPreferenceManager().createPreferenceScreen(activity);
        activity.setPreferenceScreen(screen);
        MyColorPickerDialog preference = new MyColorPickerDialog(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.key, "bgColor").build());
        screen.addPreference(preference);
        ListView list = activity.getListView();
        preference.getView(null, list);
        preference.getView(null, list);

        // onClick is called by reflection, and it shows the ColorPickerDialog that the next line
        // fetches.
        ReflectionHelpers.callInstanceMethod(preference, "onClick");
        MyColorPickerDialog.ColorPickerDialog dialog = (MyColorPickerDialog.ColorPickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.picker.setColor(0xFF0000FF);
        // Child 1 of the picker's parent is the button that stores the picked colour and closes
        // the dialog.
        ViewGroup layout = (ViewGroup) dialog.picker.getParent();
        ((Button) layout.getChildAt(1)).performClick();
        SharedPreferences prefs = preference.getSharedPreferences();
        assertEquals(0xFF0000FF, prefs.getInt("bgColor", 0));
        assertFalse(dialog.isShowing());

        // Writing the preference directly has to update both the open picker and the color field
        // of myCircleView.
        prefs.edit().putInt("bgColor", 0x8000FF00).commit();
        assertEquals(0x8000FF00, dialog.picker.getColor());
        Object circle = ReflectionHelpers.getField(preference, "myCircleView");
        assertEquals(0x8000FF00, (int) ReflectionHelpers.getField(circle, "color"));

        // Laid out below and right of its parent's corner, at 400x600 the black dot is centred at
        // (49, 511) in the view's own coordinates.
        MyColorPickerView placed = new MyColorPickerView(activity);
        placed.layout(50, 80, 450, 680);
        placed.draw(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));
        placed.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 49, 511, 0));
        assertEquals(Color.BLACK, placed.getColor());
    }

    @Test
    public void drawingHelpersSplitQuadsAndRotateCorners() {
        // FakeGl collects draws until eglSwapBuffers ends the frame, so the five draws below end
        // up in lastFrame.
        GL10 gl = (GL10) FakeGl.gl();
        // Corners (0,0), (10,0), (0,20) and (10,20) are corners 0 to 3 of a quad drawn with
        // texture 7.
        DrawSystem.draw(gl, new float[] {0, 0, 10, 0, 0, 20, 10, 20}, 7, 1);
        // Each 3D turn after a draw with per-vertex colours draws in the constant white.
        float[] one = {1f};
        float[] uvs = {0, 0, 1, 1};
        float[] rgba = new float[4];
        DrawSystem.draw(gl, new float[8], uvs, rgba, 7, 1);
        DrawSystem.draw3Drota(gl, new Rotation3D[] {new Rotation3D()}, one, one, one, one, one, one, one, one,
                one, one, one, uvs, 7, 1);
        DrawSystem.draw(gl, new float[8], uvs, rgba, 7, 1);
        DrawSystem.draw3DrotaCenter(gl, new Rotation3D[] {new Rotation3D()}, one, one, one, one, one, one, one,
                one, one, one, one, uvs, 7, 1);
        ((EGL10) FakeGl.egl()).eglSwapBuffers(null, null);
        List<FakeGl.Draw> draws = FakeGl.lastFrame().draws;
        // Draws 1 and 3 use per-vertex colours. Draws 2 and 4 are the 3D turns that follow them,
        // and each of those has to come with the colour array off.
        assertTrue(draws.get(1).colorArray);
        assertFalse(draws.get(2).colorArray);
        assertTrue(draws.get(3).colorArray);
        assertFalse(draws.get(4).colorArray);
        FakeGl.Draw quad = draws.get(0);
        assertEquals(GL10.GL_TRIANGLES, quad.mode);
        assertEquals(7, quad.texture);
        assertEquals(6, quad.count);
        // The quad becomes two triangles, corners 0, 2, 1 and 1, 2, 3, which gives six vertices.
        assertArrayEquals(new float[] {0, 0, 0, 20, 10, 0, 10, 0, 0, 20, 10, 20}, quad.vertices, 0f);
        assertArrayEquals(new float[] {0, 0, 0, 1, 1, 0, 1, 0, 0, 1, 1, 1}, quad.texCoords, 0f);

        Rotation3D corners = new Rotation3D();
        corners.update(10, 20, 5, 4, 2, 0, 0, 90);
        // Corner 0 is (-2, 1); a quarter turn about z takes (x, y) to (y, -x).
        assertEquals(11f, corners.x[0], 1e-5f);
        assertEquals(22f, corners.y[0], 1e-5f);
        assertEquals(5f, corners.z[0], 1e-5f);
        // Corner 3 is the opposite corner, (2, -1). The turn takes it to (-1, -2), which gives 9
        // and 18.
        assertEquals(9f, corners.x[3], 1e-5f);
        assertEquals(18f, corners.y[3], 1e-5f);
    }
}
