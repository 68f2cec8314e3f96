package jp.co.teltetia.livewallpaper_lib_drawlogic;

import android.graphics.Color;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects sprites as textured quads in one float array and draws them all with a single call in
 * endBatch. Each vertex is 8 floats (x, y, r, g, b, a, u, v), and each sprite has 4 vertices, so
 * one sprite takes 32 floats.
 */
public class SpriteBatcherAlpha
{
	// ***************************************
	// アルファ値有バージョン
	// ***************************************

	// 頂点バッファ
	final float[] verticesBuffer;

	// 頂点配列
	final Vertices vertices;

	// 頂点バッファＩＮＤＥＸ
	int bufferIndex;

	// スプライト数
	int numSprites;


	/**
	 * コンストラクタ
	 *
	 * @param gl
	 * @param maxSprites
	 */
	public SpriteBatcherAlpha( GL10 gl, int maxSprites )
	{
		// There is room for exactly maxSprites sprites. Drawing more between beginBatch and
		// endBatch throws ArrayIndexOutOfBoundsException.
		this.verticesBuffer = new float[ maxSprites * 4 * 8 ];
		this.vertices = new Vertices( gl, maxSprites * 4, maxSprites * 6, true, true );
		this.bufferIndex = 0;
		this.numSprites = 0;

		// Indices are shorts, so the highest vertex index, 4 * maxSprites - 1, must stay within
		// 32767. This limits maxSprites to 8192.
		short[] indices = new short[ maxSprites * 6 ];
		int len = indices.length;
		short j = 0;
		for( int i = 0; i < len; i += 6, j += 4 )
		{
			// Each quad is two triangles, (0,1,2) and (2,3,0), over the vertices in the order
			// drawSprite writes them: left top, left bottom, right bottom, right top. For the
			// second sprite this gives 4,5,6,6,7,4. Changing the vertex write order needs the same
			// change here.
			indices[ i + 0 ] = (short) ( j + 0 );
			indices[ i + 1 ] = (short) ( j + 1 );
			indices[ i + 2 ] = (short) ( j + 2 );
			indices[ i + 3 ] = (short) ( j + 2 );
			indices[ i + 4 ] = (short) ( j + 3 );
			indices[ i + 5 ] = (short) ( j + 0 );
		}
		// The index pattern is the same for every batch, so it is uploaded only once.
		vertices.setIndices( indices, 0, indices.length );
	}


	/**
	 * 開始処理
	 *
	 * @param texture
	 */
	public void beginBatch( Texture texture )
	{
		// Every sprite in the batch is drawn with this texture. The TextureRegion passed to
		// drawSprite only supplies UVs, and its own texture is never bound.
		texture.bind();
		// Resetting both counters discards anything added since the last endBatch.
		numSprites = 0;
		bufferIndex = 0;
	}

	public void endBatch()
	{
		// Only the floats written in this batch are uploaded, and six indices are drawn per
		// sprite. An empty batch draws zero indices.
		vertices.setVertices( verticesBuffer, 0, bufferIndex );
		vertices.bind();
		vertices.draw( GL10.GL_TRIANGLES, 0, numSprites * 6 );
		vertices.unbind();
	}


