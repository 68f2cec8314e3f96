/*
 * Preference screen base that reads and writes one named SharedPreferences file through typed save
 * and read helpers. The two-argument onCreate binds both the preference screen and the helpers to
 * that file, and must run before any helper, since they use the prefs and editor it sets.
 */
package jp.co.teltetia.livewallpaper_lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class MySetting extends PreferenceActivity {

	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;

	/**
	 * Has a different signature from the framework's onCreate(Bundle), so a subclass must call it
	 * itself.
	 */
	protected void onCreate(Bundle savedInstanceState,String pref_name) {
		super.onCreate(savedInstanceState);
		this.getPreferenceManager().setSharedPreferencesName(pref_name);

		prefs = MySetting.this.getSharedPreferences(pref_name,Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	//
	// 保存
	//
	public void allDeletePrefData(){
		// Clears every key in the file and commits at once.
		prefsEditor.clear();
		prefsEditor.commit();
	}

	public void saveStringData(String key,String data){
			// Each save commits immediately, writing to storage synchronously.
			prefsEditor.putString(key,data);
			prefsEditor.commit();
	}

	public void saveIntData(String key,int data){
			prefsEditor.putInt(key,data);
			prefsEditor.commit();
	}

	public void saveLongData(String key,long data){
			prefsEditor.putLong(key,data);
			prefsEditor.commit();
	}

	public void saveFloatData(String key,float data){
			prefsEditor.putFloat(key,data);
			prefsEditor.commit();
	}

	public void saveBooleanData(String key,boolean data){
			prefsEditor.putBoolean(key,data);
			prefsEditor.commit();
	}
	//
	// 読込
	//
	public String readStringData(String key){
		// Missing keys read as an empty string, 0 or false, so a stored default looks the same as
		// an absent key.
		return prefs.getString(key,"");
	}

	public int readIntData(String key){
		return prefs.getInt(key,0);
	}

	public long readLongData(String key){
		return prefs.getLong(key,0);
	}

	public float readFloatData(String key){
		return prefs.getFloat(key,0);
	}

	public boolean readBooleanData(String key){
		return prefs.getBoolean(key,false);
	}
}
