/*
 * Runs the Twitter OAuth login through twitter4j and stores the resulting access token. onCreate
 * reads the callback URL and starts OAuthTask, which obtains a request token and opens the
 * authorization page in a browser. The browser's redirect back arrives in onNewIntent, which
 * starts TokenTask to exchange the verifier for an access token. Both tasks store their results in
 * the "access_token" SharedPreferences and then open SNSPostActivity.
 */
package sharp.jp.android.shootingstar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.OAuthAuthorization;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationContext;

public class OAuthActivity extends Activity {
	
	/**
	 * mOAuth and mReq are set by OAuthTask and read by TokenTask, so OAuthTask must finish before
	 * a redirect is handled.
	 */
	private OAuthAuthorization mOAuth = null;
	private RequestToken mReq = null;
	/**
	 * Static, set in onCreate; it is both the callback handed to Twitter and the prefix TokenTask
	 * checks on incoming URIs.
	 */
	public static String CALLBACK_URL = "";
	AlertDialog.Builder errDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("MyApp", "OAuthActivity_onCreate_");
		setContentView(R.layout.activity_oauth);
		CALLBACK_URL = getString(R.string.tw_callback_url);
		Log.d("MyApp", "OAuthActivity_onCreate_CALLBACK_URL_" + CALLBACK_URL);

		// リクエストトークンを取得するタスク
		new OAuthTask().execute();
	}
	
	/**
	 * Receives the browser redirect to the callback URL, carrying the oauth_verifier query
	 * parameter.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d("MyApp", "OAuthActivity_onNewIntent_");
		// アクセストークンを取得してSharedPreferenceに保存するタスク
		new TokenTask().execute(intent);
	}

	public class TokenTask extends AsyncTask<Intent, Void, AccessToken> {
		@Override
		protected AccessToken doInBackground(Intent... params) {
			Log.d("MyApp", "OAuthActivity_AccessToken doInBackground_");
			AccessToken token = null;
			Intent intent = params[0];
			Uri uri = intent.getData();

			// Any intent without data or with another URI leaves the token null, so onPostExecute
			// only finishes the activity.
			if (uri != null && uri.toString().startsWith(CALLBACK_URL)) {
				String verifier = uri.getQueryParameter("oauth_verifier");
				try {
					// Twitterからアクセストークンを取得した
					token = mOAuth.getOAuthAccessToken(mReq, verifier);
					Log.d("MyApp", "OAuthActivity_TokenTask_token = mOAuth.getOAuthAccessToken(mReq, verifier);_");
				} catch (Exception e) {
					Log.d("MyApp", "OAuthActivity_TokenTask_} catch (TwitterException e) {_" + e);
					e.printStackTrace();

				}
			}
			return token;

		}

		@Override
		protected void onPostExecute(AccessToken result) {
			// SharedPreferenceに保存して終了
			Intent intent;
			Log.d("MyApp", "OAuthActivity_onPostExecute_");
			// On success the token and its secret are saved, tweeted is set to true, and posting
			// continues in SNSPostActivity.
			if (result != null) {
				Log.d("MyApp", "OAuthActivity_onPostExecute_if (result != null) {");
				SharedPreferences sp = getSharedPreferences("access_token",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("token", result.getToken());
				editor.putString("token_secret", result.getTokenSecret());
				editor.putBoolean("tweeted", true);
				editor.commit();
				intent = new Intent(getApplicationContext(),
						SNSPostActivity.class);
				startActivity(intent);
			}else {
				Log.d("MyApp", "OAuthActivity_onPostExecute_else_if (result != null) {");
			}
			// Runs on both branches, so this activity never stays open after a redirect is
			// handled.
			finish();
		}
	}

	public class OAuthTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// Runs on a background thread because the request-token call goes over the network.
			Configuration conf = ConfigurationContext.getInstance();
			
			Log.d("MyApp",
					"OAuthActivity_OAuthTask_doInBackground_getString(key)" +
					"_getString(consumer_secret)");
			mOAuth = new OAuthAuthorization(conf);
			mOAuth.setOAuthConsumer(getString(R.string.consumer_key),
					getString(R.string.consumer_secret));
			try {
				// リクエストトークンを取得
				mReq = mOAuth.getOAuthRequestToken(CALLBACK_URL);
				Log.d("MyApp",
						"OAuthActivity_OAuthTask_mReq = mOAuth.getOAuthRequestToken(CALLBACK_URL)_");
			} catch (TwitterException e) {
				Log.d("MyApp",
						"OAuthActivity_OAuthTask_} catch (TwitterException e) {_"
								+ e);
								// On failure the stored token is cleared and getOAutherror is set
								// so SNSPostActivity can tell that login failed; returning
								// afterwards skips the browser step, since mReq was never set.
								SharedPreferences sp = getSharedPreferences(
										"access_token", MODE_PRIVATE);
								SharedPreferences.Editor editor = sp.edit();
								editor.putString("token", null);
								editor.putString("token_secret", null);
								editor.putBoolean("tweeted", false);
								editor.putBoolean("getOAutherror", true);
								editor.commit();
								Intent intent = new Intent(getApplicationContext(),
										SNSPostActivity.class);
								startActivity(intent);
								finish();
				e.printStackTrace();
				return null;
			}
			// Opens the Twitter authorization page; after the user approves it, the redirect comes
			// back through onNewIntent.
			String authURL = mReq.getAuthorizationURL();
			
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse(authURL));
			startActivity(i);
			return null;
		}
	}
}