	/**
	 * Draws an axis-aligned quad. alpha goes into all four colour channels, which is white
	 * premultiplied by alpha; at 0.5, r, g, b and a are all 0.5.
	 */
	public void drawSprite( float x, float y, float width, float height, float alpha, boolean centerFlag, TextureRegion region )
	{
		float x2 = x + width;
		float y2 = y + height;

		// When centerFlag is set, (x, y) is the centre of the quad instead of its left top corner.
		// With x = 100 and width = 40, the quad spans 80 to 120. x2 and y2 must be taken from the
		// unchanged x and y before those are moved.
		if( centerFlag )
		{
			float centerX = width / 2;
			float centerY = height / 2;
			y2 = y + centerY;
			y -= centerY;
			x2 = x + centerX;
			x -= centerX;
		}

		// v1 goes with y and v2 with y2, so the region's first row is drawn at y.
		float u1 = region.u1;
		float v1 = region.v1;
		float u2 = region.u2;
		float v2 = region.v2;

		// 描画座標要素全加算
		verticesBuffer[ bufferIndex++ ] = x;    // LEFT TOP X
		verticesBuffer[ bufferIndex++ ] = y;    // LEFT TOP Y
		verticesBuffer[ bufferIndex++ ] = alpha;    //  R
		verticesBuffer[ bufferIndex++ ] = alpha;    //  G
		verticesBuffer[ bufferIndex++ ] = alpha;    //  B
		verticesBuffer[ bufferIndex++ ] = alpha;    //  A
		verticesBuffer[ bufferIndex++ ] = u1;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v1;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = x;    // LEFT BOTTOM X
		verticesBuffer[ bufferIndex++ ] = y2;    // LEFT BOTTOM Y
		verticesBuffer[ bufferIndex++ ] = alpha;    //  R
		verticesBuffer[ bufferIndex++ ] = alpha;    //  G
		verticesBuffer[ bufferIndex++ ] = alpha;    //  B
		verticesBuffer[ bufferIndex++ ] = alpha;    //  A
		verticesBuffer[ bufferIndex++ ] = u1;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v2;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = x2;    // RIGHT BOTTOM X
		verticesBuffer[ bufferIndex++ ] = y2;    // RIGHT BOTTOM Y
		verticesBuffer[ bufferIndex++ ] = alpha;    //  R
		verticesBuffer[ bufferIndex++ ] = alpha;    //  G
		verticesBuffer[ bufferIndex++ ] = alpha;    //  B
		verticesBuffer[ bufferIndex++ ] = alpha;    //  A
		verticesBuffer[ bufferIndex++ ] = u2;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v2;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = x2;    // RIGHT TOP X
		verticesBuffer[ bufferIndex++ ] = y;    // RIGHT TOP Y
		verticesBuffer[ bufferIndex++ ] = alpha;    //  R
		verticesBuffer[ bufferIndex++ ] = alpha;    //  G
		verticesBuffer[ bufferIndex++ ] = alpha;    //  B
		verticesBuffer[ bufferIndex++ ] = alpha;    //  A
		verticesBuffer[ bufferIndex++ ] = u2;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v1;    //  V( 幅 0 〜 1 )

		// Each call advances bufferIndex by 32.
		numSprites++;
	}


	@SuppressWarnings( "UnusedDeclaration" )
	public void drawSprite( float x, float y, float width, float height, TextureRegion region )
	{
		drawSprite( x, y, width, height, 1f, false, region );
	}


	public void drawSprite( float x, float y, float width, float height, float alpha, TextureRegion region )
	{
		drawSprite( x, y, width, height, alpha, false, region );
	}

	public void drawSprite( float x, float y, float width, float height, float angle, float alpha, boolean centerFlag, TextureRegion region )
	{
		// Rotates around the centre of the quad.
		drawSprite( x, y, width, height, angle, width / 2, height / 2, alpha, centerFlag, region );
	}

	public void drawSprite( float x, float y, float width, float height, float angle, float alpha, TextureRegion region )
	{
		drawSprite( x, y, width, height, angle, width / 2, height / 2, alpha, false, region );
	}


	public void drawSprite( float x, float y, float width, float height, float angle, float offsetX, float offsetY, float alpha, TextureRegion region )
	{
		drawSprite( x, y, width, height, angle, offsetX, offsetY, alpha, false, region );
	}

