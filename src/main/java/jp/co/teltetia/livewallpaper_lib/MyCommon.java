/*
 * Shared helpers for time, elapsed milliseconds, random ranges and reflective reads of static int
 * fields. Battery fields and a static Random are also kept here for other code to use.
 */
package jp.co.teltetia.livewallpaper_lib;

import android.os.SystemClock;
import android.text.format.Time;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.TimeZone;

public class MyCommon {
	
	public static boolean delateBuffer = false;

	//乱数生成
	public static Random rand = new Random(System.currentTimeMillis());
	
	//バッテリーステータス
	public int batteryStatus = 0;
	//バッテリー残量
	public int batteryValue = 0;
	
	//時間
	private Time myTime = new Time(TimeZone.getDefault().getID());
	
	//乱数生成用Random
	private Random random = new Random();
	
	public MyCommon(){
	}
	
	//クラスのstaticなintフィールドを名前で取得
	public int getClassMember(Class cls, String name){
		int value = 0;
		try {
			Field m = cls.getField(name);
			value = (Integer)m.get(cls);
		} catch (SecurityException e) {
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
		return value;
	}
	
	//タイムゾーンを再設定
	public void resetTimeZone(){
		myTime.switchTimezone(TimeZone.getDefault().getID());
	}
	
	//現在時刻を取得
	public Time time(){
		// Every call updates and returns the same Time instance, so earlier results change too.
		myTime.setToNow();
		return myTime;
	}
	
	//起動からの経過時間 ミリ秒
	public long miriTimeFromBoot(){
		return SystemClock.uptimeMillis();
	}
	
	//EPOCTからのミリ秒
	public long miriTime(){
		return System.currentTimeMillis();
	}
	
	//a以上b以下の乱数
	public int getRandom(int a, int b){
		// Requires b >= a. For example, a = 3 and b = 5 calls nextInt(3), which returns 0–2, so
		// the result is 3–5.
		return random.nextInt((b - a) + 1) + a;
	}
}
