/*
 * Draws an animated night-sky live wallpaper with OpenGL ES: a background picked by the hour, a
 * drifting glow overlay, 3000 twinkling stars, up to 200 shooting stars, two mountain layers and,
 * optionally, a date and clock readout. startAction loads the textures and builds the sprite
 * batchers. reStartAction fixes a 1024-unit square stage and resets every star, shooting-star and
 * clock array. custom2DAction then runs once per frame: it reads the clock, updates the particles
 * and draws the layers in a fixed order, switching blend modes between them. Shooting stars sit in
 * parallel arrays whose slots are handed out by a wrapping cursor that both the frame loop and
 * touchAction advance.
 */
package sharp.jp.android.shootingstar;

import android.content.Context;
import android.content.res.Resources;
import android.service.wallpaper.WallpaperService;

import java.util.Calendar;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.co.teltetia.livewallpaper_lib.MyWallpaperService;
import jp.co.teltetia.livewallpaper_lib_drawlogic.SpriteBatcherAlpha;

public class Action extends MyWallpaperService {
	// 共有プレファレンス名の設定
	public static String SHARED_PREFS_NAME = "";

	private Calendar cal;
	/**
	 * One generator shared by the setup, per-frame and touch code.
	 */
	private Random rnd = new Random();

	/**
	 * Read from the "GirlTheme" preference; only the value 0 makes the frame draw the date and
	 * clock.
	 */
	private int mBg_theme = 0;
	private int mBg_theme2 = 0;

	// 流れ星の設定
	int ameKazu = 200;
	/**
	 * Position in stage units. A slot counts as moving only while both ameX and ameY are
	 * non-negative.
	 */
	float[] ameX = new float[ameKazu];
	float[] ameY = new float[ameKazu];
	/**
	 * Amount added to speed each frame: nextInt(100)/50 + 0.3 gives 0.3 to 2.28.
	 */
	float[] ameSpeed = new float[ameKazu];
	float[] ameH = new float[ameKazu];
	/**
	 * Current alpha, length factor and drawn angle of each shooting star.
	 */
	float[] ameAlha = new float[ameKazu];
	float[] ameSisa = new float[ameKazu];
	float[] ameR = new float[ameKazu];
	float[] ameToumei = new float[ameKazu];
	float[] speed = new float[ameKazu];
	/**
	 * Travel direction in degrees, 35 to 144, turned into a step by cos and sin each frame.
	 */
	float[] rot = new float[ameKazu];
	/**
	 * Per-frame step. The frame method's dx and dy parameters hide these fields, so the code
	 * reaches them through Action.this.
	 */
	float[] dx = new float[ameKazu];
	float[] dy = new float[ameKazu];
	/**
	 * Frames since the slot was spawned; it decides whether alpha rises or falls.
	 */
	int[] jikan = new int[ameKazu];
	/**
	 * Ring cursor over the shooting-star slots. It starts at -1 so the first spawn lands in slot
	 * 0, and it wraps at ameKazu, so the oldest slot is overwritten.
	 */
	int imaKazu = -1;

	// 星の設定
	int hosiKazu = 3000;
	/**
	 * Star position: x from -200 to 1299 and y from 0 to 799, so stars also lie past the stage's
	 * left and right edges.
	 */
	float[] hosiX = new float[hosiKazu];
	float[] hosiY = new float[hosiKazu];
	float[] hosiSize = new float[hosiKazu];
	/**
	 * hosiA is the drawn alpha and hosiAM the target it eases toward.
	 */
	float[] hosiA = new float[hosiKazu];
	float[] hosiAM = new float[hosiKazu];
	float[] zure = new float[hosiKazu];

	// 時間帯設定
	int jikantai = 0;

	// 時刻設定
	int CloackKazu = 4;
	/**
	 * One fade per clock part: month, day, weekday and time. clocJM sets how many frames each part
	 * waits before it fades in (0, 10, 20, 30), which staggers their appearance.
	 */
	float[] clockA = new float[CloackKazu];
	float[] clockAM = new float[CloackKazu];
	int[] clocJ = new int[CloackKazu];
	int[] clocJM = new int[] { 0, 10, 20, 30 };

	// 上の背景の透明度
	float uwa = 0;
	/**
	 * uwa is the overlay alpha and uwaM the target it drifts toward.
	 */
	float uwaM = 0;

	@Override
	public Engine onCreateEngine() {
		return new ActionEngine(getApplicationContext());
	}

	class ActionEngine extends MyEngine {