	/**
	 * Draws the quad rotated by angle degrees around the pivot (offsetX, offsetY), measured from
	 * the quad's left top corner. At angle 0 it covers x to x + width and y to y + height, the
	 * same as the unrotated overload.
	 */
	public void drawSprite( float x, float y, float width, float height, float angle, float offsetX, float offsetY, float alpha, boolean centerFlag, TextureRegion region )
	{
		// These are the corner offsets from the pivot: -offsetX and RightEdge horizontally,
		// -offsetY and TopEdge vertically.
		float RightEdge = width - offsetX;
		float TopEdge = height - offsetY;

		// Converts degrees to radians; the value is about pi / 180.
		float DegtoRad = 0.017453294f;
		float CosTheta = (float) Math.cos( DegtoRad * angle );
		float SinTheta = (float) Math.sin( DegtoRad * angle );

		// Each corner is rotated as x' = cx cos - cy sin, y' = cx sin + cy cos. Example: with
		// width 40, height 20, pivot (20, 10) and angle 90, the left top corner (-20, -10) becomes
		// (10, -20).
		float rax = -offsetX * CosTheta - -offsetY * SinTheta;
		float ray = -offsetX * SinTheta + -offsetY * CosTheta;

		float rbx = -offsetX * CosTheta - TopEdge * SinTheta;
		float rby = -offsetX * SinTheta + TopEdge * CosTheta;

		float rcx = RightEdge * CosTheta - TopEdge * SinTheta;
		float rcy = RightEdge * SinTheta + TopEdge * CosTheta;

		float rdx = RightEdge * CosTheta - -offsetY * SinTheta;
		float rdy = RightEdge * SinTheta + -offsetY * CosTheta;

		float centerX = 0;
		float centerY = 0;

		// With centerFlag set, the whole quad is shifted back by half its size, so at angle 0 (x, y)
		// is its centre.
		if( centerFlag )
		{
			centerX = width / 2;
			centerY = height / 2;
		}

		float u1 = region.u1;
		float v1 = region.v1;
		float u2 = region.u2;
		float v2 = region.v2;

		float tempX;
		// Moves the rotated corners so the pivot lands at (x + offsetX, y + offsetY).
		tempX = x + offsetX - centerX;
		float ra_gl_x = rax + tempX;
		float rb_gl_x = rbx + tempX;
		float rc_gl_x = rcx + tempX;
		float rd_gl_x = rdx + tempX;

		// tempX is reused here for the y translation.
		tempX = y + offsetY - centerY;
		float ra_gl_y = ray + tempX;
		float rb_gl_y = rby + tempX;
		float rc_gl_y = rcy + tempX;
		float rd_gl_y = rdy + tempX;

		verticesBuffer[ bufferIndex++ ] = ra_gl_x;    // LEFT TOP X
		verticesBuffer[ bufferIndex++ ] = ra_gl_y;    // LEFT TOP Y
		verticesBuffer[ bufferIndex++ ] = alpha;    //  R
		verticesBuffer[ bufferIndex++ ] = alpha;    //  G
		verticesBuffer[ bufferIndex++ ] = alpha;    //  B
		verticesBuffer[ bufferIndex++ ] = alpha;    //  A
		verticesBuffer[ bufferIndex++ ] = u1;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v1;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = rb_gl_x;    // LEFT BOTTOM X
		verticesBuffer[ bufferIndex++ ] = rb_gl_y;    // LEFT BOTTOM Y
		verticesBuffer[ bufferIndex++ ] = alpha;    //  R
		verticesBuffer[ bufferIndex++ ] = alpha;    //  G
		verticesBuffer[ bufferIndex++ ] = alpha;    //  B
		verticesBuffer[ bufferIndex++ ] = alpha;    //  A
		verticesBuffer[ bufferIndex++ ] = u1;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v2;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = rc_gl_x;    // RIGHT BOTTOM X
		verticesBuffer[ bufferIndex++ ] = rc_gl_y;    // RIGHT BOTTOM Y
		verticesBuffer[ bufferIndex++ ] = alpha;    //  R
		verticesBuffer[ bufferIndex++ ] = alpha;    //  G
		verticesBuffer[ bufferIndex++ ] = alpha;    //  B
		verticesBuffer[ bufferIndex++ ] = alpha;    //  A
		verticesBuffer[ bufferIndex++ ] = u2;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v2;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = rd_gl_x;    // RIGHT TOP X
		verticesBuffer[ bufferIndex++ ] = rd_gl_y;    // RIGHT TOP Y
		verticesBuffer[ bufferIndex++ ] = alpha;    //  R
		verticesBuffer[ bufferIndex++ ] = alpha;    //  G
		verticesBuffer[ bufferIndex++ ] = alpha;    //  B
		verticesBuffer[ bufferIndex++ ] = alpha;    //  A
		verticesBuffer[ bufferIndex++ ] = u2;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v1;    //  V( 幅 0 〜 1 )

		numSprites++;
	}


