/*
 * Holds one drawable item's placement (position, scale, rotation, alpha, size and base point), a
 * frame list of image IDs from a shared MyContentImages store with a display time per frame, a
 * sequence of MyAnim motion segments, child items keyed by string, a custom quad vertex buffer, an
 * RGB color filter and easing settings. The start methods record a start time. The caller then
 * drives playback by passing the current time to animExcute and imageExcute on each tick. These
 * write the public now* fields and nowImage, which are read along with getCenterX, getCenterY and
 * getCenterP. Images are added through addImage so that imageIdList and imageTime stay the same
 * length, and removed through removeImage or unset so that del is called on the shared store.
 */
package jp.co.teltetia.livewallpaper_lib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

//データクラス 画像IDリスト、アニメーションリストを保持し、座標やアニメーションの情報を持ってる
//addAnim(MyAnim) または addAnim(アニメ時間)でアニメーションを指定可能 アニメーションは配列になっているので上記関数を複数回呼べば連続アニメーションができる
//addImage(drawableID) でパラパラアニメを指定可能、上記関数を複数回呼べばパラパラアニメに複数枚追加できる
// setBasePoint() で基準点を変えていろんな動かし方が可能

public class MyContent {

	public final static int QUALITY_HIGH = 0;      //画像サイズを調整しない
	public final static int QUALITY_NOMAL = 1;     //必要な場合だけ縮小
	public final static int QUALITY_LOW = 2;		//縮小率を高くする

	public final static int ROOP_INFINITY = 0; //ループアニメをする時に無限ループ状態にする際には0

	private final static int PT_USER = 0;           //基準点をユーザーが自由に決める
	public final static int PT_LEFT_TOP = 1;
	public final static int PT_TOP = 2;
	public final static int PT_RIGHT_TOP = 3;
	public final static int PT_LEFT = 4;
	public final static int PT_CENTER = 5;
	public final static int PT_RIGHT = 6;
	public final static int PT_LEFT_BOTTOM = 7;
	public final static int PT_BOTTOM = 8;
	public final static int PT_RIGHT_BOTTOM = 9;

	public final static float MOVE_TYPE_NONE = 0f;   //移動量の調整  0倍 半分 等倍
	public final static float MOVE_TYPE_HALF = 0.5f;
	public final static float MOVE_TYPE_NOMAL = 1f;


	public final static int EASEPT_LEFT = 0;	//イージング座標がコンテンツの左にある
	public final static int EASEPT_CENTER = 1;	//イージング座標がコンテンツの中心にある
	public final static int EASEPT_RIGHT = 2;	//イージング座標がコンテンツの右にある


	/**
	 * Base placement: startAnim copies the now* values here, and restartAnim copies these into the
	 * animStart* values that the first segment starts from.
	 */
	private float x = 0;
	private float y = 0;
	private float scaleX = 1;
	private float scaleY = 1;
	private float degrees = 0; //角度
	private int alpha = 255; //0-255の範囲で指定 0で透明、255で不透明

	/**
	 * Default 100×100 until the first successful addImage replaces it with that image's size;
	 * getBasePointX/Y and the center calculations use these.
	 */
	private int width = 100;
	private int height = 100;

	private int basePoint = PT_CENTER; //初期化では中心にする  その後のsetBasePoint関数で変化する
	private float basePointX = 0f; //↑のPT_USERの時にのみ使用する
	private float basePointY = 0f; //同上

	private Resources res = null;
	private MyContentImages myContentImages = null;
	private boolean autoFitFlag = true; //画像の情報(width等)に自動で合わせるかどうか

	public float getMoveTypeX() {
		return moveTypeX;
	}

	public float getMoveTypeY() {
		return moveTypeY;
	}

	/**
	 * Read by callers through getMoveTypeX/Y; the MOVE_TYPE_* constants are the values offered for
	 * it.
	 */
	private float moveTypeX = 1; //移動量をこの値で増減させる  1の場合は通常の移動
	private float moveTypeY = 1;

	//アニメーション中の現在値 animExcute/imageExcuteで更新される
	public boolean visible = true;      //falseにすると描画しない

