/*
 * Uploads a bitmap into an OpenGL ES texture object, either decoded from an app resource or taken
 * from a given Bitmap, and binds it for drawing. Both load paths generate a texture name, bind it,
 * upload level 0, set linear filters while it is still bound, then unbind and recycle the bitmap,
 * so a Bitmap passed in cannot be used afterwards. Only the resource path registers the id with
 * TextureManager, keyed by the resource id.
 */
package jp.co.teltetia.livewallpaper_lib_drawlogic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public class Texture
{
	/**
	 * Shared by every resource decode; inScaled false keeps the bitmap at the file's pixel size,
	 * so width and height match the texels that TextureRegion divides by.
	 */
	private static final BitmapFactory.Options options = new BitmapFactory.Options();

	static
	{
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	}

	public int width;
	public int height;
	int minFilter;
	int magFilter;

	GL10 gl;
	int textureId;

	Resources resources;
	int resId;
	String fileName;


	// コンストラクタ：リソースから読み込み
	public Texture( GL10 gl, Resources resources, int resId )
	{
		this.gl = gl;
		this.resources = resources;
		this.resId = resId;
		load();
	}


	public Texture( GL10 gl, Bitmap bitmap )
	{
		this.gl = gl;

		// The bitmap's size is read before it is recycled, so width and height stay valid
		// afterwards.
		loadForShape( bitmap );
	}


	/**
	 * 形状画像用テクスチャの設定
	 *
	 * @param bitmap
	 */
	private void loadForShape( Bitmap bitmap )
	{
		// テクスチャの生成
		int[] textureIds = new int[ 1 ];
		gl.glGenTextures( 1, textureIds, 0 );
		textureId = textureIds[ 0 ];

		// テクスチャのバインド
		gl.glBindTexture( GL10.GL_TEXTURE_2D, textureId );

		//テクスチャの割り当て
		GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, bitmap, 0 );

		// テクスチャのフィルター、ラッピングのパラメータ指定
		setFilters( GL10.GL_LINEAR, GL10.GL_LINEAR );
		gl.glBindTexture( GL10.GL_TEXTURE_2D, 0 );
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		bitmap.recycle();
	}


	private void load()
	{
		// テクスチャの生成
		int[] textureIds = new int[ 1 ];
		gl.glGenTextures( 1, textureIds, 0 );
		textureId = textureIds[ 0 ];

		// テクスチャのビッドマップを取得
		Bitmap bitmap = BitmapFactory.decodeResource( resources, resId, options );

		// テクスチャのバインド
		gl.glBindTexture( GL10.GL_TEXTURE_2D, textureId );

		//テクスチャの割り当て
		GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, bitmap, 0 );

		// テクスチャのフィルター、ラッピングのパラメータ指定
		setFilters( GL10.GL_LINEAR, GL10.GL_LINEAR );
		gl.glBindTexture( GL10.GL_TEXTURE_2D, 0 );
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		bitmap.recycle();

		TextureManager.addTexture( resId, textureId );
	}


	/**
	 * glTexParameterf acts on whichever texture is currently bound, so a call from outside the
	 * load paths needs bind() first.
	 */
	public void setFilters( int minFilter, int magFilter )
	{
		this.minFilter = minFilter;
		this.magFilter = magFilter;
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, minFilter );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, magFilter );
	}


	public void bind()
	{
		gl.glBindTexture( GL10.GL_TEXTURE_2D, textureId );
	}


	@SuppressWarnings( "UnusedDeclaration" )
	public void dispose()
	{
		// Deleting the texture here leaves any TextureManager entry for it in place.
		gl.glBindTexture( GL10.GL_TEXTURE_2D, textureId );
		int[] textureIds = { textureId };
		gl.glDeleteTextures( 1, textureIds, 0 );
	}

}