	public void drawSprite( float x, float y, float width, float height, int color, boolean centerFlag, TextureRegion region )
	{
		float x2 = x + width;
		float y2 = y + height;

		if( centerFlag )
		{
			float centerX = width / 2;
			float centerY = height / 2;
			y2 = y + centerY;
			y -= centerY;
			x2 = x + centerX;
			x -= centerX;
		}

		float u1 = region.u1;
		float v1 = region.v1;
		float u2 = region.u2;
		float v2 = region.v2;

		// Color.red and the related calls return 0 to 255. Alpha is scaled to 0..1, and r, g, b
		// are premultiplied by it. Example: alpha 128 with red 255 gives a ≈ 0.502 and r ≈ 0.502.
		float red = Color.red( color );
		float green = Color.green( color );
		float blue = Color.blue( color );
		float alpha = Color.alpha( color );
		float[] colorList = new float[ 4 ];
		colorList[ 3 ] = (1f / 255f) * alpha;
		colorList[ 0 ] = (1f / 255f) * red * colorList[ 3 ];
		colorList[ 1 ] = (1f / 255f) * green * colorList[ 3 ];
		colorList[ 2 ] = (1f / 255f) * blue * colorList[ 3 ];

		// 描画座標要素全加算
		verticesBuffer[ bufferIndex++ ] = x;    // LEFT TOP X
		verticesBuffer[ bufferIndex++ ] = y;    // LEFT TOP Y
		verticesBuffer[ bufferIndex++ ] = colorList[ 0 ];    //  R
		verticesBuffer[ bufferIndex++ ] = colorList[ 1 ];    //  G
		verticesBuffer[ bufferIndex++ ] = colorList[ 2 ];    //  B
		verticesBuffer[ bufferIndex++ ] = colorList[ 3 ];    //  A
		verticesBuffer[ bufferIndex++ ] = u1;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v1;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = x;    // LEFT BOTTOM X
		verticesBuffer[ bufferIndex++ ] = y2;    // LEFT BOTTOM Y
		verticesBuffer[ bufferIndex++ ] = colorList[ 0 ];    //  R
		verticesBuffer[ bufferIndex++ ] = colorList[ 1 ];    //  G
		verticesBuffer[ bufferIndex++ ] = colorList[ 2 ];    //  B
		verticesBuffer[ bufferIndex++ ] = colorList[ 3 ];    //  A
		verticesBuffer[ bufferIndex++ ] = u1;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v2;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = x2;    // RIGHT BOTTOM X
		verticesBuffer[ bufferIndex++ ] = y2;    // RIGHT BOTTOM Y
		verticesBuffer[ bufferIndex++ ] = colorList[ 0 ];    //  R
		verticesBuffer[ bufferIndex++ ] = colorList[ 1 ];    //  G
		verticesBuffer[ bufferIndex++ ] = colorList[ 2 ];    //  B
		verticesBuffer[ bufferIndex++ ] = colorList[ 3 ];    //  A
		verticesBuffer[ bufferIndex++ ] = u2;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v2;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = x2;    // RIGHT TOP X
		verticesBuffer[ bufferIndex++ ] = y;    // RIGHT TOP Y
		verticesBuffer[ bufferIndex++ ] = colorList[ 0 ];    //  R
		verticesBuffer[ bufferIndex++ ] = colorList[ 1 ];    //  G
		verticesBuffer[ bufferIndex++ ] = colorList[ 2 ];    //  B
		verticesBuffer[ bufferIndex++ ] = colorList[ 3 ];    //  A
		verticesBuffer[ bufferIndex++ ] = u2;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v1;    //  V( 幅 0 〜 1 )

		numSprites++;
	}