	/**
	 * Written only by animExcute; between runs they keep the last written values, which startAnim
	 * then takes as the new base.
	 */
	public float nowX = 0;
	public float nowY = 0;
	public float nowScaleX = 1;
	public float nowScaleY = 1;
	public float nowDegrees = 0;
	public int nowAlpha = 255;




	public Integer nowImage = null;//今表示している画像がimageIdListの何番目か
	public Integer nowAnim = null;//今実行されているアニメ配列の何番目か




	/**
	 * Allocated once by setCustomBuffer and reused afterwards; null means no custom quad, which is
	 * also what removeCustomBuffer restores.
	 */
	private FloatBuffer customBuffer = null; //四角形の頂点座標を配列にしてフロートバッファにいれる
	//座標の配列  必ず左下、右下、左上、右上の順に設定して


	//カラーフィルター
	public int colorFilterR = 255;
	public int colorFilterG = 255;
	public int colorFilterB = 255;




	/**
	 * imageIdList and imageTime are parallel lists: index i holds a frame's store ID and its
	 * display time, and every add and remove changes both together.
	 */
	public ArrayList<Long> imageIdList = new ArrayList<Long>(0); //MyContentImagesでのID
	public ArrayList<Long> imageTime = new ArrayList<Long>(0);   //各画像の表示時間(ms)
	private int imageQuality = MyContent.QUALITY_HIGH;
	private boolean imageQualityLow = false;
	/**
	 * Sum of imageTime, recomputed on each add and remove; imageExcute wraps elapsed time by it.
	 */
	public long imageAllTime = 0;
	public boolean imageStartFlag = false;
	public long imageStartTime = 0;
	public boolean imageInfinity = false;


	/**
	 * animAllTime is the sum of getAnimTime over animList, recomputed on every addAnim and reset
	 * to 0 by removeAnim.
	 */
	public ArrayList<MyAnim> animList = new ArrayList<MyAnim>(0);//アニメーション情報格納配列
	public long animAllTime = 0;
	public boolean animStartFlag = false;
	public long animStartTime = 0;
	public boolean animInfinity = false;
	/**
	 * Start values for the running segment; restartAnim sets them from the base placement, and
	 * animExcute replaces them each time playback moves to a later segment.
	 */
	private float animStartX = 0;
	private float animStartY = 0;
	private float animStartScaleX = 1;
	private float animStartScaleY = 1;
	private float animStartDegrees = 0;
	private int animStartAlpha = 255;


	/**
	 * Child items; set creates them with the same Resources and image store as this one.
	 */
	public LinkedHashMap<String, MyContent> contents = new LinkedHashMap<String, MyContent>();

	/**
	 * Elapsed ms saved by pauseImage and subtracted from the start time by restartImage.
	 */
	public long pauseTime = 0;



	//イージングの時に使う
	private boolean easeFlag = false;

	public float lastX = 0;
	public float goalX = 0;
	public float easeX = 0;
	public int easeSpeed = 1;
	public float easePer = 1; //当該画像から最大どれだけ寄るかのパーセント設定
	public int easePoint = EASEPT_LEFT; //EASEPT_XXXのどれかを指定


	public float myOffsetWidth = 0; //今移動する必要がある距離
	public float myPreOffsetWidth = 0; //その前の移動距離



	public MyContent(Resources res, MyContentImages myContentImages){

		this.res = res;
		this.myContentImages = myContentImages;

	}

	/**
	 * Returns the new child, or null without changing anything when the key already exists, so
	 * setting a key twice never replaces a child.
	 */
	public MyContent set(String str){

		if(!contents.containsKey(str)){
			MyContent setMyContent = new MyContent(res, myContentImages);
			contents.put(str, setMyContent);
			return setMyContent;
		}
		else
			return null;
	}

	/**
	 * Returns null when no child has that key.
	 */
	public MyContent get(String str){

		if(contents.containsKey(str))
			return contents.get(str);
		else
			return null;
	}

	/**
	 * Frees the child's own images in the store before dropping it; an unknown key does nothing.
	 */
	public void unset(String str){

		if(contents.containsKey(str)){
			get(str).removeAllImage(); //子の画像も解放する
			contents.remove(str);
		}
	}

