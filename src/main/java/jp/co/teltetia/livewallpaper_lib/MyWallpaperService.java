/*
 * Runs an OpenGL ES 1.x live wallpaper. Its scene is a set of keyed, z-ordered 2D contents that
 * subclasses create and animate through hook methods. Engine callbacks arrive on the main thread
 * and mostly just queue Runnables on one single-thread executor. That executor creates the EGL
 * context, so it makes the GL calls in submission order, and most of its Runnables hold lockKey.
 * setViewSize sets a design-size canvas that uiPer scales to fit the surface, and the launcher's
 * scroll offset, optionally eased, shifts contents horizontally. Touches, taps, sensor events and
 * battery data are gathered on the main thread and reach the render thread through locked
 * collections or MyCommon.
 */
package jp.co.teltetia.livewallpaper_lib;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLU;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import jp.co.teltetia.livewallpaper_lib_drawlogic.TextureManager;

/**
 * ライブ壁紙のライブラリ
 */
public class MyWallpaperService extends WallpaperService {
    /**
     * Each call builds a separate engine with its own executor and contents. Engines share only
     * the static MyCommon.delateBuffer flag and the preferences file.
     */
    @Override
    public Engine onCreateEngine() {
        return new MyEngine(getApplicationContext());
    }

    /**
     * OpenGLで描画する壁紙エンジン
     */
    public class MyEngine extends Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener {
        /**
         * Fractions for myTopType. sizeExecute multiplies the surplus design height by this value,
         * so 0 keeps the top, 0.5 centres the crop and 1 keeps the bottom.
         */
        public static final float Y_CENTER = 0.5f;
        public static final float Y_TOP = 0;
        public static final float Y_BOTTOM = 1.0f;
        /**
         * Fixed scroll fractions for setPreviewX, which replaces the launcher offset while
         * isPreview() is true.
         */
        public static final float PREVIEW_LEFT = 0f;
        public static final float PREVIEW_CENTER = 0.5f;
        public static final float PREVIEW_RIGHT = 1.0f;
        /**
         * Anchors for content.easePoint and getEaseEach that choose how a layer eased faster than
         * the page lines up with the design canvas.
         */
        public static final int EASEPT_LEFT = 0;
        public static final int EASEPT_CENTER = 1;
        public static final int EASEPT_RIGHT = 2;
        /**
         * Same values as the orientation constants in Configuration, so getOrientation can be
         * compared with either set.
         */
        public static final int ORIENTATION_PORTRAIT = 1;
        public static final int ORIENTATION_LANDSCAPE = 2;
        public static final int ORIENTATION_SQUARE = 3;
        /**
         * Actions passed to touchAction. A cancelled gesture is reported as TOUCH_UP and a
         * launcher tap as TOUCH_TAP.
         */
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_MOVE = 1;
        public static final int TOUCH_UP = 2;
        public static final int TOUCH_TAP = 3;
        /**
         * Maps 0 to 255 color and alpha channels into the 0 to 1 range GL expects, so 128 becomes
         * about 0.502.
         */
        private static final float myGL256 = (1.0f / 255.0f);
        /**
         * デバックログの出力ON / OF
         */
        public boolean debugFlag = false;
        /**
         * コンテキスト
         */
        public Context myContext = null;
        /**
         * 壁紙のID（デバック用）
         */
        public int myId = 0;
        /**
         * OpenGL関連
         */
        public GL10 gl;
        /**
         * プリファレンス
         */
        SharedPreferences prefs = null;
        SharedPreferences.Editor prefsEditor = null;
        /**
         * Scroll easing used when setAllEasing is on: mGoalX is the target baseX, mEaseX is the
         * drawn position and mLastX is the previous mEaseX.
         */
        private float mLastX = 0;
        private float mGoalX = 0;
        private float mEaseX = 0;
        /**
         * Rereads time zone, orientation and display metrics after a size change or on becoming
         * visible, then lets the subclass react through reStartAction. isRestart makes the next
         * single-view frame jump the eased scroll straight to its goal instead of gliding.
         * offWidthForEase equals the offsetWidth that sizeExecute derives: a 1440-wide design on a
         * 720-wide view at uiPer 1 gives 720, and getEaseEach uses it.
         */
        private Runnable reStartCommand = new Runnable() {
            @Override
            public void run() {
                synchronized (lockKey) {
                    myCommon.resetTimeZone();
                    Configuration conf =
                            myContext.getResources().getConfiguration();
                    myOrientation = conf.orientation;
                    myDisplayMetrics =
                            myContext.getResources().getDisplayMetrics();
                    if (isTrial) {
                        trial();
                    }
                    reStartAction(viewWidth, viewHeight);
                    isRestart = true;
                    offWidthForEase = myWidth - (viewWidth / getUiPer());

                }
            }
        };
        /**
         * EGL objects created by initOpenGL and released by endOpenGL, used only on the executor
         * thread.
         */
        private EGL10 egl;
        private EGLDisplay mEglDisplay;
        private EGLSurface mEglSurface;
        private EGLConfig mEglConfig;
        private EGLContext mEglContext;
        /**
         * Texture coordinates shared by every quad, built once in the constructor.
         */
        private FloatBuffer textureBuffer;
        /**
         * A single thread, so queued commands run strictly in order and the EGL context stays
         * current on the one thread that made it.
         */
        private ExecutorService executor;
        /**
         * Number of drawCommand copies queued but not yet started.
         */
        private final AtomicInteger drawQueued = new AtomicInteger();
        /**
         * The frame loop re-queues itself while visible. Any other command queued meanwhile runs
         * between two frames on the same thread. Once hidden the loop stops, and a single
         * background-only frame is queued only when setBgColor was given endFlag true. A copy
         * that finds another still queued (drawQueued) returns, so only one loop runs.
         */
        private Runnable drawCommand = new Runnable() {
            @Override
            public synchronized void run() {
                // For example, becoming visible while a frame is already queued leaves two copies
                // and a count of 2. The first copy drops the count to 1 and returns, and the
                // second drops it to 0 and draws, so frames never double up.
                if (drawQueued.decrementAndGet() > 0) {
                    return;
                }
                synchronized (lockKey) {
                    drawFrame();
                    // The count is raised before the copy is queued, so it never falls below the
                    // number of queued copies, which the check above relies on.
                    if (isVisible) {
                        drawQueued.incrementAndGet();
                        executor.execute(drawCommand);
                    } else {
                        if (myLastDrawFlag) {
                            // onDestroy may already have shut the executor down, and execute would
                            // then throw.
                            if (!executor.isShutdown()) {
                                executor.execute(lastDrawCommand);
                            }
                        }
                    }
                }
            }
        };
        private Runnable lastDrawCommand = new Runnable() {
            @Override
            public void run() {
                synchronized (lockKey) {
                    gl.glClearColor(bgColorR * myGL256, bgColorG * myGL256, bgColorB * myGL256, bgColorA * myGL256);
                    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
                    egl.eglSwapBuffers(mEglDisplay, mEglSurface);
                }
            }
        };
        /**
         * Removes every content under lockKey so the removal cannot overlap a frame.
         * onSurfaceCreated queues it before its startCommand, and onDestroy queues it too.
         */
        private Runnable deleteCommand = new Runnable() {
            @Override
            public void run() {
                synchronized (lockKey) {
                    unsetAll();
                }
            }
        };
        /**
         * Reused rotation matrix for the hit-test canvas while setDisplayDeg is in effect.
         */
        private Matrix canvasMrx = new Matrix();
        private float displayDeg = 0;
        private float offWidthForEase;
        /**
         * Set by setTrial. It enables the trial checks in reStartCommand and drawFrame.
         */
        private boolean isTrial = false;
        /**
         * Both are created in onCreate only when isSensorUsing() is true, and they are registered
         * only while the wallpaper is visible.
         */
        private BroadcastReceiver batteryReceiver;
        private SensorManager sensorManager;
        /**
         * Z value per content key, clamped to −1..1 by setZ. drawFrame sorts a copy of this map to
         * get the draw order.
         */
        private LinkedHashMap<String, Float> myContentZ = new LinkedHashMap<>();
        /**
         * Hour of the last trialAction check. 99 is not a valid hour, so the first call always
         * checks.
         */
        private int mHour = 99;
        private int myOrientation = ORIENTATION_PORTRAIT;
        private DisplayMetrics myDisplayMetrics = null;
        /**
         * Design canvas size from setViewSize. viewWidth and viewHeight hold the surface size in
         * pixels.
         */
        private int myWidth = 100;
        private int myHeight = 100;
        private int viewWidth = 100;
        private int viewHeight = 100;
        /**
         * Surface pixels per design unit, set by sizeExecute.
         */
        private float uiPer = 1f;
        /**
         * Top-left of the visible design window. baseX follows the scroll offset and baseY the
         * vertical crop.
         */
        private float baseX = 0f;
        private float baseY = 0f;
        /**
         * Raw launcher offsets from onOffsetsChanged, each from 0 to 1.
         */
        private float tmpXoffset = 0f;
        private float tmpYoffset = 0f;
        /**
         * Design width hidden off screen, which scrolling pans across.
         */
        private float offsetWidth = 0f;
        private float myTopType = Y_CENTER;
        private float previewX = 0f;
        /**
         * Background color channels from setBgColor, each 0 to 255.
         */
        private int bgColorR = 0;
        private int bgColorG = 0;
        private int bgColorB = 0;
        private int bgColorA = 255;
        private boolean myLastDrawFlag = false;
        /**
         * Latest event per sensor type, replaced by onSensorChanged.
         */
        private LinkedHashMap<Integer, SensorEvent> mySensorEv = new LinkedHashMap<>();

