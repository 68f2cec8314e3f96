/*
 * Turns bitmaps and drawable resources into OpenGL ES 1.0 textures and keeps them in a
 * reference-counted cache keyed by a long. Each add call either raises the count for a key already
 * cached, or draws the image into a temporary bitmap sized by the quality tables in getGLHeight.
 * It then uploads that bitmap through createTexture and stores the GL texture name plus a vertex
 * buffer of the image's own size. del lowers the count and frees the GL texture at the last user,
 * while loadTexture skips the cache and registers its texture with TextureManager instead.
 */
package jp.co.teltetia.livewallpaper_lib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedHashMap;

import javax.microedition.khronos.opengles.GL10;

import jp.co.teltetia.livewallpaper_lib_drawlogic.TextureManager;

// テクスチャ画像管理
public class MyContentImages {

	private static final int QUALITY_HIGH	= 0;
	private static final int QUALITY_NOMAL	= 1;
	private static final int QUALITY_LOW	= 2;

	/**
	 * Per-key record; bitmap or drawable only lives until createTexture has drawn it, and width
	 * and height keep the source's own size, not the texture's.
	 */
	private class imageData {
		public Bitmap		bitmap 				= null;
		public Drawable		drawable			= null;

		public int			width				= 0;
		public int			height				= 0;

		public Integer		openGLID			= null;
		public FloatBuffer	textureBaseBuffer	= null;
	}
	/**
	 * Both maps share the same keys: images holds the texture data and imageCounter how many add
	 * calls currently share it.
	 */
	private LinkedHashMap <Long, imageData>		images;
	private LinkedHashMap <Long, Integer>		imageCounter;
	private Resources							res			= null;
	private GL10								gl			= null;

	public MyContentImages(Resources res,GL10 gl) {
		this.images = new LinkedHashMap <Long, imageData> ();
		this.imageCounter = new LinkedHashMap <Long, Integer> ();
		this.res = res;
		this.gl = gl;
	}

	// Bitmapの場合
	public Long add(Bitmap bmp, int tag, int ats, boolean rgb565) {
		// キャッシュ確認
		Long key = ((long) tag << 16);
		// The key is tag shifted left 16 bits, e.g. tag 3 gives 196608; on a hit the passed bitmap
		// is not used and only the count rises.
		if (this.images.containsKey(key)) {
			Integer counter = this.imageCounter.get(key);
			this.imageCounter.put(key, counter + 1);
		} else {
			imageData ic = new imageData();
			ic.bitmap = bmp;
			ic.width = ic.bitmap.getWidth();
			ic.height = ic.bitmap.getHeight();

			this.images.put(key, ic);
			this.imageCounter.put(key, 1);
			this.createTexture(key, ats, rgb565);
			// createTexture checks ic.bitmap to choose the bitmap branch, so the reference is
			// cleared only after it returns.
			ic.bitmap = null;
		}
		return key;
	}

	// Drawableの場合
	public Long add(int resID, int ats, boolean rgb565) {
		// キャッシュ確認
		long key = resID;
		// Here the resource ID itself is the key, in the same map as the bitmap keys.
		if (this.images.containsKey(key)) {
			Integer counter = this.imageCounter.get(key);
			this.imageCounter.put(key, counter + 1);
		} else {
			// リソースタイプ取得
			String type = res.getResourceTypeName(resID);
			// Only resources of type drawable are accepted; any other type returns null and caches
			// nothing.
			if (type.equals("drawable")) {
				imageData ic = new imageData();
				ic.drawable = res.getDrawable(resID);
				ic.width = ic.drawable.getIntrinsicWidth();
				ic.height = ic.drawable.getIntrinsicHeight();

				this.images.put(key, ic);
				this.imageCounter.put(key, 1);
				this.createTexture(key,ats,rgb565);
				ic.drawable = null;
			} else {
				return null;
			}
		}
		return key;
	}