	/**
	 * Every child's images are released before the map is emptied.
	 */
	public void unsetAll(){

		for(Map.Entry<String, MyContent> wkMyContent : contents.entrySet())
			wkMyContent.getValue().removeAllImage();

		contents.clear();
	}



	/**
	 * Only images added afterwards use the new setting, because addImage passes the quality values
	 * to the store at add time.
	 */
	public void setQuality(int quality){
		imageQuality = quality;
	}

	public void setQualityLow(boolean qualityLow){
		imageQualityLow = qualityLow;
	}


	//---------------------------------------------------------
	public void setBasePoint(int point){
		// Any value other than the PT_ constants falls into the default branch of getBasePointX/Y
		// and acts as the center.
		basePoint = point;
	}


	public void setBasePoint(float x, float y) //これはユーザーが直接指定 basePoint = PT_USERになる
	{
		basePoint = PT_USER;
		basePointX = x;
		basePointY = y;
	}


	public boolean getAutoFit(){
		return autoFitFlag;
	}

	public void setAutoFit(boolean autoFit){
		autoFitFlag = autoFit;
	}

	public void setMoveType(float move){
		setMoveTypeX(move);
		setMoveTypeY(move);
	}

	public void setMoveTypeX(float move){
		moveTypeX = move;
	}

	public void setMoveTypeY(float move){
		moveTypeY = move;
	}




	//-------------------------------------------------------------------
	//アニメーションアクセス関数
	public int addAnim(long ms){
		// Wraps the duration in a new MyAnim and returns its index, as addAnim(MyAnim) does.
		return addAnim(new MyAnim(ms));
	}

	public int addAnim(MyAnim wkMyAnim){
		animList.add(wkMyAnim);
		// The total is summed again from scratch rather than incremented, e.g. segments of 300 and
		// 500 ms give 800.
		animAllTime = 0;
		for(int index=0;index<animList.size();index++)
			animAllTime += animList.get(index).getAnimTime();
		return (animList.size() - 1); //戻り値でどこに格納されたのかを返す
	}

	public MyAnim getAnim(int index){
		return animList.get(index);
	}

	/**
	 * Clearing animStartFlag also stops playback; nowAnim keeps its value.
	 */
	public void removeAnim(){
		animList.clear(); //全部消す
		animStartFlag = false;

		animAllTime = 0;


	}

	//-----------------------------------
	//関数自体はstartImageとほとんど同じ
	public void startAnim(){
		startAnim(false);
	}
	public void startAnim(boolean inf){
		startAnim(inf, SystemClock.uptimeMillis());
	}
	public void startAnim(boolean inf, long current){

		// Copy the currently displayed values into the base placement so the new run starts where
		// the content is, not where the previous run began.
		this.x = nowX; //今のコンテンツから再開
		this.y = nowY;
		this.scaleX = nowScaleX;
		this.scaleY = nowScaleY;
		this.degrees = nowDegrees;
		this.alpha = nowAlpha;

		restartAnim(inf, current);
	}

	private void restartAnim(boolean inf, long current){

		// With an empty list nowAnim becomes null, and animExcute then does nothing even though
		// animStartFlag is set.
		if(animList.size() > 0)
			nowAnim = 0; //アニメ開始
		else
			nowAnim = null; //アニメ停止


		animStartFlag = true;
		animInfinity = inf;
		animStartTime = current;
		animStartX = x;
		animStartY = y;
		animStartScaleX = scaleX;
		animStartScaleY = scaleY;
		animStartDegrees = degrees;
		animStartAlpha = alpha;
	}



	public void stopAnim(){
		animStartFlag = false;
	}






	//-------------------------------------------------------------------
	//画像アクセス関数
	public void addImage(int id){
		addImage(id, 1000); //デフォルトの表示時間は1秒
	}

