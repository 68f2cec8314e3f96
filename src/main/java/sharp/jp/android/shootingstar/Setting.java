/*
 * Settings screen built on the library's MySetting, using Action.SHARED_PREFS_NAME and the
 * settings XML. Two theme buttons store the choice under "GirlTheme" and show the chosen one with
 * its "_on" background. onWindowFocusChanged repaints that highlight.
 */
package sharp.jp.android.shootingstar;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import jp.co.teltetia.livewallpaper_lib.MySetting;

public class Setting extends MySetting {

	private boolean isAlert = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, Action.SHARED_PREFS_NAME);

		addPreferencesFromResource(R.xml.settings);
	}

	@Override
	public void onResume() {
		super.onResume();

		// addPreferencesFromResource adds to the current screen, so it is replaced with an empty
		// one first to avoid listing the items twice.
		setPreferenceScreen(this.getPreferenceManager().createPreferenceScreen(this));
		addPreferencesFromResource(R.xml.settings);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		highlightGirlTheme();
	}

	public void onClickGirl(View v) {

		int item = v.getId();

		// The girl1 button stores 1 and any other view stores 0.
		saveIntData("GirlTheme", (item == R.id.girl1) ? 1 : 0);
		highlightGirlTheme();

		final int cx = v.getWidth() / 2;
		final int cy = v.getHeight() / 2;

		AnimationSet anim = new AnimationSet(true);
		anim.addAnimation(new AlphaAnimation(1.0f, 0.8f));
		// The pivot is in absolute pixels. A 200x100 view shrinks to 60% around (100,50).
		anim.addAnimation(new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.ABSOLUTE, cx, Animation.ABSOLUTE, cy));
		anim.setInterpolator(this, android.R.anim.accelerate_interpolator);
		anim.setDuration(100);

		v.startAnimation(anim);
		// The screen closes right after the press animation starts.
		finish();
	}

	public void highlightGirlTheme() {
		int idx = readIntData("GirlTheme");
		int[]ids = { R.id.girl0, R.id.girl1 };
		int[] icons = { R.drawable.set0, R.drawable.set1 };
		int[] icons_on = { R.drawable.set0_on, R.drawable.set1_on };

		for (int i = 0; i < ids.length; i++) {

			Button b = findViewById(ids[i]);
			if (b == null) {
				continue;
			}

			// The button whose index equals the stored value gets its "_on" image; a stored value
			// other than 0 or 1 leaves both plain.
			if (idx == i) {
				b.setBackgroundResource(icons_on[i]);

			} else {
				b.setBackgroundResource(icons[i]);
			}
		}
	}

}