	public void del(long key) {
		Integer counter = this.imageCounter.get(key);
		// A key with count 1 or less is freed from GL and both maps; a key never added makes the
		// unboxing throw NullPointerException.
		if (counter <= 1) {
			this.deleteTexture(key);
			this.images.remove(key);
			this.imageCounter.remove(key);
		} else {
			this.imageCounter.put(key, counter - 1);
		}
	}

	public int getWidth(long key) {
		return this.images.get(key).width;
	}
	public int getHeight(long key) {
		return this.images.get(key).height;
	}
	public int getOpenGLID(long key) {
		return this.images.get(key).openGLID;
	}
	public FloatBuffer getTextureBuffer(long key) {
		return this.images.get(key).textureBaseBuffer;
	}
	public int getCounter(long key) {
		return this.imageCounter.get(key);
	}
	/**
	 * Unlike del, this lowers the count without deleting the texture or the map entries, even at
	 * zero.
	 */
	public void decCounter(long key) {
		Integer counter = this.imageCounter.get(key);
		counter--;
		this.imageCounter.put(key, counter);
	}

	// テクスチャ作成
	public void createTexture(long key, int ats, boolean rgb565) {
		// Requires the key already in images with bitmap or drawable set; the new texture is left
		// bound when this returns.
		imageData ic = this.images.get(key);

		int textures[] = new int[1];
		this.gl.glGenTextures(1, textures, 0);
		this.gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		this.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		this.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		this.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		this.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

		// Target size comes from the quality tables, e.g. a 300x100 image at QUALITY_HIGH becomes
		// 512x128, and the source is stretched to fill it.
		int inWidth = this.getGLWidth(ic.width,ats);
		int inHeight = this.getGLHeight(ic.height,ats);

		Paint paint=new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);

		Bitmap bmp = null;
		// RGB_565 halves memory per pixel but has no alpha channel.
		if (rgb565 == true) {
			bmp = Bitmap.createBitmap(inWidth, inHeight, Bitmap.Config.RGB_565);
		} else {
			bmp = Bitmap.createBitmap(inWidth, inHeight, Bitmap.Config.ARGB_8888);
		}
		Canvas can = new Canvas(bmp);
		// drawableの場合
		if (ic.bitmap == null) {
			ic.drawable.setBounds(0, 0, inWidth, inHeight);
			ic.drawable.draw(can);
		}
		// bitmapの場合
		else {
			Rect srcR=new Rect(0,0,ic.width,ic.height);
			Rect desR=new Rect(0,0,inWidth,inHeight);
			can.drawBitmap(ic.bitmap, srcR, desR, paint);
		}
		// Uploads to the texture bound above; GL keeps its own copy of the pixels, so the
		// temporary bitmap can be recycled right after.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
		bmp.recycle();

		ic.openGLID = textures[0];