	public void addImage(int id, long ms){  //msは表示時間 コマ数ではない

		// Zero or negative durations fall back to the same 1000 ms default that addImage(int)
		// uses.
		if(ms <= 0)
			ms = 1000;

		// When the store returns null, nothing is appended and the totals stay as they were.
		Long bitmapId = myContentImages.add(id, imageQuality, imageQualityLow);

		if(null != bitmapId) {
			imageIdList.add(bitmapId);
			imageTime.add(ms);
			// Only the first image sets the shown frame and overwrites width and height; later
			// frames leave the first frame's size in place.
			if(imageIdList.size() == 1){
				nowImage = 0; //先頭追加の時だけ表示する
				width = myContentImages.getWidth(bitmapId);
				height = myContentImages.getHeight(bitmapId);
			}

			imageAllTime = 0;
			for(int index=0;index<imageIdList.size();index++)
				imageAllTime += imageTime.get(index);
		}
	}

	public void addImage(Bitmap bitmap, int id){
		addImage(bitmap, id, 1000); //デフォルトの表示時間は1秒
	}

	public void addImage(Bitmap bitmap, int id, long ms){  //msは表示時間 コマ数ではない

		if(ms <= 0)
			ms = 1000;

		// Same as addImage(int, long), but hands the caller's Bitmap to the store along with the
		// ID.
		Long bitmapId = myContentImages.add(bitmap, id, imageQuality, imageQualityLow);

		if(null != bitmapId){
			imageIdList.add(bitmapId);
			imageTime.add(ms);
			if(imageIdList.size() == 1){
				nowImage = 0; //先頭追加の時だけ表示する
				width = myContentImages.getWidth(bitmapId);
				height = myContentImages.getHeight(bitmapId);
			}

			imageAllTime = 0;
			for(int index=0;index<imageIdList.size();index++)
				imageAllTime += imageTime.get(index);
		}
	}

	/**
	 * Indexes at or past the end are ignored; the store entry is deleted before the ID and its
	 * time are dropped.
	 */
	public void removeImage(int index){

		if(imageIdList.size() <= index)
			return;

		myContentImages.del(imageIdList.get(index));
		imageIdList.remove(index);
		imageTime.remove(index);

		// When the shown image itself is removed from the middle, nowImage is unchanged and so
		// points at the image that followed it.
		if(imageIdList.size() > 0){
			// Shifting nowImage down keeps the same image shown when an earlier one is removed, and
			// moves it to the new last image when the shown last one is removed.
			if(nowImage != null && (nowImage > index || nowImage >= imageIdList.size()))
				nowImage--;

			imageAllTime = 0;
			for(int index2=0;index2<imageIdList.size();index2++)
				imageAllTime += imageTime.get(index2);
		}else{
			nowImage = null; //画像表示中止
			imageAllTime = 0; //アニメーション中止
		}
	}

	/**
	 * Always removes index 0, so each call gets a valid index while the list shrinks.
	 */
	public void removeAllImage(){

		while(imageIdList.size() > 0)
			removeImage(0);
	}

	//-----------------------------------
	//関数自体はstartAnimとほとんど同じ
	public void startImage(){
		startImage(false);
	}
	public void startImage(boolean inf){
		startImage(inf, SystemClock.uptimeMillis());
	}
	public void startImage(boolean inf, long current){

		//画像は先頭から開始

		if(imageIdList.size() > 0)
			nowImage = 0; //アニメ開始
		else
			nowImage = null; //アニメ停止


		// Unlike restartImage, this ignores pauseTime, so playback counts from elapsed 0.
		imageStartFlag = true;
		imageInfinity = inf;
		imageStartTime = current;
	}



	public void stopImage(){

		imageStartFlag = false;
	}

	public void pauseImage(){

		if(imageStartFlag){
			// E.g. started at 2000 and paused at 3200 stores 1200; only the image frames stop, and
			// animExcute is not affected.
			pauseTime = SystemClock.uptimeMillis() - imageStartTime; //開始からの経過時間を覚えておく
			imageStartFlag = false; //パラパラアニメだけ止めれるようにする
		}
	}


	//---------------------------------------------------------
	public void restartImage(){
		restartImage(false);
	}
	public void restartImage(boolean inf){
		restartImage(inf, SystemClock.uptimeMillis());
	}
	public void restartImage(boolean inf, long current){
		if(imageIdList.size() > 0)
			nowImage = 0; //アニメ再開
		else
			nowImage = null; //アニメ停止

		imageStartFlag = true;
		imageInfinity = inf;
		// Shifts the start back by the paused time: with pauseTime 1200 and current 5000 the start
		// becomes 3800, so the next imageExcute at 5000 resumes at elapsed 1200 and replaces the
		// nowImage of 0 set above.
		imageStartTime = current - pauseTime;
	}