        /**
         * Touches and taps in design coordinates. The main thread queues them and drawFrame drains
         * them, and the list is guarded by its own monitor rather than lockKey.
         */
        private ArrayList<touchInfo> touchArray = new ArrayList<touchInfo>(0);
        /**
         * Half-resolution offscreen bitmap that isTouch uses to rasterise a content's outline and
         * test one pixel.
         */
        private Bitmap touchBitmap = null;
        private Canvas touchCanvas = null;
        private Paint touchPaint = new Paint();
        private Matrix touchMatrix = new Matrix();
        private Path touchPath = new Path();

        /**
         * Frames counted since tmpFrameRateTime, used only for the debug frame-rate log.
         */
        private int tmpFrameRateCount = 0;
        private long tmpFrameRateTime = 0l;
        /**
         * Uptime when onSurfaceChanged last queued a restart.
         */
        private long reStartTime = 0l;

        /**
         * Frame clock: nowTime is this frame's uptime in ms, and oneTime is the ms elapsed since
         * the previous frame.
         */
        private long nowTime = 0l;
        private long oldTime = 0l;
        private long oneTime = 0l;
        private int trialDays = 2;
        /**
         * Side-by-side mode draws the scene twice, into the left and right halves of the surface,
         * shifting each content by its z.
         */
        private boolean mySideBySideFlag = false;
        private float mySideBySidePer = 1;
        /**
         * Content keys with their z values, sorted ascending by z. drawFrame rebuilds this list
         * whenever myOrderFlag is set.
         */
        private ArrayList<Map.Entry<String, Float>> myOrder;
        /**
         * offsetWidth at the previous frame. A change means the layout changed, so easing snaps to
         * the goal instead of gliding.
         */
        private float preOffsetWidth = 0;
        private boolean isRestart = true;
        /**
         * Set once the trial period has run out, which stops trialAction from checking again.
         */
        private boolean mTrial_flag = false;
        private boolean isSensorUse = false;
        /**
         * Written on the main thread and read by the render loop to decide whether to draw, swap
         * and requeue.
         */
        private boolean isVisible = false;
        private boolean isDisplayRota = false;
        /**
         * Scroll step the eased offset took on the last single-view frame.
         */
        private float easeNow = 0f;

        /**
         * The preference file name comes from the overridable prefName. Each constructed engine
         * raises the stored counter and takes it as myId, and firstTime is written only while it
         * still reads as 0.
         */
        public MyEngine(Context myContext) {
            this.myContext = myContext;
            String prefname = prefName();
            prefs = this.myContext.getSharedPreferences(prefname, Context.MODE_PRIVATE);
            prefs.registerOnSharedPreferenceChangeListener(this);
            onSharedPreferenceChanged(prefs, null);
            // The editor must exist before saveIntData below uses it.
            prefsEditor = prefs.edit();
            myId = readIntData("counter") + 1;
            saveIntData("counter", myId);
            if (readLongData("firstTime") == 0) {
                saveLongData("firstTime", System.currentTimeMillis());
            }
            createTextureBuffer();
        }

        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            debug("MyWallPaper", "onCreate Start " + myId);
            setTouchEventsEnabled(true);
            // Every later callback queues onto this executor, so it has to exist before any of
            // them runs.
            executor = Executors.newSingleThreadExecutor();
            isSensorUse = isSensorUsing();
            debug("MyWallPaper", "isSensorUsing()>>>" + isSensorUsing());
            if (isSensorUse) {
                sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                // Stores charging status and a percentage in myCommon. For example, level 45 of
                // scale 50 gives 90.
                batteryReceiver = new BroadcastReceiver() {
                    public void onReceive(Context context, Intent intent) {
                        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                        myCommon.batteryStatus = status;
                        myCommon.batteryValue = ((int) (((float) level / scale) * 100f));
                    }
                };
            }
            debug("MyWallPaper", "onCreate End " + executor.isShutdown() + " ID=" + myId);
        }