		/**
		 * Screen size in stage units, that is, pixels divided by the UI scale.
		 */
		int rWidth;
		int rHeight;

		// セットアップ ロード処理
		@Override
		public void startAction(GL10 gl) {
			// 各テクスチャーの読み込み
			Resources res = myContext.getResources();
			Assets.load(gl, res);
			// Stars, shooting stars and one extra sprite all go into this batcher within a single
			// batch, so its 4000 capacity must cover 3000 plus 200 plus 1.
			batcherAl = new SpriteBatcherAlpha(gl, 4000);

			Assets.load2(gl, res);
			batcherAl2 = new SpriteBatcherAlpha(gl, 500);

			Assets.load3(gl, res);
			batcherAl3 = new SpriteBatcherAlpha(gl, 500);

			Assets.load4(gl, res);
			batcherAl4 = new SpriteBatcherAlpha(gl, 500);

			Assets.load5(gl, res);
			batcherAl5 = new SpriteBatcherAlpha(gl, 500);

			Assets.load6(gl, res);
			batcherAl6 = new SpriteBatcherAlpha(gl, 500);

			Assets.load7(gl, res);
			batcherAl7 = new SpriteBatcherAlpha(gl, 500);

			Assets.load8(gl, res);
			batcherAl8 = new SpriteBatcherAlpha(gl, 500);

			Assets.load9(gl, res);
			batcherAl9 = new SpriteBatcherAlpha(gl, 500);

			Assets.load10(gl, res);
			batcherAl10 = new SpriteBatcherAlpha(gl, 500);

			setAllEasing();
		}

		// 再開時の処理
		@Override
		public void reStartAction(int width, int height) {
			setPreviewX(PREVIEW_CENTER);
			prefchangable = false;
			mSettting_flag = true;

			// The scene is laid out on a fixed 1024 by 1024 stage whatever the screen size.
			stageWidth = 1024;
			stageHeight = 1024;

			setViewSize(stageWidth, stageHeight, Y_CENTER);

			mBg_theme = readIntData("GirlTheme");
			mBg_theme2 = readIntData("BoyTheme");

			rWidth = (int) (width / getUiPer());
			rHeight = (int) (height / getUiPer());

			// Portrait screens use no shift. Landscape screens move the scene up: with rHeight
			// 600, bgY = -(1024-600)/2.5 = -169.6.
			if (width < height) {
				bgY = 0.0f;
			} else {
				bgY = -((1024.0f - rHeight) / 2.5f);
			}

			// 流れ星処理(動きに必要な変数を初期化する)
			for (int i = 0; i < ameKazu; i++) {
				// Parked at -100 so the slot fails the non-negative test. With Java's default of 0
				// every slot would start moving from the origin.
				ameX[i] = -100.0f;
				ameY[i] = -100.0f;
				ameAlha[i] = 0;
				ameSisa[i] = 0;
				ameR[i] = 0;
				speed[i] = 0;
				rot[i] = 90.0f;
				ameSpeed[i] = (rnd.nextInt(100) / 50.0f) + 0.3f;
				rot[i] = rnd.nextInt(110) + 35;
				ameH[i] = ((float) rnd.nextInt(50) / 100) + 0.2f;
				dx[i] = 0;
				dy[i] = 0;
			}

			// 星処理(動きに必要な変数を初期化する)
			for (int i = 0; i < hosiKazu; i++) {
				zure[i] = (float) rnd.nextInt(100) / 250;

				// Base size is 0.1 to 0.65. One star in 8 is doubled. Lower stars (y>=500) are
				// halved with a 1-in-3 chance, and again with 1-in-4 at y>=600. Upper stars
				// (y<=300) grow by 1.5 with a 1-in-5 chance. Example: a doubled 0.5 star at y=650
				// that is hit by both halvings ends at 0.25.
				hosiX[i] = rnd.nextInt(1500) - 200;
				hosiY[i] = rnd.nextInt(800);
				hosiSize[i] = ((rnd.nextInt(100) / 180.0f) + 0.1f);
				if (rnd.nextInt(8) == 0) {
					hosiSize[i] *= 2.0f;
					zure[i] *= 1.5;
				}
				if (hosiY[i] >= 500.0f) {
					if (rnd.nextInt(3) == 0) {
						hosiSize[i] /= 2.0f;
					}
					zure[i] *= 0.8f;
				}
				if (hosiY[i] >= 600.0f) {
					if (rnd.nextInt(4) == 0) {
						hosiSize[i] /= 2.0f;
						zure[i] *= 0.5;
					}
				}
				if (hosiY[i] <= 300.0f) {
					if (rnd.nextInt(5) == 0) {
						hosiSize[i] *= 1.5f;
						zure[i] *= 2;
					}
				}

				// Initial alpha from 0.1 to 1.09, also used as the first target so there is no
				// fade at start.
				hosiA[i] = ((float) rnd.nextInt(100) / 100) + 0.1f;
				hosiAM[i] = hosiA[i];
			}

			// Zeroing the counters and fades makes the clock fade in again after each restart.
			for (int i = 0; i < CloackKazu; i++) {
				clocJ[i] = 0;
				clockA[i] = 0;
				clockAM[i] = 0;
			}

			uwa = 0;
			// The overlay starts invisible and eases toward half strength.
			uwaM = 0.5f;
		}