	//---------------------------------------------------------
	//自由に四角形を描画する関数

	public void setCustomBuffer(PointF pfLeftBottom, PointF pfRightBottom, PointF pfLeftTop, PointF pfRightTop){

		setCustomBuffer(pfLeftBottom.x, pfLeftBottom.y, pfRightBottom.x, pfRightBottom.y, pfLeftTop.x, pfLeftTop.y, pfRightTop.x, pfRightTop.y);
	}

	public void setCustomBuffer(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4){

		if(customBuffer == null) {
			// 48 bytes is 4 vertices × 3 floats (x, y, z) × 4 bytes, allocated direct and in
			// native byte order.
			ByteBuffer byteBuffer = ByteBuffer.allocateDirect(48); //頂点4つ分(x,y,z)のfloat z軸はゼロ
			byteBuffer.order(ByteOrder.nativeOrder());
			customBuffer = byteBuffer.asFloatBuffer();
		}

		// clear resets the position so that put writes from the start of the reused buffer.
		customBuffer.clear();

		float mesh[] = {
				x1, y1, 0,
				x2, y2, 0,
				x3, y3, 0,
				x4, y4, 0
		};

		customBuffer.put(mesh);
		// Rewind so a reader gets the vertices starting from the first one.
		customBuffer.position(0);
	}


	public FloatBuffer getCustomBuffer(){
		return customBuffer;
	}

	public void removeCustomBuffer(){
		customBuffer = null;
	}

	//---------------------------------------------------------
	//カラーフィルター
	public void setColorFilter(int color){
		// Only the red, green and blue channels are kept; the color's alpha is ignored.
		colorFilterR = Color.red(color);
		colorFilterG = Color.green(color);
		colorFilterB = Color.blue(color);
	}

	public void removeColorFilter()
	{
		// 255 in every channel matches the field defaults, i.e. no tint.
		colorFilterR = 0xff;
		colorFilterG = 0xff;
		colorFilterB = 0xff;
	}


	//---------------------------------------------------------
	//------------------------------------
	//運用ユーティリティ


	//セットベースポイントで設定した基準点を書き出す場合などに中から使う
	public float getBasePointX()
	{
		// The left column gives 0, the right column gives width, and the top, center and bottom
		// column, plus any unknown value, give width/2, e.g. 50 for width 100.
		switch(basePoint)
		{
			case PT_USER: return basePointX;

			case PT_LEFT_TOP:
			case PT_LEFT:
			case PT_LEFT_BOTTOM: return 0;

			case PT_RIGHT_TOP:
			case PT_RIGHT:
			case PT_RIGHT_BOTTOM: return width;

			default: return width / 2f;
		}
	}

	public float getBasePointY()
	{

		// The top row gives 0, the bottom row gives height, and the middle row, plus any unknown
		// value, gives height/2.
		switch(basePoint)
		{
			case PT_USER: return basePointY;

			case PT_LEFT_TOP:
			case PT_TOP:
			case PT_RIGHT_TOP: return 0;

			case PT_LEFT_BOTTOM:
			case PT_BOTTOM:
			case PT_RIGHT_BOTTOM: return height;

			default: return height / 2f;
		}
	}


	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{

		return height;
	}

	public void setWidth(int wd)
	{

		width = wd;
	}

	public void setHeight(int ht)
	{

		height = ht;
	}



	//---------------------------------------------------------

