/*
 * Static holder for the wallpaper's OpenGL textures and the regions cut from them. Each loadN
 * method builds one Texture from a drawable resource and cuts TextureRegions from it. Several
 * methods assign the same region fields, so the method called last decides what bg, yama0, yama1,
 * hosi, nagarebosi and bg2 point at. load7 alone fills the kazu, wee and mo arrays, using the
 * coordinate tables declared here.
 */
package sharp.jp.android.shootingstar;

import android.content.res.Resources;

import javax.microedition.khronos.opengles.GL10;

import jp.co.teltetia.livewallpaper_lib_drawlogic.Texture;
import jp.co.teltetia.livewallpaper_lib_drawlogic.TextureRegion;

public class Assets {
	
	/**
	 * Each texAllN is assigned only by its matching loadN and stays null until that method runs.
	 */
	public static Texture texAll; 	
	public static Texture texAll2; 	
	public static Texture texAll3; 	
	public static Texture texAll4; 	
	public static Texture texAll5; 	
	public static Texture texAll6; 	
	public static Texture texAll7; 	
	public static Texture texAll8; 	
	public static Texture texAll9; 	
	public static Texture texAll10; 
	
	/**
	 * Assigned by both load and load3, so it refers to the texture of whichever ran most recently.
	 */
	public static TextureRegion bg; 
	
	/**
	 * Assigned by load2 (full 1024x1024 square) and by load4 to load6 (1024x350 strip), so its
	 * size depends on which loader ran last.
	 */
	public static TextureRegion yama0;
	public static TextureRegion yama1;
	public static TextureRegion hosi;
	public static TextureRegion nagarebosi;
	
	/**
	 * These arrays stay full of nulls until load7 fills them.
	 */
	public static TextureRegion[] kazu = new TextureRegion[11];
	public static TextureRegion[] wee = new TextureRegion[7];
	public static TextureRegion[] mo = new TextureRegion[12];
	/**
	 * Parallel tables: entry i is the top-left corner of mo[i] in texAll7, for example mo[10]
	 * starts at (200, 0).
	 */
	public static int[] moX = {0,0,0,0,0,0,0,0,0,0,200,200,0};
	public static int[] moY = {0,100,200,300,400,500,600,700,800,900,0,100,0};
	
	/**
	 * Top-left corners for wee[i], for example wee[0] at (200, 200) and wee[6] at (200, 800).
	 */
	public static int[] weX = {200,200,200,200,200,200,200,0,0,0,0,0,0};
	public static int[] weY = {200,300,400,500,600,700,800,0,0,0,0,0,0};
	
	/**
	 * Top-left corners for kazu[i], cut as 100x100 squares, for example kazu[3] at (400, 300) and
	 * kazu[10] at (500, 0).
	 */
	public static int[] kazX = {400,400,400,400,400,400,400,400,400,400,500,0,0};
	public static int[] kazY = {0,100,200,300,400,500,600,700,800,900,0,0,0};
	
	/**
	 * Assigned by load8, load9 and load10; the last one called wins.
	 */
	public static TextureRegion bg2; 
	
	
	/**
	 * Each load method cuts its regions from the texture that it loads.
	 */
	public static void load(GL10 gl, Resources res) {
		texAll = new Texture(gl, res, R.drawable.tex0);
		bg = new TextureRegion(Assets.texAll, 0, 0, 1024, 1024);
	}
	
	public static void load2(GL10 gl, Resources res) {
		texAll2 = new Texture(gl, res, R.drawable.tex1);
		yama0 = new TextureRegion(Assets.texAll2, 0, 0, 1024, 1024);
	}
	
	public static void load3(GL10 gl, Resources res) {
		texAll3 = new Texture(gl, res, R.drawable.tex2);
		bg = new TextureRegion(Assets.texAll3, 0, 0, 1024, 1024);
	}
	
	public static void load4(GL10 gl, Resources res) {
		texAll4 = new Texture(gl, res ,R.drawable.tex3);
		// load5 and load6 repeat this same layout on other textures, so those drawables must share
		// it.
		yama0 = new TextureRegion(Assets.texAll4, 0, 0, 1024, 350);
		yama1 = new TextureRegion(Assets.texAll4, 74, 352, 829, 155);
		nagarebosi = new TextureRegion(Assets.texAll4, 0, 442, 20, 260);
		hosi = new TextureRegion(Assets.texAll4, 22, 442, 40, 40);
	}
	
	public static void load5(GL10 gl, Resources res) {
		texAll5 = new Texture(gl, res , R.drawable.tex4);
		yama0 = new TextureRegion(Assets.texAll5, 0, 0, 1024, 350);
		yama1 = new TextureRegion(Assets.texAll5, 74, 352, 829, 155);
		nagarebosi = new TextureRegion(Assets.texAll5, 0, 442, 20, 260);
		hosi = new TextureRegion(Assets.texAll5, 22, 442, 40, 40);
	}
	
	public static void load6(GL10 gl, Resources res) {
		texAll6 = new Texture(gl, res , R.drawable.tex5);
		yama0 = new TextureRegion(Assets.texAll6, 0, 0, 1024, 350);
		yama1 = new TextureRegion(Assets.texAll6, 74, 352, 829, 155);
		nagarebosi = new TextureRegion(Assets.texAll6,0,442,20, 260);
		hosi = new TextureRegion(Assets.texAll6,22,442,40, 40);
	}
	
	public static void load7(GL10 gl,Resources res){
		texAll7 = new Texture(gl, res, R.drawable.tex_clock_digi01_bg);
		// Loop bounds follow the region array lengths (12, 7, 11), not the 13-entry tables, so
		// only the leading table entries are read.
		for(int i = 0; i < 12; i++){
			mo[i] = new TextureRegion(texAll7,moX[i],moY[i],200,100);
		}
		for(int i = 0; i < 7; i++){
			wee[i] = new TextureRegion(texAll7,weX[i],weY[i],200, 100);
		}
		for(int i = 0; i < 11; i++){
			kazu[i] = new TextureRegion(texAll7,kazX[i],kazY[i],100, 100);
		}
	}
	public static void load8(GL10 gl, Resources res) {
		texAll8 = new Texture(gl, res , R.drawable.tex6);
		bg2 = new TextureRegion(Assets.texAll8, 0, 0, 1024, 1024);
	}
	
	public static void load9(GL10 gl, Resources res) {
		texAll9 = new Texture(gl, res , R.drawable.tex7);
		bg2 = new TextureRegion(Assets.texAll9, 0, 0, 1024, 1024);
	}
	
	public static void load10(GL10 gl, Resources res) {
		texAll10 = new Texture(gl, res , R.drawable.tex8);
		bg2 = new TextureRegion(Assets.texAll10, 0, 0, 1024, 1024);
	}
}
