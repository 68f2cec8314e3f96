package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sharp.jp.android.shootingstar.Action;
import sharp.jp.android.shootingstar.OAuthActivity;
import sharp.jp.android.shootingstar.R;
import sharp.jp.android.shootingstar.SNSPostActivity;
import sharp.jp.android.shootingstar.Setting;

/**
 * The start: plays the Android system around the whole app, as a phone would run it, and prints
 * what happened. It binds the wallpaper and lets it draw, taps and scrolls it, opens its settings
 * as the wallpaper picker does and picks theme 1, then goes from the settings to the post screen,
 * posts a comment and signs in to Twitter (the stand-in) on the way. Run it with the README's
 * start command.
 */
@RunWith(ProtoTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        FakeTwitter.start();
        WallpaperService.Engine engine = Host.bindWallpaper(Action.class);
        report("wallpaper started", engine, FakeGl.awaitFrames(30));
        Host.tap(engine, 540, 600);
        report("tapped at (540, 600)", engine, FakeGl.awaitFrames(3));
        Host.scroll(engine, 1f);
        report("scrolled to the last page", engine, FakeGl.awaitFrames(60));

        Intent settingsIntent = Host.wallpaperSettings(Action.class);
        System.out.println("wallpaper picker opens " + settingsIntent.getComponent().getClassName());
        Setting setting = Host.open(Setting.class, settingsIntent).get();
        ListView list = setting.getListView();
        shadowOf(list).populateItems();
        setting.findViewById(R.id.girl1).performClick();
        System.out.println("picked theme 1; settings closed: " + setting.isFinishing());
        report("theme 1", engine, FakeGl.awaitFrames(3));

        setting = Host.open(Setting.class, settingsIntent).get();
        list = setting.getListView();
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent post = shadowOf(setting).getNextStartedActivity();
        System.out.println("settings entry opens " + post.getComponent().getClassName());

        Host.signPackage();
        ActivityController<SNSPostActivity> sns = Host.open(SNSPostActivity.class, post);
        ((EditText) sns.get().findViewById(R.id.editext01)).setText("今夜は流れ星がたくさん");
        press(sns.get().findViewById(R.id.twitButton));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("confirm: " + shadowOf(confirm).getMessage().toString().replace("\n", " "));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> shadowOf(sns.get()).peekNextStartedActivity() != null);

        Intent signIn = shadowOf(sns.get()).getNextStartedActivity();
        ActivityController<OAuthActivity> oauth = Host.open(OAuthActivity.class, signIn);
        Host.until(() -> shadowOf(oauth.get()).peekNextStartedActivity() != null);
        Intent page = shadowOf(oauth.get()).getNextStartedActivity();
        System.out.println("browser opens " + page.getDataString());
        Intent callback = Host.browse(page);
        System.out.println("browser returns " + callback.getDataString());
        oauth.newIntent(callback);
        Host.until(() -> shadowOf(oauth.get()).peekNextStartedActivity() != null);
        Host.open(SNSPostActivity.class, shadowOf(oauth.get()).getNextStartedActivity());
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Twitter received: " + FakeTwitter.statuses());

        Host.unbindWallpaper(engine);
        System.out.println("wallpaper unbound; frames drawn: " + FakeGl.frameCount()
                + (Host.engineError == null ? "; no engine errors" : "; engine error: " + Host.engineError));
    }

    private static void press(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void report(String what, WallpaperService.Engine engine, FakeGl.Frame frame) {
        Map<String, int[]> perTexture = new LinkedHashMap<>();
        for (FakeGl.Draw d : frame.draws) {
            int[] counts = perTexture.computeIfAbsent(Host.textureName(d.texture), k -> new int[2]);
            counts[0]++;
            counts[1] += d.count / 6;
        }
        StringBuilder line = new StringBuilder(what + " — frame " + FakeGl.frameCount() + ":");
        perTexture.forEach((name, c) -> line.append(' ').append(name).append(" ").append(c[0])
                .append(c[0] == 1 ? " batch/" : " batches/").append(c[1]).append(" sprites;"));
        Action action = ReflectionHelpers.getField(engine, "this$0");
        float[] x = ReflectionHelpers.getField(action, "ameX");
        float[] y = ReflectionHelpers.getField(action, "ameY");
        int alive = 0;
        for (int i = 0; i < x.length; i++) {
            if (x[i] >= 0 && y[i] >= 0) {
                alive++;
            }
        }
        System.out.println(line + " shooting stars alive " + alive);
    }
}