	public void animExcute(long currentMsec){

		// Does nothing until startAnim has run with at least one segment.
		if(animStartFlag && nowAnim != null){

			long nowTime = currentMsec - animStartTime;
			// Clamping to 1 also makes a current time earlier than the start play as the beginning
			// of the run.
			if(nowTime < 1)
				nowTime = 1; //経過時間は最低1msにする


			// Past the total, a one-shot run settles on the last segment and stops, while an
			// infinite run restarts at currentMsec from the base placement and continues with the
			// wrapped time.
			if(nowTime > animAllTime){ //おわり
				// Wrap the elapsed time, e.g. 900 with a total of 800 becomes 100.
				nowTime %= animAllTime;
				if(!animInfinity){
					// 最後のアニメの終了位置で終了させる
					int wkRemainMyAnim = animList.size() - 1;
					long wkAnimTime = animList.get(wkRemainMyAnim).getAnimTime();
					nowX = animList.get(wkRemainMyAnim).getX(nowX, wkAnimTime);
					nowY = animList.get(wkRemainMyAnim).getY(nowY, wkAnimTime);
					nowScaleX = animList.get(wkRemainMyAnim).getScaleX(nowScaleX, wkAnimTime);
					nowScaleY = animList.get(wkRemainMyAnim).getScaleY(nowScaleY, wkAnimTime);
					nowDegrees = animList.get(wkRemainMyAnim).getDegrees(nowDegrees, wkAnimTime);
					nowAlpha = animList.get(wkRemainMyAnim).getAlpha(nowAlpha, wkAnimTime);
					nowAnim = wkRemainMyAnim;
					animStartFlag = false;
				}
				else //無限ループ
				{
					//全体時間を超えたから再度開始する
					restartAnim(animInfinity, currentMsec);

				}
			}

			if(animStartFlag)
			{
				// Walk the segments, subtracting each duration until the remaining time fits one;
				// e.g. segments of 300 and 500 with elapsed 650 land in segment 1 at local time
				// 350.
				for(int i=0;i<animList.size();i++)
				{
					if(nowTime - animList.get(i).getAnimTime() <= 0){ //通過中
						// When playback moves to a later segment, the finished segment is
						// evaluated at its full duration to give the new one's start values, so
						// the motions chain instead of jumping back to the run's start.
						if(nowAnim != i){ //次のアニメに移った
							long wkAnimTime = animList.get(nowAnim).getAnimTime();
							//前の位置で固定する
							animStartX = animList.get(nowAnim).getX(nowX, wkAnimTime);
							animStartY = animList.get(nowAnim).getY(nowY, wkAnimTime);
							animStartScaleX = animList.get(nowAnim).getScaleX(nowScaleX, wkAnimTime);
							animStartScaleY = animList.get(nowAnim).getScaleY(nowScaleY, wkAnimTime);
							animStartDegrees = animList.get(nowAnim).getDegrees(nowDegrees, wkAnimTime);
							animStartAlpha = animList.get(nowAnim).getAlpha(nowAlpha, wkAnimTime);
							nowAnim = i;


						}
						//配置の処理
						nowX = animList.get(i).getX(animStartX, nowTime);
						nowY = animList.get(i).getY(animStartY, nowTime);
						nowScaleX = animList.get(i).getScaleX(animStartScaleX, nowTime);
						nowScaleY = animList.get(i).getScaleY(animStartScaleY, nowTime);
						nowDegrees = animList.get(i).getDegrees(animStartDegrees, nowTime);
						nowAlpha = animList.get(i).getAlpha(animStartAlpha, nowTime);
						break;
					}else
						nowTime -= animList.get(i).getAnimTime();
				}
			}
		}
	}



	public void imageExcute(long currentMsec)
	{

		if(imageStartFlag && nowImage != null){

			long myTime = currentMsec - imageStartTime;
			if(myTime < 1)
				myTime = 1; //経過時間は最低1msにする


			// Past the total, a one-shot run stays on the last frame and stops; an infinite run
			// restarts at currentMsec with the wrapped time, e.g. 2600 with frames of 1000, 1000
			// and 500 becomes 100, which is frame 0.
			if(myTime > imageAllTime){ //全体時間を超えた
				myTime = (int)(myTime % imageAllTime);
				if(!imageInfinity){
					nowImage = imageIdList.size() - 1;//最後の画像で終了させる
					imageStartFlag = false;
				}
				else
				{
					//全体時間を超えたから再度開始する
					startImage(imageInfinity, currentMsec);
				}
			}

			if(imageStartFlag){
				// Find the frame that contains the elapsed time: with frames of 1000, 1000 and
				// 500, elapsed 2200 leaves 200 after two subtractions and selects frame 2.
				for(int i=0;i<imageIdList.size();i++)
				{
					if(myTime - imageTime.get(i) <= 0){
						nowImage = i;
						break;
					}else
						myTime -= imageTime.get(i);

				}
			}
		}
	}