		// メインループ
		float bgY = 0.0f;

		@Override
		public void custom2DAction(GL10 gl, long currentTime, long elapsTime,
				float dx, float dy, float xOffset) {

			// Scales stage units to pixels, then applies the vertical shift, so every later
			// coordinate is in stage units.
			gl.glScalef(getUiPer(), getUiPer(), 0);
			gl.glTranslatef(0.0f, bgY, 0.0f);

			// 透過処理
			gl.glEnable(GL10.GL_BLEND);
			// Alpha blending with premultiplied-style source for the opaque layers. Stars later
			// switch to additive GL_ONE, GL_ONE.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

			// Read again every frame, so a changed preference shows without a restart.
			mBg_theme = readIntData("GirlTheme");

			// ---------------------------------------------------------------------
			// 日時処理
			// ---------------------------------------------------------------------
			Calendar calendar = Calendar.getInstance();
			int y = calendar.get(Calendar.YEAR);// 年
			int m = calendar.get(Calendar.MONTH);// 月(0始まり)
			int d = calendar.get(Calendar.DAY_OF_MONTH);// 日
			// Calendar counts Sunday as 1, so w runs from 0 (Sunday) to 6 and indexes Assets.wee.
			int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;// 曜日
			int hh = calendar.get(Calendar.HOUR_OF_DAY);// 時
			int mm = calendar.get(Calendar.MINUTE);// 分
			int ss = calendar.get(Calendar.SECOND);// 秒

			// 2桁表示用
			int monthLeft = m / 10;
			int monthRight = m % 10;
			int dayLeft = d / 10;
			int dayRight = d % 10;
			int hoLeft = hh / 10;
			int hoRight = hh % 10;
			int mLeft = mm / 10;
			int mRight = mm % 10;
			int sLeft = ss / 10;

			// ---------------------------------------------------------------------
			// 時間帯表示設定
			// ---------------------------------------------------------------------
			if (hh >= 7 & hh <= 15) {
				jikantai = 0;
			} else if (hh >= 16 & hh <= 18) {
				jikantai = 1;
			} else {
				jikantai = 2;
			}

			// ---------------------------------------------------------------------
			// 背景描画（bg)
			// ---------------------------------------------------------------------
			if (jikantai == 0) {
				batcherAl.beginBatch(Assets.texAll);
				batcherAl.drawSprite(0.0f + getEaseEach(0.4f, EASEPT_CENTER), 0, 1024,
						1024, Assets.bg);
				batcherAl.endBatch();
			} else if (jikantai == 1) {
				batcherAl.beginBatch(Assets.texAll2);
				batcherAl.drawSprite(0.0f + getEaseEach(0.4f, EASEPT_CENTER), 0, 1024,
						1024, Assets.bg);
				batcherAl.endBatch();
			} else {
				batcherAl.beginBatch(Assets.texAll3);
				batcherAl.drawSprite(0.0f + getEaseEach(0.4f, EASEPT_CENTER), 0, 1024,
						1024, Assets.bg);
				batcherAl.endBatch();
			}

			// ---------------------------------------------------------------------
			// 上の背景描画（bg2の設定)
			// ---------------------------------------------------------------------
			if (jikantai == 0) {
				batcherAl.beginBatch(Assets.texAll8);
				// The overlay first drawn faintly behind the stars at two thirds of uwa.
				batcherAl.drawSprite(0.0f + getEaseEach(0.5f, EASEPT_CENTER), 0, 1024,
						1024, uwa / 1.5f, Assets.bg2);
				batcherAl.endBatch();
			} else if (jikantai == 1) {
				batcherAl.beginBatch(Assets.texAll9);
				batcherAl.drawSprite(0.0f + getEaseEach(0.5f, EASEPT_CENTER), 0, 1024,
						1024, uwa / 1.5f, Assets.bg2);
				batcherAl.endBatch();
			} else {
				batcherAl.beginBatch(Assets.texAll10);
				batcherAl.drawSprite(0.0f + getEaseEach(0.5f, EASEPT_CENTER), 0, 1024,
						1024, uwa / 1.5f, Assets.bg2);
				batcherAl.endBatch();
			}

			// Additive blending so overlapping stars and streaks brighten rather than cover each
			// other.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);

			// ---------------------------------------------------------------------
			// 星の描画
			// ---------------------------------------------------------------------

			batcherAl.beginBatch(Assets.texAll4);
			// 星の点滅の設定
			for (int i = 0; i < hosiKazu; i++) {
				// Rarely (1 in 11000 per star per frame) the alpha jumps to a new value. More
				// often (1 in 50) only the target changes and the alpha eases a tenth of the gap
				// per frame: from 0.2 toward 0.8 the next frame gives 0.26.
				if (rnd.nextInt(11000) == 0) {
					hosiA[i] = ((float) rnd.nextInt(100) / 100) + 0.1f;
				}
				if (rnd.nextInt(50) == 0) {
					hosiAM[i] = ((float) rnd.nextInt(100) / 100) + 0.1f;
				}
				hosiA[i] += (hosiAM[i] - hosiA[i]) / 10;

				// The easing factor grows with star size, so larger stars get a larger value from
				// getEaseEach than small ones.
				batcherAl.drawSprite(hosiX[i]
						+ getEaseEach(hosiSize[i] / 2 + 0.01f, EASEPT_CENTER), hosiY[i],
						hosiSize[i] * 10, hosiSize[i] * 10, hosiA[i], Assets.hosi);
			}

			// ---------------------------------------------------------------------
			// 流れ星の描画
			// ---------------------------------------------------------------------

			for (int i = 0; i < ameKazu; i++) {

				// 流れ星の挙動
				if ((ameX[i] >= 0 & ameY[i] >= 0)) {
					// Speed gains ameSpeed, moves the star and then loses 10%, so it settles where
					// s = 0.9(s+a). The per-frame travel approaches 10 × ameSpeed: 3 to about 23
					// units.
					speed[i] += ameSpeed[i];

					Action.this.dx[i] = (float) (Math.cos(rot[i] * Math.PI / 180) * speed[i]);
					Action.this.dy[i] = (float) (Math.sin(rot[i] * Math.PI / 180) * speed[i]);
					speed[i] *= 0.9;
					ameX[i] += Action.this.dx[i];
					ameY[i] += Action.this.dy[i];

					ameR[i] = rot[i];

					// 時間
					jikan[i]++;

					// アルファ値
					if (jikan[i] <= 20) {
						ameAlha[i] += (1 - ameAlha[i]) / 20;
					} else {
						ameAlha[i] -= 0.02f;
					}

					// サイズ
					ameSisa[i] += 0.01f;

					batcherAl.drawSprite(ameX[i]
							+ getEaseEach(1.0f, EASEPT_CENTER), ameY[i], 2,
							ameSisa[i] * 250, ameR[i] - 90, 2, 0,
							ameAlha[i], false, Assets.nagarebosi);
				}
			}
			// 流れ星の重ねる丸をここに入れる(サイズは流れ星に合わせる)
			batcherAl.drawSprite(0 + getEaseEach(0.0f, EASEPT_CENTER), 0, 0.1f, 1,
					Assets.nagarebosi);

			// 描画終わり
			batcherAl.endBatch();

			// Back to alpha blending so the mountains hide the stars behind them.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

			// ---------------------------------------------------------------------
			// 手前の山の描画
			// ---------------------------------------------------------------------
			if (jikantai == 0) {
				batcherAl.beginBatch(Assets.texAll4);
				// The far ridge and the near ridge pass different factors (0.7 and 1) to
				// getEaseEach.
				batcherAl.drawSprite(174.0f + getEaseEach(0.7f, EASEPT_CENTER), 684,
						829, 155, Assets.yama1);
				batcherAl.drawSprite(0.0f + getEaseEach(1f, EASEPT_CENTER), 676, 1024,
						350, Assets.yama0);
				batcherAl.endBatch();
			} else if (jikantai == 1) {
				batcherAl.beginBatch(Assets.texAll5);
				batcherAl.drawSprite(174.0f + getEaseEach(0.7f, EASEPT_CENTER), 684,
						829, 155, Assets.yama1);
				batcherAl.drawSprite(0.0f + getEaseEach(1f, EASEPT_CENTER), 676, 1024,
						350, Assets.yama0);
				batcherAl.endBatch();
			} else {
				batcherAl.beginBatch(Assets.texAll6);
				batcherAl.drawSprite(174.0f + getEaseEach(0.7f, EASEPT_CENTER), 684,
						829, 155, Assets.yama1);
				batcherAl.drawSprite(0.0f + getEaseEach(1f, EASEPT_CENTER), 676, 1024,
						350, Assets.yama0);
				batcherAl.endBatch();
			}

			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);