        public void onDestroy() {
            super.onDestroy();
            debug("MyWallPaper", "onDestroy Start " + myId);
            // delateVbo is a subclass hook, called only while the shared MyCommon.delateBuffer
            // flag is set, and onSurfaceCreated clears that flag.
            if (MyCommon.delateBuffer) {
                delateVbo(gl);
            }
            TextureManager.deleteAll(gl);
            // Stops the render loop from queuing further frames.
            isVisible = false;
            // The render thread shuts its executor down after unsetAll, so a frame that read
            // isVisible before this still queues its next copy, which then stops. Later execute
            // calls are rejected.
            executor.execute(deleteCommand);
            // The shutdown itself runs on the executor after deleteCommand, so commands queued
            // earlier still run first.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    executor.shutdown();
                }
            });
            debug("MyWallPaper", "onDestroy End " + myId);
        }

        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
            debug("MyWallPaper", "onSurfaceCreated Start " + myId);
            // Clears the shared flag that lets onDestroy call delateVbo.
            MyCommon.delateBuffer = false;
            // Builds EGL, the image store and orientation data on the render thread, then calls
            // startAction so the subclass can create its contents.
            Runnable startCommand = new Runnable() {
                @Override
                public void run() {
                    synchronized (lockKey) {
                        // Without a current context nothing is built on this surface.
                        if (!initOpenGL(false)) {
                            return;
                        }
                        // For one particular renderer string, the 16-bit context is torn down and
                        // rebuilt with an 8-8-8 color configuration.
                        if (gl.glGetString(GL10.GL_RENDERER).equals("Mali-400 MP")) {
                            endOpenGL();
                            if (!initOpenGL(true)) {
                                return;
                            }
                            debug("MyWallPaper", "Surface888 OK " + myId);
                        } else {
                            debug("MyWallPaper", "Surface565 OK " + myId);
                        }
                        // A new image store per surface, tied to the new gl. Contents created by
                        // startAction use it.
                        myContentImages = new MyContentImages(myContext.getResources(), gl);
                        Configuration conf =
                                myContext.getResources().getConfiguration();
                        myOrientation = conf.orientation;
                        myDisplayMetrics =
                                myContext.getResources().getDisplayMetrics();
                        startAction(gl);
                    }
                }
            };
            // Clearing first removes contents made for an earlier surface, so startAction begins
            // from an empty scene.
            executor.execute(deleteCommand);
            executor.execute(startCommand);
            debug("MyWallPaper", "onSurfaceCreated End " + myId);

        }

        /**
         * Sizing is queued before the restart, so reStartCommand and reStartAction see the new
         * uiPer and offsets.
         */
        public void onSurfaceChanged(SurfaceHolder holder, int format, final int width, final int height) {
            super.onSurfaceChanged(holder, format, width, height);
            debug("MyWallPaper", "onSurfaceChanged Start " + myId);
            Runnable sizeCommand = new Runnable() {
                @Override
                public void run() {
                    synchronized (lockKey) {
                        viewWidth = width;
                        viewHeight = height;
                        sizeExecute();
                        settingOpenGL();
                    }
                }
            };
            // onVisibilityChanged reads this time and skips its own restart within 500 ms of this
            // one.
            reStartTime = SystemClock.uptimeMillis();
            executor.execute(sizeCommand);
            executor.execute(reStartCommand);
            debug("MyWallPaper", "onSurfaceChanged End " + myId);

        }

        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            debug("MyWallPaper", "onSurfaceDestroyed Start " + myId);
            // Set before the teardown is queued, so the frame loop stops requeuing and no swap
            // targets the surface being destroyed.
            isVisible = false;
            Runnable endCommand = new Runnable() {
                @Override
                public void run() {
                    // This runs without lockKey and relies on the single executor thread to keep
                    // it from overlapping a frame.
                    endOpenGL();
                }
            };
            executor.execute(endCommand);
            debug("MyWallPaper", "onSurfaceDestroyed End " + myId);

        }

        /**
         * Only stored here. The next frame turns them into baseX.
         */
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            this.tmpXoffset = xOffset;
            this.tmpYoffset = yOffset;
        }

        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            debug("MyWallPaper", "onVisibilityChanged=" + visible + " Start " + myId);
            this.isVisible = visible;
            if (visible) {
                if (isSensorUse) {
                    IntentFilter intentfilter = new IntentFilter();
                    intentfilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                    // The receiver is registered only while visible and unregistered on hide.
                    myContext.registerReceiver(batteryReceiver, intentfilter);
                    // Unregistering first avoids a duplicate registration each time visibility
                    // turns on.
                    sensorManager.unregisterListener(this);
                    // useSensor returns pairs of sensor type and delivery rate, and an odd-length
                    // array registers nothing. For example, a pair of the accelerometer type and
                    // the game delay registers the first accelerometer found.
                    if ((useSensor().length % 2f) == 0f) {
                        for (int ii = 0; ii < useSensor().length; ii = ii + 2) {
                            List<Sensor> sensorList = sensorManager.getSensorList(useSensor()[ii]);
                            if (sensorList.size() > 0) {
                                sensorManager.registerListener(this, sensorList.get(0), useSensor()[ii + 1]);
                            }
                        }
                    }
                }
                if ((SystemClock.uptimeMillis() - reStartTime) > 500l) {
                    executor.execute(reStartCommand);
                }
                // Counted before queueing, matching the check at the top of drawCommand.
                drawQueued.incrementAndGet();
                executor.execute(drawCommand);
            } else {
                if (isSensorUse) {
                    // unregisterReceiver throws if the receiver is not registered, for instance on
                    // a second hide, and that exception is ignored here.
                    try {
                        myContext.unregisterReceiver(batteryReceiver);
                    } catch (Exception e) {
                    }
                    sensorManager.unregisterListener(this);
                }
            }
            debug("MyWallPaper", "onVisibilityChanged=" + visible + " End " + myId);
        }

        /**
         * Converts screen pixels to design coordinates. With uiPer 1.5 and baseX 360, a touch at x
         * 300 becomes 200 + 360 = 560.
         */
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            int x = ((int) ((event.getX() / uiPer) + baseX));
            int y = ((int) ((event.getY() / uiPer) + baseY));
            synchronized (touchArray) {
                // Other actions, such as extra pointers going down, are dropped.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchArray.add(new touchInfo(TOUCH_DOWN, x, y));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchArray.add(new touchInfo(TOUCH_MOVE, x, y));
                        break;
                    case MotionEvent.ACTION_UP:
                        touchArray.add(new touchInfo(TOUCH_UP, x, y));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        touchArray.add(new touchInfo(TOUCH_UP, x, y));
                        break;
                }
            }
        }

        /**
         * Launcher taps arrive here rather than as touch events. They are converted like touches
         * and queued as TOUCH_TAP before the default handling.
         */
        public Bundle onCommand(String action,
                                int x,
                                int y,
                                int z,
                                Bundle extras,
                                boolean resultRequested) {
            if (action.equals(WallpaperManager.COMMAND_TAP)) {
                int x2 = ((int) ((x / uiPer) + baseX));
                int y2 = ((int) ((y / uiPer) + baseY));
                synchronized (touchArray) {
                    touchArray.add(new touchInfo(TOUCH_TAP, x2, y2));
                }
            }
            return super.onCommand(action, x, y, z, extras, resultRequested);

        }

        /**
         * The engine's own bookkeeping keys, counter and firstTime, are filtered out so the
         * constructor's writes never reach prefChangeAction.
         */
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key != null) {
                if (!key.equals("counter") && !key.equals("firstTime")) {
                    prefChangeAction(key);
                }
            }
        }

        /**
         * Runs one frame on the render thread. It drains queued touches into touchAction, resets
         * GL state, rebuilds the z order when needed, and updates scroll and easing through
         * roopAction. It then draws contents with setMainContent, runs the subclass 3D and 2D
         * passes, and swaps.
         */
        synchronized void drawFrame() {
            // gl stays null until a surface's EGL setup has succeeded.
            if (gl == null) {
                return;
            }
            nowTime = SystemClock.uptimeMillis();
            // The count covers two seconds, so half of it is frames per second: 120 frames logs
            // 60.
            if (nowTime > tmpFrameRateTime + 2000l) {
                debug("MyWallPaper", "FrameRate=" + tmpFrameRateCount / 2);
                tmpFrameRateTime = nowTime;
                tmpFrameRateCount = 0;
            }
            tmpFrameRateCount++;

            // Keeps nowTime from falling below the previous frame's time, so oneTime is never
            // negative. On the first frame oldTime is 0, so oneTime equals the whole uptime.
            if (oldTime > nowTime) {
                nowTime = oldTime;
            }
            oneTime = nowTime - oldTime;
            oldTime = nowTime;

            // touchAction runs with touchArray locked, so touch callbacks on the main thread wait
            // until it returns.
            synchronized (touchArray) {
                for (int ii = 0; ii < touchArray.size(); ii++) {
                    touchAction(touchArray.get(ii).mTouchAction,
                            touchArray.get(ii).mX,
                            touchArray.get(ii).mY);
                }
                touchArray.clear();
            }
            // 初期化
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
            gl.glClearColor(bgColorR * myGL256, bgColorG * myGL256, bgColorB * myGL256, bgColorA * myGL256);
            gl.glViewport(0, 0, viewWidth, viewHeight);
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            // Origin at the top-left with y growing downward, matching the touch coordinates.
            GLU.gluOrtho2D(gl, 0, viewWidth, viewHeight, 0);

            // その他設定
            gl.glEnable(GL10.GL_DITHER);
            gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,
                    GL10.GL_FASTEST);
            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glShadeModel(GL10.GL_FLAT);
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glEnable(GL10.GL_BLEND);
            // A source factor of ONE expects premultiplied color, which setMainContent supplies by
            // multiplying RGB by alpha.
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();

            // The sort is stable, so contents with equal z keep their insertion order. Lower z
            // draws first and so appears behind.
            if (myOrderFlag == true) {
                myOrderFlag = false;
                myOrder = new ArrayList<Map.Entry<String, Float>>(myContentZ.entrySet());
                Collections.sort(myOrder, new Comparator<Map.Entry<String, Float>>() {
                    public int compare(Map.Entry<String, Float> o1, Map.Entry<String, Float> o2) {
                        return (o1.getValue()).compareTo(o2.getValue());
                    }
                });
            }

            if (mySideBySideFlag) {

                // Rotates the whole scene by displayDeg about the surface centre.
                if (isDisplayRota) {
                    gl.glTranslatef(viewWidth / 2, viewHeight / 2, 0f);
                    gl.glRotatef(displayDeg, 0, 0, 1);
                    gl.glTranslatef(-viewWidth / 2, -viewHeight / 2, 0f);
                }
                // In preview the fixed previewX replaces the launcher offset. For example,
                // offsetWidth 720 with PREVIEW_CENTER gives baseX 360.
                if (isPreview()) {
                    baseX = offsetWidth * previewX;
                    roopAction(nowTime, oneTime, previewX, tmpYoffset);
                    if (isTrial) {
                        trialAction();
                    }
                } else {
                    baseX = offsetWidth * tmpXoffset;
                    roopAction(nowTime, oneTime, tmpXoffset, tmpYoffset);
                    if (isTrial) {
                        trialAction();
                    }
                }

                // Each frame moves mEaseX by 1/allEaseSp of the remaining gap. With goal 360,
                // start 0 and speed 10, it moves to 36, then 68.4, and so on.
                if (allEaseFlag == true) {
                    mGoalX = baseX;
                    if (preOffsetWidth != offsetWidth) {
                        mEaseX = mGoalX;
                        mLastX = mEaseX;
                    } else {
                        mEaseX += (mGoalX - mLastX) / allEaseSp;
                        mLastX = mEaseX;
                    }
                    preOffsetWidth = offsetWidth;
                }


                // Each half gets its own viewport while the projection still spans the full width,
                // so each copy is squeezed to half width. The second argument is the shift per
                // unit of z, with opposite signs for the two halves. xdpi 320, per 1 and uiPer 1
                // give 16, so z 1 moves +16 on the left and −16 on the right.
                gl.glViewport(0, 0, viewWidth / 2, viewHeight);
                setMainContent(nowTime, (myDisplayMetrics.xdpi / 20 * mySideBySidePer) / uiPer);

                gl.glViewport(viewWidth / 2, 0, viewWidth / 2, viewHeight);
                setMainContent(nowTime, -(myDisplayMetrics.xdpi / 20 * mySideBySidePer) / uiPer);

            } else {
                gl.glViewport(0, 0, viewWidth, viewHeight);

                if (isDisplayRota) {
                    gl.glTranslatef(viewWidth / 2, viewHeight / 2, 0f);
                    gl.glRotatef(displayDeg, 0, 0, 1);
                    gl.glTranslatef(-viewWidth / 2, -viewHeight / 2, 0f);
                }

                if (isPreview()) {
                    baseX = offsetWidth * previewX;
                    roopAction(nowTime, oneTime, previewX, tmpYoffset);
                    if (isTrial) {
                        trialAction();
                    }
                } else {
                    baseX = offsetWidth * tmpXoffset;
                    roopAction(nowTime, oneTime, tmpXoffset, tmpYoffset);
                    if (isTrial) {
                        trialAction();
                    }
                }
                if (allEaseFlag == true) {
                    mGoalX = baseX;
                    // Here a restart also jumps to the goal. easeNow keeps the step taken this
                    // frame for getEaseNow.
                    if (preOffsetWidth != offsetWidth || isRestart) {
                        easeNow = mGoalX - mEaseX;
                        mEaseX = mGoalX;
                        mLastX = mGoalX;
                        isRestart = false;
                    } else {
                        easeNow = (mGoalX - mLastX) / allEaseSp;
                        mEaseX += (mGoalX - mLastX) / allEaseSp;
                        mLastX = mEaseX;
                    }
                    preOffsetWidth = offsetWidth;
                }
                setMainContent(nowTime, 0);
            }

            gl.glDisable(GL10.GL_BLEND);


            // The 3D hook runs inside its own matrix push and pop and receives the negated eased
            // scroll.
            gl.glPushMatrix();
            custom3DAction(gl, nowTime, oneTime, tmpXoffset, tmpYoffset, -mEaseX);
            gl.glPopMatrix();


            // Projection and modelview are reset, so the 2D hook draws in surface pixels whatever
            // state the 3D hook left.
            gl.glViewport(0, 0, viewWidth, viewHeight);
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            GLU.gluOrtho2D(gl, 0, viewWidth, viewHeight, 0);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
            gl.glDisable(GL10.GL_DEPTH_TEST);
            custom2DAction(gl, nowTime, oneTime, tmpXoffset, tmpYoffset, -mEaseX);

            if (isVisible) {
                egl.eglSwapBuffers(mEglDisplay, mEglSurface);
            }
        }

        /**
         * myAdd is the horizontal shift per unit of z, and it is 0 outside side-by-side. A key
         * that a hook unset after myOrder was built has no content, and is skipped until the next
         * frame rebuilds myOrder.
         */
        private void setMainContent(long nowTime, float myAdd) {

            // Each myOrder entry holds a key and its z, and the key looks up the content to draw.
            for (int jj = 0; jj < myOrder.size(); jj++) {
                MyContent content = myContents.get(myOrder.get(jj).getKey());
                if (content != null && content.visible && isVisible) {

                    content.animExcute(nowTime);
                    content.imageExcute(nowTime);
                    // Alpha and color filter arrive as 0 to 255. Multiplying RGB by alpha
                    // premultiplies them: alpha 128 with red filter 255 gives red 0.502 and alpha
                    // 0.502.
                    float myAlpha = content.nowAlpha * myGL256;
                    float myColorR = content.colorFilterR * myGL256;
                    float myColorG = content.colorFilterG * myGL256;
                    float myColorB = content.colorFilterB * myGL256;
                    gl.glPushMatrix();
                    gl.glColor4f(myColorR * myAlpha, myColorG * myAlpha, myColorB * myAlpha, myAlpha);

                    // Texture and vertex setup happen only when the content has a current image.
                    // Otherwise only the transform applies, which can still position sub-contents.
                    if (content.nowImage != null) {
                        gl.glBindTexture(GL10.GL_TEXTURE_2D,
                                myContentImages.getOpenGLID(content.imageIdList.get(content.nowImage)));
                        if (content.getCustomBuffer() != null) {
                            gl.glVertexPointer(3, GL10.GL_FLOAT, 0,
                                    content.getCustomBuffer());
                        } else {
                            gl.glVertexPointer(3, GL10.GL_FLOAT, 0,
                                    myContentImages.getTextureBuffer(content.imageIdList.get(content.nowImage)));
                        }
                        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
                    }
                    // Auto-fit contents are scaled by uiPer from design units to surface pixels.
                    // Other contents are not scaled.
                    if (content.getAutoFit()) {
                        gl.glScalef(uiPer, uiPer, 0);
                    }
                    // Per-content easing moves the layer at easePer times baseX. With CENTER,
                    // offsetWidth 720 and easePer 2, goalX is −360 at baseX 0, 360 at 360 and 1080
                    // at 720.
                    if (content.getEaseFlag() == true) {
                        content.myOffsetWidth = offsetWidth;

                        if (content.easePoint == EASEPT_CENTER) {
                            content.goalX = (baseX * content.easePer) - ((offsetWidth * content.easePer - offsetWidth) / 2);
                        } else if (content.easePoint == EASEPT_RIGHT) {
                            content.goalX = (baseX * content.easePer) - ((offsetWidth * content.easePer - offsetWidth));
                        } else {
                            content.goalX = baseX * content.easePer;
                        }
                        // A changed layout snaps the layer to its goal instead of gliding.
                        if (content.myOffsetWidth != content.myPreOffsetWidth) {
                            content.easeX = content.goalX;
                            content.lastX = content.easeX;
                        } else {
                            content.easeX = content.easeX +
                                    (content.goalX - content.lastX) / content.easeSpeed;
                            content.lastX = content.easeX;
                        }
                        gl.glTranslatef(content.nowX - content.easeX + (myOrder.get(jj).getValue() * myAdd),
                                content.nowY - (baseY * content.getMoveTypeY()), 0);
                        content.myPreOffsetWidth = offsetWidth;
                    } else {
                        if (allEaseFlag == true) {
                            // Global easing ignores moveTypeX and uses the common mEaseX for every
                            // content without its own easing.
                            gl.glTranslatef(content.nowX - mEaseX +
                                            (myOrder.get(jj).getValue() * myAdd),
                                    content.nowY - (baseY * content.getMoveTypeY()), 0);
                        } else {
                            // Plain parallax: moveTypeX scales the scroll, so 0.5 moves the
                            // content half as far as the page.
                            gl.glTranslatef(content.nowX - (baseX * content.getMoveTypeX()) +
                                            (myOrder.get(jj).getValue() * myAdd),
                                    content.nowY - (baseY * content.getMoveTypeY()), 0);
                        }
                    }
                    // Scale and rotation happen about the base point, after the content is placed
                    // at nowX, nowY.
                    gl.glTranslatef(content.getBasePointX(), content.getBasePointY(), 0);
                    gl.glScalef(content.nowScaleX, content.nowScaleY, 0);
                    gl.glRotatef(content.nowDegrees, 0, 0, 1);
                    gl.glTranslatef(-content.getBasePointX(), -content.getBasePointY(), 0);
                    if (content.nowImage != null) {
                        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                    }
                    // Sub-contents are drawn inside this matrix and inherit this alpha and color.
                    if (content.contents != null) {
                        setSubContent(nowTime, content.contents, myAlpha, myColorR, myColorG, myColorB);
                    }
                    gl.glPopMatrix();
                }
            }
        }

        /**
         * Children are positioned relative to their parent, with no scroll or z shift. Their alpha
         * and color are products with the parent's, so 0.5 under 0.5 gives 0.25. The recursion
         * goes as deep as the nesting.
         */
        private void setSubContent(long nowTime, LinkedHashMap<String, MyContent> contents, float myAlphaA, float myColorRA, float myColorGA, float myColorBA) {
            for (Map.Entry<String, MyContent> content : contents.entrySet()) {
                MyContent myContent = content.getValue();
                if (myContent.visible && isVisible) {
                    myContent.animExcute(nowTime);
                    myContent.imageExcute(nowTime);
                    float myAlpha = myContent.nowAlpha * myGL256 * myAlphaA;
                    float myColorR = myContent.colorFilterR * myGL256 * myColorRA;
                    float myColorG = myContent.colorFilterG * myGL256 * myColorGA;
                    float myColorB = myContent.colorFilterB * myGL256 * myColorBA;
                    gl.glPushMatrix();
                    gl.glColor4f(myColorR * myAlpha, myColorG * myAlpha, myColorB * myAlpha, myAlpha);
                    if (myContent.nowImage != null) {
                        gl.glBindTexture(GL10.GL_TEXTURE_2D,
                                myContentImages.getOpenGLID(myContent.imageIdList.get(myContent.nowImage)));
                        if (myContent.getCustomBuffer() != null) {
                            gl.glVertexPointer(3, GL10.GL_FLOAT, 0,
                                    myContent.getCustomBuffer());
                        } else {
                            gl.glVertexPointer(3, GL10.GL_FLOAT, 0,
                                    myContentImages.getTextureBuffer(myContent.imageIdList.get(myContent.nowImage)));
                        }
                        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
                    }
                    gl.glTranslatef(myContent.nowX, myContent.nowY, 0);
                    gl.glTranslatef(myContent.getBasePointX(), myContent.getBasePointY(), 0);
                    gl.glScalef(myContent.nowScaleX, myContent.nowScaleY, 0);
                    gl.glRotatef(myContent.nowDegrees, 0, 0, 1);
                    gl.glTranslatef(-myContent.getBasePointX(), -myContent.getBasePointY(), 0);
                    if (myContent.nowImage != null) {
                        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                    }
                    if (myContent.contents != null) {
                        setSubContent(nowTime, myContent.contents, myAlpha, myColorR, myColorG, myColorB);
                    }
                    gl.glPopMatrix();
                }
            }
        }

        /**
         * Gets the display, config, context and window surface, then makes the context current on
         * the calling thread. Any failed step returns false and leaves gl unchanged. is88 selects
         * 8-8-8 color instead of 5-6-5, and both ask for 16-bit depth with no alpha or stencil.
         */
        private boolean initOpenGL(boolean is88) {
            getSurfaceHolder().setType(SurfaceHolder.SURFACE_TYPE_GPU);
            int[] version = new int[2];
            egl = (EGL10) EGLContext.getEGL();
            mEglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {
                return false;
            }
            if (!egl.eglInitialize(mEglDisplay, version)) {
                return false;
            }
            mEglConfig = null;
            int[] configAttribs = new int[13];
            int numConfigs[] = new int[1];
            if (!is88) {
                int i = 0;
                configAttribs[i++] = EGL10.EGL_RED_SIZE;
                configAttribs[i++] = 5;
                configAttribs[i++] = EGL10.EGL_GREEN_SIZE;
                configAttribs[i++] = 6;
                configAttribs[i++] = EGL10.EGL_BLUE_SIZE;
                configAttribs[i++] = 5;
                configAttribs[i++] = EGL10.EGL_ALPHA_SIZE;
                configAttribs[i++] = 0;
                configAttribs[i++] = EGL10.EGL_DEPTH_SIZE;
                configAttribs[i++] = 16;
                configAttribs[i++] = EGL10.EGL_STENCIL_SIZE;
                configAttribs[i++] = 0;
                configAttribs[i++] = EGL10.EGL_NONE;
            } else {
                int i = 0;
                configAttribs[i++] = EGL10.EGL_RED_SIZE;
                configAttribs[i++] = 8;
                configAttribs[i++] = EGL10.EGL_GREEN_SIZE;
                configAttribs[i++] = 8;
                configAttribs[i++] = EGL10.EGL_BLUE_SIZE;
                configAttribs[i++] = 8;
                configAttribs[i++] = EGL10.EGL_ALPHA_SIZE;
                configAttribs[i++] = 0;
                configAttribs[i++] = EGL10.EGL_DEPTH_SIZE;
                configAttribs[i++] = 16;
                configAttribs[i++] = EGL10.EGL_STENCIL_SIZE;
                configAttribs[i++] = 0;
                configAttribs[i++] = EGL10.EGL_NONE;
            }
            // The first call only counts the matching configs, and the second fills the array.
            egl.eglChooseConfig(mEglDisplay, configAttribs, null, 0, numConfigs);
            if (numConfigs[0] <= 0) {
                return false;
            }
            EGLConfig[] configs = new EGLConfig[numConfigs[0]];
            egl.eglChooseConfig(mEglDisplay, configAttribs, configs, numConfigs[0], numConfigs);
            // Among configs with enough depth and stencil, the winner is the one whose summed
            // color and alpha size difference from the request is smallest. Asking 5-6-5-0, an
            // 8-8-8-8 config scores 16 and an exact match scores 0. Indices 1, 3, 5, 7, 9 and 11
            // hold the requested values.
            int bestDiff = 1000;
            for (EGLConfig thisConfig : configs) {
                int d = findConfigAttrib(egl, mEglDisplay, thisConfig, EGL10.EGL_DEPTH_SIZE, 0);
                int s = findConfigAttrib(egl, mEglDisplay, thisConfig, EGL10.EGL_STENCIL_SIZE, 0);
                if ((d >= configAttribs[9]) && (s >= configAttribs[11])) {
                    int r = findConfigAttrib(egl, mEglDisplay, thisConfig, EGL10.EGL_RED_SIZE, 0);
                    int g = findConfigAttrib(egl, mEglDisplay, thisConfig, EGL10.EGL_GREEN_SIZE, 0);
                    int b = findConfigAttrib(egl, mEglDisplay, thisConfig, EGL10.EGL_BLUE_SIZE, 0);
                    int a = findConfigAttrib(egl, mEglDisplay, thisConfig, EGL10.EGL_ALPHA_SIZE, 0);
                    int thisDiff = Math.abs(r - configAttribs[1]) + Math.abs(g - configAttribs[3]) + Math.abs(b - configAttribs[5]) + Math.abs(a - configAttribs[7]);
                    if (thisDiff < bestDiff) {
                        mEglConfig = thisConfig;
                        bestDiff = thisDiff;
                    }
                }
            }
            if (mEglConfig == null) {
                return false;
            }
            mEglContext = egl.eglCreateContext(mEglDisplay, mEglConfig, EGL10.EGL_NO_CONTEXT, null);
            if ((mEglContext == EGL10.EGL_NO_CONTEXT) || (mEglContext == null)) {
                return false;
            }
            mEglSurface = egl.eglCreateWindowSurface(mEglDisplay, mEglConfig, getSurfaceHolder(), null);
            if ((mEglSurface == null) || (mEglSurface == EGL10.EGL_NO_SURFACE)) {
                return false;
            }
            if (!egl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
                return false;
            }
            gl = (GL11) mEglContext.getGL();
            return true;
        }

        /**
         * Returns defaultValue when the query fails.
         */
        private int findConfigAttrib(EGL10 egl,
                                     EGLDisplay display,
                                     EGLConfig config,
                                     int attribute,
                                     int defaultValue) {
            int[] value = new int[1];
            if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
                return value[0];
            }
            return defaultValue;
        }

        /**
         * Returns false before a context exists. Otherwise it sets the top-left-origin projection
         * for the new size.
         */
        private boolean settingOpenGL() {
            if (gl == null) {
                return false;
            }
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            GLU.gluOrtho2D(gl, 0, viewWidth, viewHeight, 0);
            return true;
        }

        /**
         * Releases the context from the thread before destroying surface and context, then
         * terminates the display.
         */
        private void endOpenGL() {
            egl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(mEglDisplay, mEglSurface);
            egl.eglDestroyContext(mEglDisplay, mEglContext);
            egl.eglTerminate(mEglDisplay);
        }

        /**
         * Coordinates follow the four-vertex triangle strip order used by glDrawArrays. The buffer
         * is direct and in native order, as GL pointer calls need.
         */
        private void createTextureBuffer() {
            float texture[] = {
                    // Mapping coordinates for the vertices
                    0.0f, 0.0f,
                    1.0f, 0.0f,
                    0.0f, 1.0f,
                    1.0f, 1.0f
            };
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(texture.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            textureBuffer = byteBuffer.asFloatBuffer();
            textureBuffer.put(texture);
            textureBuffer.position(0);
        }

        /**
         * Hook run by reStartCommand on the render thread under lockKey, with the surface size in
         * pixels.
         */
        public void reStartAction(int width, int height) {

        }

        /**
         * Hook called from onDestroy on the main thread while MyCommon.delateBuffer is set.
         */
        public void delateVbo(GL10 gl) {

        }

        /**
         * Scales the design canvas to cover the surface. A 720×1280 design on a 1440×1280 surface
         * is width-bound: uiPer 2, offsetWidth 0 and baseY 640 times myTopType. A 1440×1280 design
         * on 720×1280 is height-bound, giving uiPer 1 and offsetWidth 720. Nothing changes while
         * any size is zero or negative.
         */
        public void sizeExecute() {
            if ((myWidth > 0) && (myHeight > 0) && (viewWidth > 0) && (viewHeight > 0)) {
                if ((viewWidth / (float) myWidth) > (viewHeight / (float) myHeight)) {
                    uiPer = viewWidth / (float) myWidth;
                    offsetWidth = 0;
                    baseX = 0;
                    baseY = (myHeight - (viewHeight / uiPer)) * myTopType;
                } else {
                    uiPer = viewHeight / (float) myHeight;
                    offsetWidth = myWidth - (viewWidth / uiPer);
                    baseX = 0;
                    baseY = 0;
                }
            }
        }

        public int getMoveTypeX(int x) {
            return getMoveTypeX(x, 0);
        }

        /**
         * Shifts a design x by the scroll, scaled by a parallax factor. With baseX 360, factor 0.5
         * gives x − 180, and factor 0 subtracts the full baseX.
         */
        public int getMoveTypeX(int x, float myEaseX) {
            return x - (int) (baseX - (baseX * myEaseX));
        }

        public int getMoveTypeY(int y) {
            return getMoveTypeY(y, 0);
        }

        /**
         * Vertical counterpart of getMoveTypeX, using baseY.
         */
        public int getMoveTypeY(int y, float myEaseY) {
            return y - (int) (baseY - (baseY * myEaseY));
        }

        public boolean isTouch(String key, int x, int y) {
            return isTouch(key, x, y, 1f);
        }

        /**
         * Hit test in design coordinates. The content's rectangle, grown by myW about its centre,
         * is drawn red into the half-size bitmap with the content's rotation, scale and position,
         * and the pixel under the point is read. myW 1.2 on width 100 adds 10 on each side.
         * setViewSize must run first so touchBitmap exists, and key must name an existing content.
         */
        public boolean isTouch(String key, int x, int y, float myW) {
            int xx;
            int yy;
            // First removes the same scroll shift that setMainContent applied to this content.
            if (get(key).getEaseFlag()) {
                xx = x - (int) (baseX - get(key).easeX);
            } else {
                if (allEaseFlag) {
                    xx = x - (int) (baseX - mEaseX);
                } else {
                    xx = x - (int) (baseX - (baseX * get(key).getMoveTypeX()));
                }
            }
            yy = y - (int) (baseY - (baseY * get(key).getMoveTypeY()));
            touchCanvas.drawColor(Color.BLACK);
            if (isDisplayRota) {
                canvasMrx.reset();
                canvasMrx.preRotate(displayDeg, touchBitmap.getWidth() / 2f, touchBitmap.getHeight() / 2f);
                touchCanvas.setMatrix(canvasMrx);
            }
            touchMatrix.reset();
            touchMatrix.preRotate(get(key).nowDegrees, get(key).getBasePointX(), get(key).getBasePointY());
            touchMatrix.preScale(get(key).nowScaleX, get(key).nowScaleY,
                    get(key).getBasePointX(), get(key).getBasePointY());
            touchMatrix.postTranslate(get(key).nowX, get(key).nowY);
            if (get(key).getAutoFit()) {
                // Halving maps design units onto the half-size bitmap. Contents that are not
                // auto-fit are drawn in surface pixels, so they are also divided by uiPer.
                touchMatrix.postScale(0.5f, 0.5f);
            } else {
                touchMatrix.postScale(0.5f / uiPer, 0.5f / uiPer);
            }
            int myBiasW = (int) ((get(key).getWidth() * myW) - get(key).getWidth()) / 2;
            int myBiasH = (int) ((get(key).getHeight() * myW) - get(key).getHeight()) / 2;
            Path touchPath2 = new Path();
            touchPath2.addRect(-myBiasW,
                    -myBiasH,
                    get(key).getWidth() + myBiasW,
                    get(key).getHeight() + myBiasH,
                    Path.Direction.CW
            );
            touchPath.reset();
            touchPath.addPath(touchPath2, touchMatrix);
            touchCanvas.drawPath(touchPath, touchPaint);
            // Points off the bitmap miss. Inside it, a red channel of 128 or more means the shape
            // covers the point.
            if ((xx / 2 < 0 || touchBitmap.getWidth() <= xx / 2) ||
                    (yy / 2 < 0 || touchBitmap.getHeight() <= yy / 2) ||
                    (Color.red(touchBitmap.getPixel(xx / 2, yy / 2)) < 128)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * 背景の色を決定する
         */
        public void setBgColor(int color) {
            setBgColor(color, false);
        }

        /**
         * 背景の色を決定する
         */
        public void setBgColor(int color, boolean endFlag) {
            // Splits an ARGB int into 0 to 255 channels, which are read by the next frame's clear.
            bgColorR = Color.red(color);
            bgColorG = Color.green(color);
            bgColorB = Color.blue(color);
            bgColorA = Color.alpha(color);
            myLastDrawFlag = endFlag;
        }

        public float getUiPer() {
            return uiPer;
        }

        public void debug(String tag, String debug) {
            if (debugFlag) {
                Log.d(tag, debug);
            }
        }

        /**
         * Names the preference file opened by the constructor and the package that trial looks up.
         * Subclasses override it.
         */
        public String prefName() {
            return "";
        }

        /**
         * Read once in onCreate. When false, no sensor manager or battery receiver is created.
         */
        public boolean isSensorUsing() {
            return false;
        }

        /**
         * Per-frame hook, run on the render thread under lockKey before contents are drawn. It
         * gets the frame time, the elapsed ms and the x offset in use, which is previewX in
         * preview.
         */
        public void roopAction(long nowTime, long oneTime, float Xoffset, float Yoffset) {

        }

        /**
         * Runs after the contents and the 3D hook, in surface pixels. nowX is the negated eased
         * scroll.
         */
        public void custom2DAction(GL10 gl, long nowTime, long oneTime, float Xoffset, float Yoffset, float nowX) {

        }

        /**
         * Runs after the contents inside a pushed matrix, with blending off and the 2D projection
         * still set.
         */
        public void custom3DAction(GL10 gl, long nowTime, long oneTime, float Xoffset, float Yoffset, float nowX) {

        }

        /**
         * Called from drawFrame for each queued touch in arrival order, with coordinates already
         * in design units.
         */
        public void touchAction(int touchAction, int x, int y) {

        }

        /**
         * Called after each successful EGL setup, once the previous contents have been cleared.
         */
        public void startAction(GL10 gl) {

        }

        /**
         * Called on the main thread for each changed preference key except counter and firstTime.
         */
        public void prefChangeAction(String key) {

        }

        /**
         * Takes effect only while isPreview() is true.
         */
        public void setPreviewX(float x) {
            previewX = x;
        }

        public void setViewSize(int w, int h) {
            setViewSize(w, h, Y_CENTER);
        }

        /**
         * Must run before isTouch. It rebuilds the hit-test bitmap at half the design size, so
         * 720×1280 gives 360×640.
         */
        public void setViewSize(int w, int h, float topType) {
            myWidth = w;
            myHeight = h;
            myTopType = topType;
            sizeExecute();
            if (touchBitmap != null) {
                touchBitmap.recycle();
                touchBitmap = null;
            }
            touchBitmap = Bitmap.createBitmap(myWidth / 2, myHeight / 2, Bitmap.Config.RGB_565);
            touchCanvas = new Canvas(touchBitmap);
            touchPaint.setColor(Color.RED);
        }

        /**
         * Returns null for a key already in use, so an existing content is never replaced. A new
         * content starts at z 0 and marks the order for re-sorting.
         */
        public MyContent set(String key) {
            if (!myContents.containsKey(key)) {
                MyContent myContent = new MyContent(myContext.getResources(), myContentImages);
                myContents.put(key, myContent);
                myOrderFlag = true;
                myContentZ.put(key, 0f);
                return myContent;
            } else {
                return null;
            }
        }

        public MyContent get(String key) {
            if (myContents.containsKey(key)) {
                return myContents.get(key);
            } else {
                return null;
            }
        }

        /**
         * Unknown keys are ignored. Other values are clamped, so 3 is stored as 1 and −2 as −1.
         */
        public void setZ(String key, float z) {
            if (myContentZ.containsKey(key)) {
                myOrderFlag = true;
                if (z > 1f) {
                    myContentZ.put(key, 1f);
                } else if (z < -1f) {
                    myContentZ.put(key, -1f);
                } else {
                    myContentZ.put(key, z);
                }
            }
        }

        /**
         * Unknown keys read as 0, the same as a new content.
         */
        public float getZ(String key) {
            if (myContentZ.containsKey(key)) {
                return myContentZ.get(key);
            } else {
                return 0f;
            }
        }

        /**
         * コンテンツとその画像を削除する
         */
        public void unset(String key) {
            // Also releases the content's images and marks the order for re-sorting. Unknown keys
            // are ignored.
            if (myContents.containsKey(key)) {
                get(key).removeAllImage();
                myContents.remove(key);
                myContentZ.remove(key);
                myOrderFlag = true;
            }
        }

        /**
         * 全てのコンテンツとその画像を削除する
         */
        public void unsetAll() {
            // Releases every content's images before clearing both maps.
            for (Map.Entry<String, MyContent> myContent : myContents.entrySet()) {
                myContent.getValue().removeAllImage();
            }
            myContents.clear();
            myContentZ.clear();
            myOrderFlag = true;
        }

        /**
         * Clears every key in this file, including counter and firstTime.
         */
        public void allDeletePrefData() {
            prefsEditor.clear();
            prefsEditor.commit();
        }

        /**
         * Each save commits at once and blocks until the value is written.
         */
        public void saveStringData(String keyValue, String val) {
            prefsEditor.putString(keyValue, val);
            prefsEditor.commit();
        }

        public void saveIntData(String keyValue, int val) {
            prefsEditor.putInt(keyValue, val);
            prefsEditor.commit();

        }

        public void saveLongData(String keyValue, long val) {
            prefsEditor.putLong(keyValue, val);
            prefsEditor.commit();
        }

        public void saveFloatData(String keyValue, float val) {
            prefsEditor.putFloat(keyValue, val);
            prefsEditor.commit();
        }

        public void saveBooleanData(String keyValue, boolean val) {
            prefsEditor.putBoolean(keyValue, val);
            prefsEditor.commit();
        }

        /**
         * Missing keys read as the defaults: empty string, 0 or false.
         */
        public String readStringData(String keyValue) {
            return prefs.getString(keyValue, "");
        }

        public int readIntData(String keyValue) {
            return prefs.getInt(keyValue, 0);
        }

        public long readLongData(String keyValue) {
            return prefs.getLong(keyValue, 0L);
        }

        public float readFloatData(String keyValue) {
            return prefs.getFloat(keyValue, 0f);
        }

        public boolean readBooleanData(String keyValue) {
            return prefs.getBoolean(keyValue, false);
        }

        public SensorEvent getSensor(int type) {
            // The latest event for that sensor type, or null before the first one arrives. The map
            // is written on the main thread and read on the render thread.
            synchronized (mySensorEv) {
                return mySensorEv.get(type);
            }
        }

        /**
         * Hook returning pairs of sensor type and rate, which onVisibilityChanged registers.
         */
        public int[] useSensor() {
            return new int[0];
        }

        public int getBatteryStatus() {
            return myCommon.batteryStatus;
        }

        public int getBatteryValue() {
            return myCommon.batteryValue;
        }

        public int getOrientation() {
            return myOrientation;
        }

        /**
         * Runs on the main thread and keeps only the newest event per sensor type.
         */
        @Override
        public void onSensorChanged(SensorEvent event) {
            synchronized (mySensorEv) {
                mySensorEv.put(event.sensor.getType(), event);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }

        @Override
        public void onDesiredSizeChanged(int desiredWidth, int desiredHeight) {

        }

        /**
         * Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
         */
        public void startBrowser(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

        public void startSideBySide() {
            mySideBySideFlag = true;
        }

        public void endSideBySide() {
            mySideBySideFlag = false;
        }

        public void setSideBySidePer(float per) {
            mySideBySidePer = per;
        }

        /**
         * Once this is called, rotation stays on, since nothing in this class resets
         * isDisplayRota. Passing 0 leaves the scene unrotated.
         */
        public void setDisplayDeg(float deg) {
            isDisplayRota = true;
            displayDeg = deg;
        }

        public void setAllEasing() {
            setAllEasing(10);
        }

        /**
         * A speed below 1 is raised to 1, and speed 1 reaches the goal in one frame. Speed 10
         * covers a tenth of the gap each frame.
         */
        public void setAllEasing(int speed) {
            allEaseFlag = true;
            if (speed < 1) {
                speed = 1;
            }
            allEaseSp = speed;
        }

        /**
         * Negated, so it gives the x translation that eased scrolling applies.
         */
        public float getEaseX() {
            return -mEaseX;
        }

        public float getOffWidth() {
            return offsetWidth;
        }

        public float getEaseNow() {
            return easeNow;
        }

        public void trialAction() {
            // Checks at most once per hour change, and stops for good once mTrial_flag is set.
            if (mTrial_flag == false) {
                Calendar cal = Calendar.getInstance();
                int myHour = cal.get(Calendar.HOUR_OF_DAY);
                if (myHour != mHour) {
                    trial();
                }
                mHour = myHour;
            }
        }

        public void trialFunc() {

        }

        /**
         * Stores the first check time in a preference file named after the version code of the
         * package that prefName names, using 0 when the package is not found. Once more than
         * trialDays days have passed, it sets mTrial_flag and calls trialFunc. Two days is
         * 172,800,000 ms.
         */
        public void trial() {
            PackageInfo pInfo = null;
            try {
                pInfo = getPackageManager().getPackageInfo(prefName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            int versionCode = 0;
            if (pInfo != null) {
                versionCode = pInfo.versionCode;
            }


            SharedPreferences pref = getSharedPreferences("pref" + versionCode, MODE_PRIVATE);
            long myStart = pref.getLong("key", 0);
            long myNow = myCommon.miriTime();
            if (myStart == 0) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putLong("key", myNow);
                editor.commit();
                myStart = myNow;
            }
            if (myNow - myStart > (1000L * 60 * 60 * 24 * trialDays)) {
                mTrial_flag = true;
                trialFunc();
            }

        }

        public void setTrial() {
            setTrial(2);
        }

        /**
         * Values below 1 become 1 day.
         */
        public void setTrial(int days) {
            isTrial = true;
            if (days < 1) {
                trialDays = 1;
            } else {
                trialDays = days;
            }
        }

        /**
         * Parallax on the global eased scroll: factor 0.5 with mEaseX 360 gives −180.
         */
        public float getEaseEach(float myEaseX) {
            return -(mEaseX * myEaseX);
        }

        /**
         * easePt shifts the result as content easing does. With offWidthForEase 720 and factor 2,
         * CENTER adds 360 and RIGHT adds 720.
         */
        public float getEaseEach(float myEaseX, int easePt) {
            float offsetEase = 0;
            float myBase = -(mEaseX * myEaseX);
            if (easePt == EASEPT_CENTER) {
                offsetEase = ((offWidthForEase * myEaseX - offWidthForEase) / 2);
            } else if (easePt == EASEPT_RIGHT) {
                offsetEase = (offWidthForEase * myEaseX - offWidthForEase);
            }
            return myBase + offsetEase;
        }

        /**
         * Contents by key, iterated in insertion order.
         */
        public LinkedHashMap<String, MyContent> myContents = new LinkedHashMap<>();
        /**
         * Set whenever a content or a z value changes, so the next frame re-sorts.
         */
        private boolean myOrderFlag = true;
        /**
         * Created by startCommand for each surface and null until the first setup. set passes it
         * to each new content.
         */
        public MyContentImages myContentImages = null;

        public MyCommon myCommon = new MyCommon();
        /**
         * Monitor held by the render-thread commands and restart logic while they touch the scene.
         */
        public Boolean lockKey = true;
        private boolean allEaseFlag = false;
        private int allEaseSp = 10;

        /**
         * One queued touch or tap, with its action and design coordinates.
         */
        class touchInfo {
            int mTouchAction = 0;
            int mX = 0;
            int mY = 0;

            public touchInfo(int touchAction, int x, int y) {
                mTouchAction = touchAction;
                mX = x;
                mY = y;
            }
        }
    }

}