	public boolean getEaseFlag(){
		return easeFlag;
	}

	public void easeMove(int speed){
		easeMove(speed, 1f);
	}

	public void easeMove(int speed, float per){
		easeMove(speed, per, EASEPT_LEFT);
	}

	public void easeMove(int speed, float per, int pt){
		// The flag and parameters are only stored here, and per is kept as given.
		easeFlag = true;
		easePer = per;
		// A speed below 1 is raised to 1.
		easeSpeed = speed < 1 ? 1 : speed;
		easePoint = pt > EASEPT_RIGHT || pt < EASEPT_LEFT ? EASEPT_LEFT : pt; //無効な値がセットされたら左にする
	}



	// ------------------------------------------------------------------------------------
	//その座標から画像の中心点の絶対座標を得る
	public float getCenterX(){

		// Integer division, so width 101 gives 50.
		double wkLocalX = width / 2 - getBasePointX();
		// With PT_CENTER and even sizes the offset is (0, 0), so the center is just nowX +
		// width/2.
		double wkLocalY = height / 2 - getBasePointY();

		// The offset from the base point to the unrotated center is turned into an angle and a
		// length, rotated by nowDegrees, and then its x and y parts are scaled separately by
		// nowScaleX and nowScaleY.
		double wkLocalAtan = Math.atan2(wkLocalY, wkLocalX);

		// Each part is cast to float before squaring, so the length carries float precision.
		double wkLocalHypot = Math.sqrt((float)wkLocalX * (float)wkLocalX + (float)wkLocalY * (float)wkLocalY);

        wkLocalX = Math.cos(nowDegrees * (Math.PI / 180D) + wkLocalAtan) * (wkLocalHypot * nowScaleX);
        wkLocalY = Math.sin(nowDegrees * (Math.PI / 180D) + wkLocalAtan) * (wkLocalHypot * nowScaleY);

		// Base point plus rotated offset; e.g. a 100×50 content with PT_LEFT_TOP at 90° and scale
		// 1 has offset (50, 25), which becomes (-25, 50), so the center is nowX - 25.
		return (float)(nowX + getBasePointX() + wkLocalX);
	}

	public float getCenterY(){

		double wkLocalX = width / 2 - getBasePointX();
		double wkLocalY = height / 2 - getBasePointY();

		double wkLocalAtan = Math.atan2(wkLocalY, wkLocalX);

		double wkLocalHypot = Math.sqrt((float)wkLocalX * (float)wkLocalX + (float)wkLocalY * (float)wkLocalY);

        wkLocalX = Math.cos(nowDegrees * (Math.PI / 180D) + wkLocalAtan) * (wkLocalHypot * nowScaleX);
        wkLocalY = Math.sin(nowDegrees * (Math.PI / 180D) + wkLocalAtan) * (wkLocalHypot * nowScaleY);

		// Same calculation as getCenterX, returning the y part; the example there gives nowY + 50.
		return (float)(nowY + getBasePointY() + wkLocalY);
	}

	public PointF getCenterP(){

		double wkLocalX = width / 2 - getBasePointX();
		double wkLocalY = height / 2 - getBasePointY();

		double wkLocalAtan = Math.atan2(wkLocalY, wkLocalX);

		double wkLocalHypot = Math.sqrt((float)wkLocalX * (float)wkLocalX + (float)wkLocalY * (float)wkLocalY);

        wkLocalX = Math.cos(nowDegrees * (Math.PI / 180D) + wkLocalAtan) * (wkLocalHypot * nowScaleX);
        wkLocalY = Math.sin(nowDegrees * (Math.PI / 180D) + wkLocalAtan) * (wkLocalHypot * nowScaleY);

		// Both coordinates of getCenterX and getCenterY in one PointF, computed in a single pass.
		return new PointF((float)(nowX + getBasePointX() + wkLocalX), (float)(nowY + getBasePointY() + wkLocalY));
	}

}