			// The overlay closes 1/120 of its gap per frame. About once in 500 frames a new target
			// from 0 to 0.495 is chosen.
			uwa += (uwaM - uwa) / 120;

			if (rnd.nextInt(500) == 0) {
				uwaM = rnd.nextInt(100) / 200f;
			}

			// ---------------------------------------------------------------------
			// 上の背景描画（bg2の動き)
			// ---------------------------------------------------------------------
			if (jikantai == 0) {
				batcherAl.beginBatch(Assets.texAll8);
				// A 1600-unit sprite offset by -300 overhangs the 1024 stage on both sides. Band 1
				// places it 150 units higher.
				batcherAl.drawSprite(-300.0f + getEaseEach(0.9f, EASEPT_CENTER), -400,
						1600, 1600, uwa, Assets.bg2);
				batcherAl.endBatch();
			} else if (jikantai == 1) {
				batcherAl.beginBatch(Assets.texAll9);
				batcherAl.drawSprite(-300.0f + getEaseEach(0.9f, EASEPT_CENTER), -550,
						1600, 1600, uwa, Assets.bg2);
				batcherAl.endBatch();
			} else {
				batcherAl.beginBatch(Assets.texAll10);
				batcherAl.drawSprite(-300.0f + getEaseEach(0.9f, EASEPT_CENTER), -400,
						1600, 1600, uwa, Assets.bg2);
				batcherAl.endBatch();
			}

