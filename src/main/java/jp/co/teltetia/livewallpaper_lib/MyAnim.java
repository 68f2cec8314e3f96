/*
 * Eases four sprite properties (position, scale, rotation in degrees and alpha) from a value the
 * caller passes toward a target set by a to* call. Each getter turns elapsed time tm into progress
 * tm / animTime, bends it with the chosen speed curve in calcSpeed, then snaps it down to a step
 * with calcCt before interpolating. A property whose to* was never called returns its input
 * unchanged. Position can follow a cubic Bezier curve instead of a straight line.
 */
package jp.co.teltetia.livewallpaper_lib;

/*
 * 
 * アニメーションクラス
 * 
 * 非アクティブ時はアニメーションに含めない
 */

public class MyAnim {
	
	public static final int SPEED_NOMAL = 0;
	public static final int SPEED_SLOW_TO_FAST = 1;
	public static final int SPEED_FAST_TO_SLOW = 2;
	public static final int SPEED_SLOW_TO_SLOW = 3;
	
	private boolean moveFlag = false;
	private boolean bezierFlag = false;
	private boolean scaleFlag = false;
	private boolean rotateFlag = false;
	private boolean alphaFlag = false;
	
	/**
	 * Step counts for calcCt, one per property. The constructor sets each to animTime, so by
	 * default progress moves in steps of 1 / animTime.
	 */
	private long moveCt = 0;
	private long scaleCt = 0;
	private long rotateCt = 0;
	private long alphaCt = 0;
	
	private int moveSpeed = 0;
	private int scaleSpeed = 0;
	private int rotateSpeed = 0;
	private int alphaSpeed = 0;
	
	/**
	 * Target values, read only while the matching flag is set.
	 */
	private float toX = 0.0f;
	private float toY = 0.0f;
	
	private float bezierX1 = 0.0f;
	private float bezierY1 = 0.0f;
	private float bezierX2 = 0.0f;
	private float bezierY2 = 0.0f;

	private float toScaleX = 1.0f;
	private float toScaleY = 1.0f;
	
	private float toDegrees = 1.0f;
	
	private int toAlpha = 255;
	
	/**
	 * Total duration that divides tm in every getter; it is fixed by the constructor.
	 */
	private long animTime = 0;
	
	public MyAnim(long tm){
		this.animTime = tm;
		this.moveCt = animTime;
		this.scaleCt = animTime;
		this.rotateCt = animTime;
		this.alphaCt = animTime;
	}
	
	public void toMove(float x, float y){
		this.toMove(x, y, 0);
	}
	public void toMove(float x, float y, int speed){
		this.toMove(x, y, speed, animTime);
	}
	/**
	 * A ct of 4 makes the motion jump in quarters of the way to the target.
	 */
	public void toMove(float x, float y, int speed, long ct){
		this.toX = x;
		this.toY = y;
		this.moveFlag = true;
		this.moveSpeed = speed;
		this.moveCt = ct;
	}
	/**
	 * Bezier control points share the move speed and step count. Without a toMove call, the curve
	 * starts and ends at the caller's current value.
	 */
	public void setBezier(float cx1, float cy1, float cx2, float cy2){
		this.bezierX1 = cx1;
		this.bezierY1 = cy1;
		this.bezierX2 = cx2;
		this.bezierY2 = cy2;
		this.bezierFlag = true;
	}
	
	public void toScale(float x, float y){
		this.toScale(x, y, 0);
	}
	public void toScale(float x, float y, int speed){
		this.toScale(x, y, speed, animTime);
	}
	public void toScale(float x, float y, int speed, long ct){
		this.toScaleX = x;
		this.toScaleY = y;
		this.scaleFlag = true;
		this.scaleSpeed = speed;
		this.scaleCt = ct;
	}
	
	public void toRotate(float flt){
		this.toRotate(flt, 0);
	}
	public void toRotate(float flt, int speed){
		this.toRotate(flt, speed, animTime);
	}
	public void toRotate(float flt, int speed, long ct){
		this.toDegrees = flt;
		this.rotateFlag = true;
		this.rotateSpeed = speed;
		this.rotateCt = ct;
	}
	
