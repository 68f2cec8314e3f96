/*
 * Drives the comment post screen and the OAuth sign-in it falls back on, against FakeTwitter,
 * which twitter() starts before each test along with Host.signPackage. A test types into the post
 * screen and presses the tweet button through tweet(). When no token is stored, it follows
 * signIn() from the post screen to OAuthActivity and back to a new post screen. Results are read
 * from toasts, alert dialog titles, started activities, the saved token and FakeTwitter's
 * statuses.
 */
package sharp.jp.android.shootingstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.FakeTwitter;
import testsupport.Host;
import testsupport.ProtoTestRunner;

/** Posting a comment, and signing in to Twitter (the stand-in) when no token is stored. */
@RunWith(ProtoTestRunner.class)
public class PostTest {
    /**
     * Added to every posted comment and counted toward the 140-character limit, so the longest
     * comment that fits is 140 minus this length.
     */
    private static final String SUFFIX = " 「 Shooting Star」で流れ星を見ています https://example.com/ #shootingstar";

    @Before
    public void twitter() throws Exception {
        FakeTwitter.start();
        Host.signPackage();
    }

    private static ActivityController<SNSPostActivity> open(Intent intent) {
        return Host.open(SNSPostActivity.class, intent);
    }

    private static ActivityController<SNSPostActivity> open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), SNSPostActivity.class));
    }

    private static void type(SNSPostActivity activity, String comment) {
        ((EditText) activity.findViewById(R.id.editext01)).setText(comment);
    }

    /** Presses the tweet button and answers yes when it asks for confirmation. */
    private static void tweet(SNSPostActivity activity) throws InterruptedException {
        View button = activity.findViewById(R.id.twitButton);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Only a dialog titled posttitle is treated as the confirmation; any other dialog, such as
        // the network error, stays up for the test to read. Idling the main looper runs the work
        // that the yes button posts.
        if (confirm != null && string(R.string.posttitle).equals(shadowOf(confirm).getTitle().toString())) {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Goes through sign-in from the post screen that started it; returns the post screen it ends on. */
    private static ActivityController<SNSPostActivity> signIn(SNSPostActivity from, boolean reachable) throws Exception {
        // The post screen must have started OAuthActivity, and that intent is reused to open it.
        Intent signIn = shadowOf(from).getNextStartedActivity();
        assertEquals(OAuthActivity.class.getName(), signIn.getComponent().getClassName());
        ActivityController<OAuthActivity> oauth = Host.open(OAuthActivity.class, signIn);
        Host.until(() -> shadowOf(oauth.get()).peekNextStartedActivity() != null);
        if (reachable) {
            // When the service is reachable, the started intent goes to Host.browse and the result
            // comes back to OAuthActivity as a new intent. In both cases OAuthActivity then starts
            // one more activity and finishes.
            oauth.newIntent(Host.browse(shadowOf(oauth.get()).getNextStartedActivity()));
            Host.until(() -> shadowOf(oauth.get()).peekNextStartedActivity() != null);
        }
        assertTrue(oauth.get().isFinishing());
        // The last activity that OAuthActivity started is the post screen that the test returns
        // to.
        return open(shadowOf(oauth.get()).getNextStartedActivity());
    }

    private static String toast() throws InterruptedException {
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void firstPostSignsInThenPostsTheSavedComment() throws Exception {
        SNSPostActivity post = open().get();
        type(post, "first light");
        tweet(post);
        // With no stored token, the post screen finishes and hands over to sign-in.
        assertTrue("no token: sign in first", post.isFinishing());

        // After sign-in the saved comment is posted: a done toast appears, the status with SUFFIX
        // reaches FakeTwitter, the field is emptied and a token is stored.
        SNSPostActivity back = signIn(post, true).get();
        assertEquals(string(R.string.tw_done), toast());
        assertTrue(FakeTwitter.statuses().contains("first light" + SUFFIX));
        assertEquals("", ((EditText) back.findViewById(R.id.editext01)).getText().toString());
        assertNotNull(RuntimeEnvironment.getApplication()
                .getSharedPreferences(SNSPostActivity.PREF_NAME, Context.MODE_PRIVATE).getString("token", null));
    }

    @Test
    public void theSameTextAgainIsRefusedAsDuplicate() throws Exception {
        SNSPostActivity post = open().get();
        type(post, "twice");
        tweet(post);
        SNSPostActivity back = signIn(post, true).get();
        assertEquals(string(R.string.tw_done), toast());

        // Reset so that the count below covers only the second attempt's two toasts.
        ShadowToast.reset();
        type(back, "twice");
        tweet(back);
        Host.until(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast(string(R.string.tw_failure)));
        assertTrue(ShadowToast.showedToast(string(R.string.tw_failure_dup)));
        // The duplicate is refused with both failure toasts, and FakeTwitter keeps a single copy
        // of the text.
        assertEquals(1, FakeTwitter.statuses().stream().filter(("twice" + SUFFIX)::equals).count());
    }

    @Test
    public void pastTheLimitTheCounterWarnsAndTheButtonPostsNothing() throws Exception {
        SNSPostActivity post = open().get();
        // Exactly 140 characters including SUFFIX leaves the counter empty. One more character
        // shows tweetovertext and switches the button image to twno.
        String fits = "x".repeat(140 - SUFFIX.length());
        type(post, fits);
        assertEquals("", ((TextView) post.findViewById(R.id.twitcount)).getText().toString());
        type(post, fits + "x");
        assertEquals(string(R.string.tweetovertext), ((TextView) post.findViewById(R.id.twitcount)).getText().toString());
        ImageView button = post.findViewById(R.id.twitButton);
        assertEquals(R.drawable.twno, shadowOf(button.getDrawable()).getCreatedFromResId());
        // Over the limit, pressing the button opens no confirmation and starts no sign-in.
        tweet(post);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(post).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheErrorDialogShowsAndNothingIsPosted() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, pressing the button shows the net_error dialog and starts
        // nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SNSPostActivity post = open().get();
        type(post, "offline");
        tweet(post);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.net_error), shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(post).getNextStartedActivity());
    }

    @Test
    public void failedSignInReturnsWithTheErrorAndTheCommentOnce() throws Exception {
        SNSPostActivity post = open().get();
        type(post, "unsent");
        tweet(post);
        // Stopping FakeTwitter after the press makes the sign-in fail, so signIn runs with
        // reachable false. finally restarts it for the other tests.
        FakeTwitter.stop();
        try {
            SNSPostActivity back = signIn(post, false).get();
            assertEquals(string(R.string.getoauth_error),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            // The failed sign-in comes back showing the getoauth_error dialog, with the typed
            // comment restored.
            assertEquals("unsent", ((EditText) back.findViewById(R.id.editext01)).getText().toString());

            // A new post screen opened after that must show neither the error nor the old comment.
            ShadowAlertDialog.reset();
            SNSPostActivity again = open().get();
            assertNull("the error shows once", ShadowAlertDialog.getLatestAlertDialog());
            assertEquals("", ((EditText) again.findViewById(R.id.editext01)).getText().toString());
        } finally {
            FakeTwitter.start();
        }
    }
}