			// ---------------------------------------------------------------------
			// 時間の描画
			// ---------------------------------------------------------------------
			if (mBg_theme == 0) {
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
				batcherAl.beginBatch(Assets.texAll7);

				// 時間の設定
				for (int i = 0; i < CloackKazu; i++) {
					// Each part counts frames. Once it reaches its delay in clocJM, its target
					// becomes 1 and its alpha eases 1/30 of the gap per frame.
					clocJ[i]++;

					if (clocJ[i] >= clocJM[i]) {
						clockAM[i] = 1;
					}
					clockA[i] += (clockAM[i] - clockA[i]) / 30;
				}

				// 月の表示
				for (int i = 0; i < 12; i++) {
					// Each loop draws just the glyph whose index equals the digit, so one sprite
					// is drawn per digit.
					if (m == i) {
						batcherAl.drawSprite(425
								+ getEaseEach(0.0f, EASEPT_CENTER), 450, 200,
								100, clockA[0], Assets.mo[i]);
					}
				}

				// 日付の表示
				for (int i = 0; i < 10; i++) {
					if (dayLeft == i) {
						batcherAl.drawSprite(
								464 + getEaseEach(0.0f, EASEPT_CENTER), 520, 56,
								56, clockA[1], Assets.kazu[i]);
					}
				}

				for (int i = 0; i < 10; i++) {
					if (dayRight == i) {
						batcherAl.drawSprite(509
								+ getEaseEach(0.0f, EASEPT_CENTER), 520, 56,
								56, clockA[1], Assets.kazu[i]);
					}
				}

				// 曜日の表示
				for (int i = 0; i < 7; i++) {
					if (w == i) {
						batcherAl.drawSprite(414
								+ getEaseEach(0.0f, EASEPT_CENTER), 540, 200,
								100, clockA[2], Assets.wee[i]);
					}
				}

				// 時刻の表示
				for (int i = 0; i < 10; i++) {
					if (hoLeft == i) {
						batcherAl.drawSprite(346
								+ getEaseEach(0, EASEPT_CENTER), 600, 100, 100,
								clockA[3], Assets.kazu[i]);
					}
				}

				for (int i = 0; i < 10; i++) {
					if (hoRight == i) {
						batcherAl.drawSprite(408
								+ getEaseEach(0, EASEPT_CENTER), 600, 100, 100,
								clockA[3], Assets.kazu[i]);
					}
				}

				// Glyph 10 is drawn without a condition between the hour and minute digits.
				batcherAl.drawSprite(461 + getEaseEach(0, EASEPT_CENTER),
						580, 100, 100, clockA[3], Assets.kazu[10]);

				for (int i = 0; i < 10; i++) {
					if (mLeft == i) {
						batcherAl.drawSprite(
								518 + getEaseEach(0, EASEPT_CENTER), 600, 100,
								100, clockA[3], Assets.kazu[i]);
					}
				}

				for (int i = 0; i < 10; i++) {
					if (mRight == i) {
						batcherAl.drawSprite(
								580 + getEaseEach(0, EASEPT_CENTER), 600, 100,
								100, clockA[3], Assets.kazu[i]);
					}
				}
				batcherAl.endBatch();
			}

