/*
 * Lets the user type a comment and post it, with a fixed app suffix, to Twitter through twitter4j.
 * Typing recomputes the characters left and swaps the post button's image, and a confirmed post
 * goes through doTweet to the background TweetTask. The "access_token" preferences file links the
 * steps: it holds the OAuth token pair, the pending comment and the "getOAutherror" and "tweeted"
 * flags. When no token is stored, doTweet hands off to OAuthActivity and closes this screen, and
 * onCreate reacts to those flags on the next launch.
 */
package sharp.jp.android.shootingstar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class SNSPostActivity extends Activity implements View.OnTouchListener {
	private static final String TAG = "MyApp";//ログ出力用のタグ

	private static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
	private boolean pendingPublishReauthorization = false;

	private static final String URL_PREFIX_FRIENDS = "https://graph.facebook.com/me/friends?access_token=";
	private static String comment = "";

	AlertDialog.Builder errDlg;

	//ビューアイテム
	private ImageView twitButton;
	private EditText editext01;

	// Facebook用のパーミッション
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");

	public static final String PREF_NAME = "access_token";
	public static final String TOKEN = "token";
	public static final String TOKEN_SECRET = "token_secret";

	private Twitter twitter;
	private String token;
	private String tokenSecret;
	/**
	 * Characters left for the comment, computed as 140 minus the suffix length minus the comment
	 * length; a negative value blocks posting and shows the over-limit text.
	 */
	private int tweetlestcount = 0;

	/**
	 * Set in TweetTask's background step when posting throws, then read and reset to false in
	 * onPostExecute; tw_failuerERR is 1 only for the exception case checked there.
	 */
	private Boolean tw_failuerFLG = false;
	private int tw_failuerERR = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//KeyHashを生成してログに出力する
		Log.d(TAG, "onCreate()1");
		// Logs a Base64 SHA digest of each signing certificate; a lookup or digest failure is
		// caught and only skips the logging.
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : packageInfo.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				final String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				Log.d(TAG, "KeyHash:_" + keyHash);
			}
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
		}

		setContentView(R.layout.snspostactivity);
		Log.d("MyApp", "onCreate");

		// EditText
		editext01 = findViewById(R.id.editext01);

		// The error flag and the saved comment share PREF_NAME's file with the tokens.
		SharedPreferences prf00 = getSharedPreferences(PREF_NAME,Activity.MODE_PRIVATE);

		// When the flag is set, this launch shows the OAuth error dialog and puts the saved
		// comment back in the text box, so the typed text survives the failed sign-in.
		if(prf00.getBoolean("getOAutherror",false)){
			errDlg = new AlertDialog.Builder(this);
	    	errDlg.setTitle(getResources().getString(R.string.getoauth_error));
	    	errDlg.setMessage(getResources().getString(R.string.getoauth_error_msg));
	    	errDlg.setNeutralButton("OK",new DialogInterface.OnClickListener() {
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) {
	    			errDlg=null;
	    		}
	    	});
	    	// Back or a touch outside closes the dialog without OK.
	    	errDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
	    		@Override
	    		public void onCancel(DialogInterface dialog) {
	    			errDlg=null;
	    		}
	    	});
	    	errDlg.show();

			editext01.setText(prf00.getString("comment", ""));

			// Both values are cleared so the next launch shows neither the dialog nor the old
			// comment again.
			SharedPreferences.Editor editor = prf00.edit();
			editor.putBoolean("getOAutherror", false);
			editor.putString("comment", "");
			editor.commit();
		}


		if (savedInstanceState != null) {
			pendingPublishReauthorization = savedInstanceState.getBoolean(PENDING_PUBLISH_KEY, false);
		}

		//保存されている値を取得する
		SharedPreferences pref = getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
		token = pref.getString(TOKEN, null);
		tokenSecret = pref.getString(TOKEN_SECRET, null);

	    // When this flag is true the post is sent at once, using the token and comment already in
	    // preferences, and the flag is cleared so it is sent only once.
	    Boolean tw_tweeted = pref.getBoolean("tweeted",false);
	    if(tw_tweeted == true){
	    	doTweet();
	    	//ついーとしたよのフラグをOFF
	    	SharedPreferences.Editor editor = pref.edit();
	    	editor.putBoolean("tweeted", false);
	    	editor.commit();
	    }

	    //layout上のLinearLayoutを登録 タッチするとソフトキーボードを消す
		LinearLayout mLayout = findViewById(R.id.LinearLayoutbase);
		// Touching the background layout reaches onTouch below, which hides the soft keyboard.
		mLayout.setOnTouchListener(this);

		//文字数カウント表示
		final String tweetdefault = " 「 "+getString(R.string.app_name) +"」"+ getString(R.string.sh_sns_ad)+" "+getString(R.string.sh_link) +" " + getString(R.string.tw_hash);

		final TextView twitcount = findViewById(R.id.twitcount);
		// Characters left after the fixed suffix, which starts with the space put after the
		// comment. For example, a 60-character suffix leaves 80.
		tweetlestcount = 140 - tweetdefault.length();
		twitcount.setText("");

		//EditText TextChangedListner
		editext01.addTextChangedListener(new TextWatcher() {

				@Override
	            public void afterTextChanged(Editable editable) {

	            }

				@Override
	            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

	            }

				@Override
	            public void onTextChanged(CharSequence sequence, int start, int before, int count) {


	                 if(twitcount != null) {

	                	 // The suffix string begins with the space that follows the comment, so
	                	 // this matches the full post length; with a 60-character suffix, a
	                	 // 90-character comment gives 140 - 60 - 90 = -10.
	                	 tweetlestcount =140 - tweetdefault.length() - sequence.length();

			             // A negative count shows the over-limit text and the disabled image; the
			             // touch listener then ignores taps on the button.
			             if(tweetlestcount < 0 ){
			            	 twitcount.setText(getString(R.string.tweetovertext));
			            	 twitButton.setImageResource(R.drawable.twno);
			             } else {
			            	 twitcount.setText("");
			            	 twitButton.setImageResource(R.drawable.twoff);
				            }
	                 }


	            }
	        });

		editext01.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					//イベントを取得するのは2回で、1回目はキーを押したとき(ACTION_DOWN)で、2回目はキーを離したとき(ACTION_UP)
					if(event.getAction() == KeyEvent.ACTION_DOWN){
						//ENTERキーが押されたかどうかを判定する
						if(keyCode == KeyEvent.KEYCODE_ENTER){
							InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
							inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
							return true;
							}
						}
					return false;
					}
				});

		//Twitボタン
		twitButton = findViewById(R.id.twitButton);
		twitButton.setOnTouchListener(new View.OnTouchListener() {
			 @Override
			public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					switch (action) {

					// Lifting the finger is the tap: it runs only within the limit, then checks
					// connectivity before offering the confirmation dialog.
					case MotionEvent.ACTION_UP:


						Log.d(TAG, "doTweet();");
						if(tweetlestcount >= 0 ){


							if(isConnected()){ // ネット接続確認。OK?

					    		// The static field holds a copy of the text; TweetTask later reads
					    		// the text from preferences, not from this field.
					    		comment = editext01.getText().toString();

					    		final String tweetText = comment + " 「 " + getString(R.string.app_name) +"」"+ getString(R.string.sh_sns_ad)+" "+getString(R.string.sh_link) +" " + getString(R.string.tw_hash);

			    			//投稿確認のアラートダイアログを表示
			    			AlertDialog.Builder alert = new AlertDialog.Builder(SNSPostActivity.this );
			    			alert.setTitle(getResources().getString(R.string.posttitle));
			    			alert.setIcon(getResources().getDrawable(R.drawable.icon));
			    			alert.setMessage(tweetText+"\n"+"\n"+"とTweetしますか？");

			    			alert.setPositiveButton(
									getString(R.string.dialog_yes),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {

											doTweet();

										}
									});
			    			alert.setNegativeButton(
									getString(R.string.dialog_no),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});

			    			alert.show();

			    			//コメントを保存
			    			SharedPreferences pref = getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
					    	SharedPreferences.Editor editor = pref.edit();
					    	editor.putString("comment", comment);
    						editor.commit();

							} else {

								// errDlg is non-null while a dialog is open and is reset by OK or
								// cancel, so repeated taps without a network open only one dialog.
								if(errDlg == null){neterror();}

							 }



							// Resets the pressed image after the dialog or error is shown.
							twitButton.setImageResource(R.drawable.twoff);
						}//テキストが140文字以上の場合は何もしない

						break;
					// Shows the pressed image only within the limit, so the over-limit image stays
					// in place.
					case MotionEvent.ACTION_DOWN:// タッチ イベントスタート
						if(tweetlestcount >= 0 ){
							twitButton.setImageResource(R.drawable.twon);}
						break;

					case MotionEvent.ACTION_CANCEL:
						if(tweetlestcount >= 0 ){
							twitButton.setImageResource(R.drawable.twoff);
							}
						break;

					default: {
						break;
						}
					}
					// Returning true for every action, ACTION_DOWN included, keeps the later UP
					// and CANCEL events coming to this listener.
					return true;
					}
			 });



	 }

	 /* "ACCESS_NETWORK_STATE" must be set in manifest to use this method */
	 private boolean isConnected() {
	      Context context = getApplicationContext();
	      ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	      // Any active network counts as connected; otherwise the mobile data state decides.
	      if (conMan.getActiveNetworkInfo() != null) {
	         return true;
	      }
	      return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDataState() == TelephonyManager.DATA_CONNECTED;
	  }

	 /**
	  * Builds the network error dialog and keeps it in errDlg until OK or cancel sets it back to
	  * null.
	  */
	 private void neterror(){
		 //Error ALERT

		 errDlg = new AlertDialog.Builder(this);
	    	errDlg.setTitle(getResources().getString(R.string.net_error));
	    	errDlg.setMessage(getResources().getString(R.string.net_error_msg));
	    	errDlg.setNeutralButton("OK",new DialogInterface.OnClickListener() {
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) {
	    			errDlg=null;
	    		}
	    	});
	    	// Back or a touch outside closes the dialog without OK.
	    	errDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
	    		@Override
	    		public void onCancel(DialogInterface dialog) {
	    			errDlg=null;
	    		}
	    	});
	    	errDlg.show();
	 }

	private void doLogin() {
		}

	private void logoutFacebook() {
		}

	private void publishStory() {
		}

	/**
	 * Returns false at the first element of subset missing from superset; an empty subset gives
	 * true.
	 */
	private static boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
	        for (String string : subset) {
	            if (!superset.contains(string)) {
	                return false;
	            }
	        }
	        return true;
	   }

	/**
	 * Re-reads the token pair from preferences each call, because the OAuth flow may have stored
	 * it since onCreate.
	 */
	private void doTweet(){

		// prefからtokenを取得する

		SharedPreferences pref = getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);

		token = pref.getString(TOKEN, null);
		tokenSecret = pref.getString(TOKEN_SECRET, null);

		if (token == null || tokenSecret == null) {

			// token取得がまだの場合
			// OAuthActivityを呼び出す
			Intent intent = new Intent(SNSPostActivity.this,OAuthActivity.class);
			startActivity(intent);
			// Closes this screen after starting OAuthActivity, so the post restarts from
			// onCreate's saved flags and comment.
			finish();
		} else {

					//テスト

					new TweetTask().execute("Twitテスト");

		}// end if

	}//end doTweet

	/**
	 * Builds a twitter4j client from the resource consumer key and secret plus the stored token
	 * pair, then posts the saved comment with the suffix off the main thread.
	 */
	public class TweetTask extends AsyncTask<String, Void, Void> {

		// バックグラウンド処理はここに書く

		@Override
		protected Void doInBackground(String... params) {

			// Twitterのインスタンスを取得する
			ConfigurationBuilder builder = new ConfigurationBuilder();
			builder.setOAuthConsumerKey(getString(R.string.consumer_key));
			builder.setOAuthConsumerSecret(getString(R.string.consumer_secret));
			builder.setOAuthAccessToken(token);
			builder.setOAuthAccessTokenSecret(tokenSecret);
			builder.setMediaProvider("TWITTER");
			Configuration configuration = builder.build();
			TwitterFactory twitterFactory = new TwitterFactory(configuration);
			twitter = twitterFactory.getInstance();


			// ツイートする
			SharedPreferences pref = getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);

    		// The text comes from preferences, so it is the comment saved when the button was
    		// tapped or before the OAuth detour.
    		comment = pref.getString("comment","");

    		final String tweetText = comment + " 「 " + getString(R.string.app_name) +"」"+ getString(R.string.sh_sns_ad)+" "+getString(R.string.sh_link) +" " + getString(R.string.tw_hash);

			try {
				twitter.updateStatus(tweetText);
			} catch (TwitterException e) {
				// ログに出力して失敗フラグを立てる
				Log.d(TAG, "} catch (TwitterException e) {_"+e);
				e.printStackTrace();

				tw_failuerFLG = true;
				//duplicateは 重複！（同じテキストを連続しては投稿できない）
				if(e.toString().contains(" 187")){
					tw_failuerERR = 1;
				}


			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			//コメントをクリア
			SharedPreferences pref = getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
	    	editor.putString("comment", "");
	    	editor.commit();
			editext01.setText("");

			if(tw_failuerFLG == false){
				//成功
					showShortToast(getString(R.string.tw_done));
				} else {
					//失敗
					showShortToast(getString(R.string.tw_failure));

					if(tw_failuerERR == 1){
						showShortToast(getString(R.string.tw_failure_dup));
						tw_failuerERR = 0;
					}

					tw_failuerFLG = false;

					}

			}

		}//end TweetTask


	private void showShortToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d(TAG, "onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(TAG, "onStop");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		}

	@Override
	public void onDestroy() {
		super.onDestroy();
		}

	/**
	 * Hides the keyboard for editext01 whatever view was touched, and consumes the touch.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		//ソフトキーボードを閉じる。

  			InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
  			inputMethodManager.hideSoftInputFromWindow(editext01.getWindowToken(), 0);

		return true;
		}

}//end OnClass