	/**
	 * The alpha channel of color is ignored here. The alpha argument (0 to 1) is used instead, and
	 * r, g, b are premultiplied by it. Example: red 255 with alpha 0.5 gives r = 0.5.
	 */
	public void drawSprite( float x, float y, float width, float height, int color, float angle, float offsetX, float offsetY, float alpha, boolean centerFlag, TextureRegion region )
	{
		// カラー初期値設定
		float[] colorList = new float[ 4 ];

		float red = Color.red( color );
		float green = Color.green( color );
		float blue = Color.blue( color );
		colorList[ 3 ] = alpha;
		colorList[ 0 ] = (1f / 255f) * red * colorList[ 3 ];
		colorList[ 1 ] = (1f / 255f) * green * colorList[ 3 ];
		colorList[ 2 ] = (1f / 255f) * blue * colorList[ 3 ];

		float RightEdge = width - offsetX;
		float TopEdge = height - offsetY;

		float DegtoRad = 0.017453294f;
		float CosTheta = (float) Math.cos( DegtoRad * angle );
		float SinTheta = (float) Math.sin( DegtoRad * angle );

		float rax = -offsetX * CosTheta - -offsetY * SinTheta;
		float ray = -offsetX * SinTheta + -offsetY * CosTheta;

		float rbx = -offsetX * CosTheta - TopEdge * SinTheta;
		float rby = -offsetX * SinTheta + TopEdge * CosTheta;

		float rcx = RightEdge * CosTheta - TopEdge * SinTheta;
		float rcy = RightEdge * SinTheta + TopEdge * CosTheta;

		float rdx = RightEdge * CosTheta - -offsetY * SinTheta;
		float rdy = RightEdge * SinTheta + -offsetY * CosTheta;

		float centerX = 0;
		float centerY = 0;

		if( centerFlag )
		{
			centerX = width / 2;
			centerY = height / 2;
		}

		float u1 = region.u1;
		float v1 = region.v1;
		float u2 = region.u2;
		float v2 = region.v2;

		float tempX;
		tempX = x + offsetX - centerX;
		float ra_gl_x = rax + tempX;
		float rb_gl_x = rbx + tempX;
		float rc_gl_x = rcx + tempX;
		float rd_gl_x = rdx + tempX;

		tempX = y + offsetY - centerY;
		float ra_gl_y = ray + tempX;
		float rb_gl_y = rby + tempX;
		float rc_gl_y = rcy + tempX;
		float rd_gl_y = rdy + tempX;

		verticesBuffer[ bufferIndex++ ] = ra_gl_x;    // LEFT TOP X
		verticesBuffer[ bufferIndex++ ] = ra_gl_y;    // LEFT TOP Y
		verticesBuffer[ bufferIndex++ ] = colorList[ 0 ];    //  R
		verticesBuffer[ bufferIndex++ ] = colorList[ 1 ];    //  G
		verticesBuffer[ bufferIndex++ ] = colorList[ 2 ];    //  B
		verticesBuffer[ bufferIndex++ ] = colorList[ 3 ];    //  A
		verticesBuffer[ bufferIndex++ ] = u1;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v1;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = rb_gl_x;    // LEFT BOTTOM X
		verticesBuffer[ bufferIndex++ ] = rb_gl_y;    // LEFT BOTTOM Y
		verticesBuffer[ bufferIndex++ ] = colorList[ 0 ];    //  R
		verticesBuffer[ bufferIndex++ ] = colorList[ 1 ];    //  G
		verticesBuffer[ bufferIndex++ ] = colorList[ 2 ];    //  B
		verticesBuffer[ bufferIndex++ ] = colorList[ 3 ];    //  A
		verticesBuffer[ bufferIndex++ ] = u1;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v2;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = rc_gl_x;    // RIGHT BOTTOM X
		verticesBuffer[ bufferIndex++ ] = rc_gl_y;    // RIGHT BOTTOM Y
		verticesBuffer[ bufferIndex++ ] = colorList[ 0 ];    //  R
		verticesBuffer[ bufferIndex++ ] = colorList[ 1 ];    //  G
		verticesBuffer[ bufferIndex++ ] = colorList[ 2 ];    //  B
		verticesBuffer[ bufferIndex++ ] = colorList[ 3 ];    //  A
		verticesBuffer[ bufferIndex++ ] = u2;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v2;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = rd_gl_x;    // RIGHT TOP X
		verticesBuffer[ bufferIndex++ ] = rd_gl_y;    // RIGHT TOP Y
		verticesBuffer[ bufferIndex++ ] = colorList[ 0 ];    //  R
		verticesBuffer[ bufferIndex++ ] = colorList[ 1 ];    //  G
		verticesBuffer[ bufferIndex++ ] = colorList[ 2 ];    //  B
		verticesBuffer[ bufferIndex++ ] = colorList[ 3 ];    //  A
		verticesBuffer[ bufferIndex++ ] = u2;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = v1;    //  V( 幅 0 〜 1 )

		numSprites++;
	}