			// ---------------------------------------------------------------------
			// 流れ星の自動発生
			// ---------------------------------------------------------------------
			if (rnd.nextInt(100) == 0) {

				// About once per 100 frames a star spawns in the next ring slot, at x 0 to 1023
				// and y 0 to 399, with a starting alpha of 0 to 0.33. jikan and speed are reset so
				// the slot replays its fade-in and acceleration.
				imaKazu++;
				if (imaKazu >= ameKazu) {
					imaKazu = 0;
				}
				ameX[imaKazu] = rnd.nextInt(1024);
				ameY[imaKazu] = rnd.nextInt(400);
				ameAlha[imaKazu] = (float) rnd.nextInt(100) / 300;
				ameSisa[imaKazu] = 0;
				jikan[imaKazu] = 0;
				speed[imaKazu] = 0;
			}
		}

		// ---------------------------------------------------------------------
		// タッチ処理
		// ---------------------------------------------------------------------
		@Override
		public void touchAction(int mode, int x, int y) {
			// Only a press spawns stars, at the touch point. One time in 5 a second star fills the
			// following slot at the same spot. Both get random directions from their slot's rot.
			if (mode == TOUCH_DOWN) {
				imaKazu++;
				if (imaKazu >= ameKazu) {
					imaKazu = 0;
				}
				ameX[imaKazu] = x;
				ameY[imaKazu] = y;
				ameAlha[imaKazu] = (float) rnd.nextInt(100) / 300;
				ameSisa[imaKazu] = 0;
				jikan[imaKazu] = 0;
				speed[imaKazu] = 0;

				if (rnd.nextInt(5) == 0) {
					imaKazu++;
					if (imaKazu >= ameKazu) {
						imaKazu = 0;
					}
					ameX[imaKazu] = x;
					ameY[imaKazu] = y;
					ameAlha[imaKazu] = (float) rnd.nextInt(100) / 300;
					ameSisa[imaKazu] = 0;
					jikan[imaKazu] = 0;
					speed[imaKazu] = 0;
				}
			}
		}

		private void loadTextures(GL10 gl) {
			// ロード処理を使う場合ロード処理の関数を書く

		}

		@Override
		public String prefName() {
			// 設定項目の保存先の指定
			return SHARED_PREFS_NAME;
		}

		public ActionEngine(Context context) {
			super(context);
		}

		// ---------------------------------------------------------------------
		// 必須ではない処理
		// ---------------------------------------------------------------------
		@Override
		public void custom3DAction(GL10 gl, long currentTime, long elapsTime,
				float dx, float dy, float xOffset) {
			// カスタムエフェクト 3D用
		}

		@Override
		public void roopAction(long currentTime, long elapsTime, float dx,
				float dy) {
			// 2D,3Dの座標変換とかなくてもループで実行したい場合
		}

		public void kuri() {

		}

		private boolean mSettting_flag = true;
		private boolean prefchangable = false;
		private int stageWidth;
		private int stageHeight;
		/**
		 * Of these ten batchers, only batcherAl is drawn with. The others are created in
		 * startAction alongside their texture loads.
		 */
		SpriteBatcherAlpha batcherAl;
		SpriteBatcherAlpha batcherAl2;
		SpriteBatcherAlpha batcherAl3;
		SpriteBatcherAlpha batcherAl4;
		SpriteBatcherAlpha batcherAl5;
		SpriteBatcherAlpha batcherAl6;
		SpriteBatcherAlpha batcherAl7;
		SpriteBatcherAlpha batcherAl8;
		SpriteBatcherAlpha batcherAl9;
		SpriteBatcherAlpha batcherAl10;
	}
}