	public void toAlpha(int alpha){
		this.toAlpha(alpha, 0);
	}
	public void toAlpha(int alpha, int speed){
		this.toAlpha(alpha, speed, animTime);
	}
	public void toAlpha(int alpha, int speed, long ct){
		this.toAlpha = alpha;
		this.alphaFlag = true;
		this.alphaSpeed = speed;
		this.alphaCt = ct;
	}
	
	/**
	 * Progress is tm / animTime with no clamping. For example, tm 500 with animTime 1000 gives 0.5
	 * before easing and stepping.
	 */
	public float getX(float nowX, long tm){
		if(moveFlag || bezierFlag){
			float ct = calcCt( calcSpeed((float)tm / animTime, moveSpeed), moveCt );
			if(bezierFlag){
				if(moveFlag) return this.calcBezier(ct, nowX, bezierX1, bezierX2, toX);
				else return this.calcBezier(ct, nowX, bezierX1, bezierX2, nowX);
			}
			else return nowX + ((toX - nowX) * ct);
		}
		else return nowX;
	}
	public float getY(float nowY, long tm){
		if(moveFlag || bezierFlag){
			float ct = calcCt( calcSpeed((float)tm / animTime, moveSpeed), moveCt );
			if(bezierFlag){
				if(moveFlag) return this.calcBezier(ct, nowY, bezierY1, bezierY2, toY);
				else return this.calcBezier(ct, nowY, bezierY1, bezierY2, nowY);
			}
			else return nowY + ((toY - nowY) * ct);
		}
		else return nowY;
	}
	public float getScaleX(float nowX, long tm){
		if(scaleFlag){
			float ct = calcCt( calcSpeed((float)tm / animTime, scaleSpeed), scaleCt );
			return nowX + ((toScaleX - nowX) * ct);
		}
		else return nowX;
	}
	public float getScaleY(float nowY, long tm){
		if(scaleFlag){
			float ct = calcCt( calcSpeed((float)tm / animTime, scaleSpeed), scaleCt );
			return nowY + ((toScaleY - nowY) * ct);
			
		}
		else return nowY;
	}
	public float getDegrees(float nowDgr, long tm){
		if(rotateFlag){
			float ct = calcCt( calcSpeed((float)tm / animTime, rotateSpeed), rotateCt );
			return nowDgr + ((toDegrees - nowDgr) * ct);
		}
		else return nowDgr;
	}
	public int getAlpha(int nowAlpha, long tm){
		if(alphaFlag){
			float ct = calcCt( calcSpeed((float)tm / animTime, alphaSpeed), alphaCt );
			return Math.round(nowAlpha + ((toAlpha - nowAlpha) * ct));
		}
		else return nowAlpha;
	}
	
	public long getAnimTime(){
		return this.animTime;
	}
	
	/**
	 * Any unknown speed value falls through to linear. 1.57 scales progress 0–1 to about 0–π/2. At
	 * 0.5, slow-to-fast gives 0.293, fast-to-slow gives 0.707 and slow-to-slow gives 0.5.
	 */
	private float calcSpeed(float ct, int speed){
		switch(speed){
		default:
		case SPEED_NOMAL:
			break;
		case SPEED_SLOW_TO_FAST:
			ct = 1.0f - (float)Math.cos(ct * 1.57);
			break;
		case SPEED_FAST_TO_SLOW:
			ct = (float)Math.sin(ct * 1.57);
			break;
		case SPEED_SLOW_TO_SLOW:
			ct = ((float)(Math.sin((ct * 2.0f - 1.0f) * 1.57) + 1.0f)) / 2.0f;
			break;
		}
		
		return ct;
	}
	
	/**
	 * Cubic Bezier in Bernstein form, with from and to as endpoints and p1 and p2 as control
	 * points. ct 0 returns from, and ct 1 returns to.
	 */
	private float calcBezier(float ct, float from, float p1, float p2, float to){
		return (float)(Math.pow(1f-ct,3)*from + Math.pow(1f-ct,2)*3*ct*p1 + (1f-ct)*3f*Math.pow(ct,2)*p2 + Math.pow(ct,3)*to);
	}
	
	//進行度をendCt段階に切り捨てる
	private float calcCt(float nowCt, float endCt){
		// Example: nowCt 0.37 with endCt 4 gives count 0.25. Then 0.37 / 0.25 = 1.48, which
		// truncates to 1, so the result is 0.25.
		float count = 1.0f / endCt;
		return (int)(nowCt / count) * count;
	}

}
