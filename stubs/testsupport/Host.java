package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import jp.co.teltetia.livewallpaper_lib_drawlogic.TextureManager;

/**
 * Stand-in for the Android system's part that Robolectric does not play: it binds a live
 * wallpaper and gives its engine a surface, visibility, scrolls and taps, as the wallpaper
 * manager and the launcher do; it opens a wallpaper's settings as the picker does; and it plays
 * the browser during Twitter sign-in.
 */
public final class Host {
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;

    /** The first exception thrown on a wallpaper engine's own thread, if any. */
    public static volatile Throwable engineError;

    private Host() {}

    /**
     * Binds the wallpaper service as the system does: creates it, takes its engine and runs
     * onCreate, onSurfaceCreated, onSurfaceChanged and onVisibilityChanged(true), with the
     * launcher's scroll at its middle page.
     */
    public static WallpaperService.Engine bindWallpaper(Class<? extends WallpaperService> service) {
        engineError = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (engineError == null) {
                engineError = e;
            }
            e.printStackTrace();
        });
        WallpaperService.Engine engine = Robolectric.setupService(service).onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        // The system sets the holder's type when it attaches the engine; setType would otherwise
        // ask the system for a new surface.
        ReflectionHelpers.setField(holder, "mRequestedType", SurfaceHolder.SURFACE_TYPE_NORMAL);
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, WIDTH, HEIGHT);
        scroll(engine, 0.5f);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** Hides the wallpaper, destroys its surface and the engine, and waits for its thread to end. */
    public static void unbindWallpaper(WallpaperService.Engine engine) throws InterruptedException {
        engine.onVisibilityChanged(false);
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        engine.onDestroy();
        ExecutorService executor = ReflectionHelpers.getField(engine, "executor");
        executor.awaitTermination(30, TimeUnit.SECONDS);
    }

    /** The launcher scrolling its home screen, with five pages. */
    public static void scroll(WallpaperService.Engine engine, float xOffset) {
        engine.onOffsetsChanged(xOffset, 0f, 0.25f, 0f, 0, 0);
    }

    /** A finger touching the wallpaper at screen pixel (x, y). */
    public static void tap(WallpaperService.Engine engine, float x, float y) {
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The drawable that the texture of that GL name was loaded from. */
    public static String textureName(int texture) {
        Map<Integer, Integer> textures = ReflectionHelpers.getStaticField(TextureManager.class, "mTextures");
        for (Map.Entry<Integer, Integer> e : textures.entrySet()) {
            if (e.getValue() == texture) {
                return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(e.getKey());
            }
        }
        return "texture " + texture;
    }

    /** The settings activity that the wallpaper picker opens for the app's wallpaper service. */
    public static Intent wallpaperSettings(Class<? extends WallpaperService> service) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(WallpaperService.SERVICE_INTERFACE).setClass(context, service);
        ResolveInfo resolved = context.getPackageManager().resolveService(bind, PackageManager.GET_META_DATA);
        WallpaperInfo info = new WallpaperInfo(context, resolved);
        return new Intent().setComponent(new ComponentName(info.getPackageName(), info.getSettingsActivity()));
    }

    /** An installed app always has a signing certificate; under Robolectric the package has none. */
    public static void signPackage() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature("30820102")};
    }

    /** Starts the activity that the intent names, as the system would. */
    public static <T extends Activity> ActivityController<T> open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /**
     * Plays the browser on the page that an activity asked to view: it loads the page and hands
     * the redirect it ends on back to the app as the VIEW intent that the callback's filter
     * receives.
     */
    public static Intent browse(Intent view) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(view.getDataString()).openConnection();
        page.setInstanceFollowRedirects(false);
        String location = page.getHeaderField("Location");
        page.disconnect();
        return new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    /** Runs the main looper until the condition holds, while background tasks finish. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