	/**
	 * ＸＹを変えて描画する
	 *
	 * @param x
	 * @param y
	 * @param scaleX
	 * @param scaleY
	 * @param originX
	 * @param originY
	 * @param alpha
	 * @param region
	 */
	public void drawSprite( float x, float y, float scaleX, float scaleY, float originX, float originY, float alpha, TextureRegion region )
	{
		// The quad size comes from region.width and region.height, not from the arguments. The
		// point (x + originX, y + originY) stays fixed while the quad is scaled around it.
		// Example: x 0, region width 100, originX 50 and scaleX 2 give x1 = -50 and x2 = 150, so
		// the quad is 200 wide and its centre is still at 50. A scale of 1 draws the region at its
		// own size.
		float growX = (scaleX - 1f);
		float growY = (scaleY - 1f);

		float x1 = x - (originX * growX);
		float x2_sub = x + region.width;
		float x2 = x2_sub + ((region.width - originX) * growX);
		float y1 = y - (originY * growY);
		float y2_sub = y + region.height;
		float y2 = y2_sub + ((region.height - originY) * growY);

		// 描画座標要素全加算
		verticesBuffer[ bufferIndex++ ] = x1;    // LEFT TOP X
		verticesBuffer[ bufferIndex++ ] = y1;    // LEFT TOP Y
		verticesBuffer[ bufferIndex++ ] = alpha;    //  R
		verticesBuffer[ bufferIndex++ ] = alpha;    //  G
		verticesBuffer[ bufferIndex++ ] = alpha;    //  B
		verticesBuffer[ bufferIndex++ ] = alpha;    //  A
		verticesBuffer[ bufferIndex++ ] = region.u1;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = region.v1;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = x1;    // LEFT BOTTOM X
		verticesBuffer[ bufferIndex++ ] = y2;    // LEFT BOTTOM Y
		verticesBuffer[ bufferIndex++ ] = alpha;    //  R
		verticesBuffer[ bufferIndex++ ] = alpha;    //  G
		verticesBuffer[ bufferIndex++ ] = alpha;    //  B
		verticesBuffer[ bufferIndex++ ] = alpha;    //  A
		verticesBuffer[ bufferIndex++ ] = region.u1;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = region.v2;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = x2;    // RIGHT BOTTOM X
		verticesBuffer[ bufferIndex++ ] = y2;    // RIGHT BOTTOM Y
		verticesBuffer[ bufferIndex++ ] = alpha;    //  R
		verticesBuffer[ bufferIndex++ ] = alpha;    //  G
		verticesBuffer[ bufferIndex++ ] = alpha;    //  B
		verticesBuffer[ bufferIndex++ ] = alpha;    //  A
		verticesBuffer[ bufferIndex++ ] = region.u2;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = region.v2;    //  V( 幅 0 〜 1 )

		verticesBuffer[ bufferIndex++ ] = x2;    // RIGHT TOP X
		verticesBuffer[ bufferIndex++ ] = y1;    // RIGHT TOP Y
		verticesBuffer[ bufferIndex++ ] = alpha;    //  R
		verticesBuffer[ bufferIndex++ ] = alpha;    //  G
		verticesBuffer[ bufferIndex++ ] = alpha;    //  B
		verticesBuffer[ bufferIndex++ ] = alpha;    //  A
		verticesBuffer[ bufferIndex++ ] = region.u2;    //  U( 幅 0 〜 1 )
		verticesBuffer[ bufferIndex++ ] = region.v1;    //  V( 幅 0 〜 1 )

		numSprites++;
	}
}
