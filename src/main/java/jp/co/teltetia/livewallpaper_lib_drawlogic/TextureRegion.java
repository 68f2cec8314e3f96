/*
 * Maps a pixel rectangle of a Texture to texture coordinates and can shift them for scrolling.
 */
package jp.co.teltetia.livewallpaper_lib_drawlogic;

public class TextureRegion
{
	public float u1;
	public float v1;
	public float u2;
	public float v2;

	public final Texture texture;

	public float width;
	public float height;

	public TextureRegion( Texture texture, float x, float y, float width, float height )
	{
		// Pixels become 0 to 1 coordinates; with x 64 and width 128 on a 256 wide texture, u1 is
		// 0.25 and u2 0.75.
		this.u1 = x / texture.width;
		this.v1 = y / texture.height;
		this.u2 = this.u1 + width / texture.width;
		this.v2 = this.v1 + height / texture.height;

		this.texture = texture;
		this.width = width;
		this.height = height;
	}


	/**
	 * ＸＵＶのループ処理
	 *
	 * @param _x
	 */
	public void LoopX( float _x )
	{
		u1 = u1 + _x / texture.width;
		u2 = u1 + width / texture.width;
		// Wraps once at 1; u1 0.9 shifted by 0.2 becomes 0.1.
		if( 1f <= u1 )
		{
			u1 = u1 - 1f;
			u2 = u2 - 1f;
		}
	}

	public void resetLoopX()
	{
		u1 = 0f;
		u2 = u1 + width / texture.width;
	}

	public void MoveY( float _y )
	{
		// Sets v1 absolutely from _y.
		v1 = _y / texture.height;
		v2 = v1 + height / texture.height;
	}
}