		// テクスチャバッファ作成
		float textureBaseCoordinates[] = {
				0.0f, 0.0f, 0.0f,
				ic.width, 0, 0.0f,
				0.0f, ic.height,0.0f,
				ic.width, ic.height,0.0f
		};
		// Four corners of three floats each make 12 floats, 48 bytes, in direct native-order
		// memory as GL pointer arrays need; the corners use the original pixel size, not the
		// texture size.
		ByteBuffer coordinatesBuffer = ByteBuffer.allocateDirect(textureBaseCoordinates.length * 4);
		coordinatesBuffer.order(ByteOrder.nativeOrder());
		// バッファ
		ic.textureBaseBuffer = coordinatesBuffer.asFloatBuffer();
		ic.textureBaseBuffer.put(textureBaseCoordinates);
		// Rewinds so callers of getTextureBuffer read from the first float.
		ic.textureBaseBuffer.position(0);
	}

	/**
	 * Builds an ARGB_8888 texture from a drawable resource without touching the cache maps,
	 * unbinds it, registers it with TextureManager under the resource ID and returns the GL
	 * texture name.
	 */
	public final int loadTexture(int id, int ats) {
		int[] textures	= new int[1];

		// Drawableを読み込み
		imageData ic = new imageData();
		ic.drawable = this.res.getDrawable(id);
		ic.width = ic.drawable.getIntrinsicWidth();
		ic.height = ic.drawable.getIntrinsicHeight();

		// テクスチャ作成
		this.gl.glGenTextures(1,textures,0);
		this.gl.glBindTexture(GL10.GL_TEXTURE_2D,textures[0]);

		int inWidth = this.getGLWidth(ic.width,ats);
		int inHeight = this.getGLHeight(ic.height,ats);
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);

		Bitmap bmp = Bitmap.createBitmap(inWidth, inHeight, Bitmap.Config.ARGB_8888);
		Canvas can = new Canvas(bmp);
		// drawableの場合
		if (ic.bitmap == null) {
			ic.drawable.setBounds(0, 0, inWidth, inHeight);
			ic.drawable.draw(can);
		}
		// bitmapの場合
		else {
			Rect srcR=new Rect(0,0,ic.width,ic.height);
			Rect desR=new Rect(0,0,inWidth,inHeight);
			can.drawBitmap(ic.bitmap, srcR, desR, paint);
		}
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D,0,bmp,0);

		this.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
		this.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);

		this.gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		bmp.recycle();

		// テクスチャマネージャーに追加
		TextureManager.addTexture(id, textures[0]);

		return textures[0];
	}

	// テクスチャ削除
	private void deleteTexture(long key) {
		int[] textures = new int[1];
		// Reads the stored ID from images, so del must call this before removing the entry.
		textures[0] = this.images.get(key).openGLID;
		this.gl.glDeleteTextures(1, textures, 0);
	}

	// 画像横サイズ検索
	private int getGLWidth(int width,int ats) {
		// Width and height use the same table.
		return getGLHeight(width,ats);
	}

	// 画像縦サイズ検索
	private int getGLHeight(int height,int ats) {
		// Picks a power of two from 16 upward by quality: QUALITY_LOW steps one size down, e.g.
		// 100 gives 64 instead of 128, and caps at 512; any ats other than QUALITY_NOMAL or
		// QUALITY_LOW uses the default table, which caps at 1024.
		switch(ats){
			case QUALITY_NOMAL://Normalsize
				if(height<=2){
					height = 16;
				}else if(height<=4){
					height = 16;
				}else if(height<=8){
					height = 16;
				}else if(height<=16){
					height = 16;
				}else if(height<=32){
					height = 32;
				}else if(height<=64){
					height = 64;
				}else if(height<=128){
					height = 128;
				}else if(height<=256){
					height = 256;
				}else if(height<=512){
					// In this table 257 to 512 also gives 256, and 513 to 1024 gives 512, one step
					// below the default table.
					height = 256;
				}else if(height<=1024){
					height = 512;
				}else {
					height = 1024;
				}
				break;

			case QUALITY_LOW://Low bit mode
				if(height<=2){
					height = 16;
				}else if(height<=4){
					height = 16;
				}else if(height<=8){
					height = 16;
				}else if(height<=16){
					height = 16;
				}else if(height<=32){
					height = 16;
				}else if(height<=64){
					height = 32;
				}else if(height<=128){
					height = 64;
				}else if(height<=256){
					height = 128;
				}else if(height<=512){
					height = 256;
				}else {
					height = 512;
				}
				break;

			default:// QUALITY_HIGH など
				if(height<=2){
					height = 16;
				}else if(height<=4){
					height = 16;
				}else if(height<=8){
					height = 16;
				}else if(height<=16){
					height = 16;
				}else if(height<=32){
					height = 32;
				}else if(height<=64){
					height = 64;
				}else if(height<=128){
					height = 128;
				}else if(height<=256){
					height = 256;
				}else if(height<=512){
					height = 512;
				}else {
					height = 1024;
				}
				break;
		}
		return height;
	}

}
