/*
 * Static helpers that turn caller-supplied coordinate, texture-rectangle and color arrays into
 * client-side vertex arrays and draw them with OpenGL ES 1.x glDrawArrays. Most methods expand
 * each four-corner quad into six vertices (two GL_TRIANGLES), emit matching texture coordinates
 * and, in some overloads, per-vertex colors, then wrap each array in a FloatBuffer through
 * GraphicUtil. They then bind the texture, set client-state pointers, clamp wrapping to the edge
 * and draw set_num items. Every textured method ends by disabling GL_TEXTURE_COORD_ARRAY and
 * GL_TEXTURE_2D but leaves the vertex array enabled, and the colored ones also leave the color
 * array enabled, so untextured calls depend on that cleanup and uncolored calls either reset color
 * state themselves or inherit it. The PointF and center-and-size overloads only repack their data
 * and delegate to the flat-array draw.
 */
package jp.co.teltetia.livewallpaper_lib_drawlogic;

import android.graphics.Color;
import android.graphics.PointF;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Declares no fields and only static methods, each building its arrays per call, so the only state
 * carried from one call to the next is the GL client and server state each method leaves behind.
 * Every method issues GL10 commands, so it must run on the thread that owns the current GL
 * context.
 */
public class DrawSystem {


	/**
	 * glDrawArraysメソッドを使用したテクスチャを全体に貼り付ける描画ロジック<br>
	 * 
	 * 個々の画像ポリゴンは全体にテクスチャが貼り付けられます。<br>
	 * 
	 * 1枚につき4頂点 {x0,y0, x1,y1, x2,y2, x3,y3} を指定します。<br>
	 * (x0,y0)がテクスチャ(0,0)、(x1,y1)が(1,0)、(x2,y2)が(0,1)、(x3,y3)が(1,1)に対応します。<br>
	 * 
	 * @param gl GL10
	 * @param xys 座標配列
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw(GL10 gl , float[] xys, int texture_id, int set_num){

		
//		ポリゴン描画メソッドに渡す座標変換
		int vert_size = 12;
		// Each quad needs 6 vertices of 2 floats, so both arrays are requested at 12 floats per
		// quad; for set_num 3 that is 36 floats each. The input holds 8 floats per quad, so xys
		// must have at least 8 * set_num elements or the loop throws
		// ArrayIndexOutOfBoundsException.
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float coords[] = GraphicUtil.getCoords(vert_size * set_num);
		
		
		int index_src = 0;
		int index_dist = 0;

		// Splits corners 0..3 into triangles (0,2,1) and (1,2,3). For corners
		// (0,0),(1,0),(0,1),(1,1) the first triangle is (0,0),(0,1),(1,0) and the second is
		// (1,0),(0,1),(1,1), and the two share the diagonal between corners 1 and 2.
		for(int i = 0; i < 8 * set_num; i=i+8){

			vertices[index_dist ++] = xys[i];
			vertices[index_dist ++] = xys[i + 1];
			vertices[index_dist ++] = xys[i + 4];
			vertices[index_dist ++] = xys[i + 5];
			vertices[index_dist ++] = xys[i + 2];
			vertices[index_dist ++] = xys[i + 3];

			vertices[index_dist ++] = xys[i + 2];
			vertices[index_dist ++] = xys[i + 3];
			vertices[index_dist ++] = xys[i + 4];
			vertices[index_dist ++] = xys[i + 5];
			vertices[index_dist ++] = xys[i + 6];
			vertices[index_dist ++] = xys[i + 7];

			// Texture coordinates follow the same vertex order, so corner 0 gets (0,0), corner 2
			// (0,1), corner 1 (1,0) and corner 3 (1,1), the mapping the method comment describes;
			// reordering the vertices above without reordering these would mirror or scramble the
			// image.
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 0.0f;

			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 1.0f;
			
		}

		// Both buffers are given to GL below as client-side pointers, so their contents must stay
		// in place until glDrawArrays has read them.
		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Binding must come before the glTexParameterf calls, because texture parameters are
		// stored on whichever texture is bound at that moment.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		// The color array is switched off so GL uses the single current color instead of a color
		// buffer left enabled by a colored draw; under GL_MODULATE, white leaves the texel colors
		// unchanged.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// CLAMP_TO_EDGE stops sampling at the edge texels, so coordinates at exactly 0 or 1 do not
		// pull in the opposite edge of the texture; the setting stays stored on texture_id after
		// this call.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		
		
		
		// Six vertices per quad; with set_num 0 the loop does not run and the count is 0, so
		// nothing is drawn.
		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		// Only the texture coordinate array and texturing are turned off; the vertex array stays
		// enabled, and the untextured methods later in this class rely on GL_TEXTURE_2D being off
		// here.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}
	
	
	/**
	 * glDrawArraysメソッドを使用したテクスチャUVを指定して描画する処理<br>
	 * 
	 * @param gl GL10
	 * @param xys 座標配列{}→x,y,...
	 * @param uvs テクスチャUV配列{左上x,左上y,横幅,縦幅,...}
	 * 
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw(GL10 gl , float[] xys, float[] uvs, int texture_id, int set_num){

		// Same vertex layout as the whole-texture overload, but uvs supplies one rectangle of 4
		// floats (left, top, width, height) per quad, so it needs at least 4 * set_num elements
		// alongside 8 * set_num in xys.
		int vert_size = 12;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float coords[] = GraphicUtil.getCoords(vert_size * set_num);
		
		int index_src = 0;
		int index_dist = 0;

		for(int i = 0; i < 8 * set_num; i=i+8){

			vertices[index_dist ++] = xys[i];
			vertices[index_dist ++] = xys[i + 1];
			vertices[index_dist ++] = xys[i + 4];
			vertices[index_dist ++] = xys[i + 5];
			vertices[index_dist ++] = xys[i + 2];
			vertices[index_dist ++] = xys[i + 3];

			vertices[index_dist ++] = xys[i + 2];
			vertices[index_dist ++] = xys[i + 3];
			vertices[index_dist ++] = xys[i + 4];
			vertices[index_dist ++] = xys[i + 5];
			vertices[index_dist ++] = xys[i + 6];
			vertices[index_dist ++] = xys[i + 7];

		}
		
		index_src = 0;
		// Expands each rectangle in the same corner order as the vertices: corner 0 gets (left,
		// top), corner 2 (left, top+height), corner 1 (left+width, top), corner 3 (left+width,
		// top+height). Example: rectangle {0.5, 0, 0.25, 0.5} gives corner 3 the coordinate (0.75,
		// 0.5), selecting u 0.5..0.75 and v 0..0.5 of the texture.
		for(int i = 0; i < 4 * set_num; i=i+4){

			float uv_left = uvs[i];
			float uv_top  = uvs[i + 1];
			float uv_width = uvs[i + 2];
			float uv_height = uvs[i + 3];
			
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;

			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top + uv_height;
			
		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		// As in the whole-texture overload, the color array is disabled and white is set so a
		// preceding colored draw does not tint these quads.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		
		
		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	
	/**
	 * glDrawArraysメソッドを使用したテクスチャUVと頂点色を指定して描画する処理<br>
	 * 
	 * @param gl GL10
	 * @param xys 座標配列{}→x,y,...
	 * @param uvs テクスチャUV配列{左上x,左上y,横幅,縦幅,...}
	 * @param rgbas 頂点色配列{r,g,b,a,...} 1枚につき4個
	 * 
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw(GL10 gl , float[] xys, float[] uvs, float[] rgbas, int texture_id, int set_num){
	
		int vert_size = 12;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		// Colors take 4 floats for each of the 6 vertices, so vert_size * 2 gives 24 per quad;
		// rgbas supplies only 4 floats per quad, read at the same index i as uvs, so both arrays
		// need 4 * set_num elements.
		float colors[] = GraphicUtil.getColors(vert_size * 2 * set_num);
		float coords[] = GraphicUtil.getCoords(vert_size * set_num);
		
		int index_src = 0;
		int index_dist = 0;

		for(int i = 0; i < 8 * set_num; i=i+8){

			vertices[index_dist ++] = xys[i];
			vertices[index_dist ++] = xys[i + 1];
			vertices[index_dist ++] = xys[i + 4];
			vertices[index_dist ++] = xys[i + 5];
			vertices[index_dist ++] = xys[i + 2];
			vertices[index_dist ++] = xys[i + 3];

			vertices[index_dist ++] = xys[i + 2];
			vertices[index_dist ++] = xys[i + 3];
			vertices[index_dist ++] = xys[i + 4];
			vertices[index_dist ++] = xys[i + 5];
			vertices[index_dist ++] = xys[i + 6];
			vertices[index_dist ++] = xys[i + 7];

		}
		
		index_src = 0;
		// index_dist is reused as the color write position and must restart at 0, because the
		// vertex loop left it at 12 * set_num.
		index_dist = 0;
		for(int i = 0; i < 4 * set_num; i=i+4){

			float uv_left = uvs[i];
			float uv_top  = uvs[i + 1];
			float uv_width = uvs[i + 2];
			float uv_height = uvs[i + 3];
			
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;

			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top + uv_height;
			
			//頂点色設定（6頂点とも同じ色）
			for(int j = 0 ; j < 6 ; j++){
				// The quad's single RGBA is written once for each of its 6 vertices, so the whole
				// quad gets one flat tint; rgbas {1,0,0,1} gives every vertex opaque red, which
				// under GL_MODULATE keeps only the texture's red channel.
				colors[index_dist ++] = rgbas[i];
				colors[index_dist ++] = rgbas[i + 1];
				colors[index_dist ++] = rgbas[i + 2];
				colors[index_dist ++] = rgbas[i + 3];
			}
			
		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		// Unlike the uncolored overloads, this enables GL_COLOR_ARRAY and leaves it enabled after
		// drawing, so a later call that wants a single current color has to disable it, as most
		// uncolored overloads here do.
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		
		
		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}
	
	/**
	 * PointFクラスを使用したテクスチャを全体に貼り付ける描画処理<br>
	 * 
	 * @param gl GL10
	 * @param xys 座標配列{}→PointF 1枚につき4個
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw(GL10 gl , PointF[] xys, int texture_id, int set_num){

		
//		座標変換
		float[] xy4 = new float[set_num * 8];
		int dataInd = 0;
		// Flattens 4 PointF per quad into 8 floats in corner order 0..3, so xys needs at least 4 *
		// set_num non-null points; a null element throws NullPointerException before any GL call
		// is made.
		for (int i = 0; i < set_num * 4; i += 4) {
			xy4[dataInd++] = xys[i].x;
			xy4[dataInd++] = xys[i].y;
			xy4[dataInd++] = xys[i + 1].x;
			xy4[dataInd++] = xys[i + 1].y;
			xy4[dataInd++] = xys[i + 2].x;
			xy4[dataInd++] = xys[i + 2].y;
			xy4[dataInd++] = xys[i + 3].x;
			xy4[dataInd++] = xys[i + 3].y;
		}
		
		// Resolves to the float[] overload because xy4 is float[], so the corner-to-texture
		// mapping and all GL state changes happen there.
		DrawSystem.draw(gl, xy4, texture_id, set_num);

	}

	/**
	 * PointFクラスを使用したテクスチャUVを指定して描画する処理<br>
	 * 
	 * @param gl GL10
	 * @param xys 座標配列{}→PointF
	 * @param uvs テクスチャUV配列{左上x,左上y,横幅,縦幅,...}
	 * 
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw(GL10 gl , PointF[] xys, float[] uvs, int texture_id, int set_num){
		
//		座標変換
		float[] xy4 = new float[set_num * 8];
		int dataInd = 0;
		// Same flattening as the PointF whole-texture overload; uvs passes through unchanged and
		// must still hold 4 floats per quad.
		for (int i = 0; i < set_num * 4; i += 4) {
			xy4[dataInd++] = xys[i].x;
			xy4[dataInd++] = xys[i].y;
			xy4[dataInd++] = xys[i + 1].x;
			xy4[dataInd++] = xys[i + 1].y;
			xy4[dataInd++] = xys[i + 2].x;
			xy4[dataInd++] = xys[i + 2].y;
			xy4[dataInd++] = xys[i + 3].x;
			xy4[dataInd++] = xys[i + 3].y;
		}
		
		// The float[] overload with uvs performs the triangle split, UV expansion and drawing.
		DrawSystem.draw(gl, xy4, uvs, texture_id, set_num);
				
	}

	
	/**
	 * 中心座標と大きさを指定してテクスチャを全体に貼り付ける描画処理<br>
	 * 
	 * @param gl GL10
	 * @param xwh {中心x,中心y,横幅,縦幅,...}
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void drawMin(GL10 gl , float[] xwh, int texture_id, int set_num){

		
//		ポリゴン描画メソッドに渡す座標変換
		float vertices[] = new float[set_num * 8];
		
		// This array uses the 8-float-per-quad input layout of draw, which expands it to 12 floats
		// per quad itself.
		int index_dist = 0;

		// xwh holds center x, center y, width and height per quad. Corners come out as (cx−w/2,
		// cy+h/2), (cx+w/2, cy+h/2), (cx−w/2, cy−h/2), (cx+w/2, cy−h/2), so after draw's mapping
		// the larger-y edge gets texture v = 0. Example: {10, 20, 4, 2} gives (8,21), (12,21),
		// (8,19), (12,19).
		for(int i = 0; i < 4 * set_num; i=i+4){

			vertices[index_dist ++] = xwh[i] + (xwh[i+2] * -0.5f);
			vertices[index_dist ++] = xwh[i+1] + (xwh[i+3] * 0.5f);

			vertices[index_dist ++] = xwh[i] + (xwh[i+2] * 0.5f);
			vertices[index_dist ++] = xwh[i+1] + (xwh[i+3] * 0.5f);
			
			vertices[index_dist ++] = xwh[i] + (xwh[i+2] * -0.5f);
			vertices[index_dist ++] = xwh[i+1] + (xwh[i+3] * -0.5f);
			
			vertices[index_dist ++] = xwh[i] + (xwh[i+2] * 0.5f);
			vertices[index_dist ++] = xwh[i+1] + (xwh[i+3] * -0.5f);
			
		}

		// All GL work is delegated, so texturing, color reset and clamping behave exactly as in
		// the whole-texture draw.
		DrawSystem.draw(gl, vertices, texture_id, set_num);
		
	}


	/**
	 * glDrawArraysメソッドを使用してZ軸を取り入れたテクスチャをポリゴン全体へ貼り付ける描画ロジック<br>
	 * 
	 * 1枚につき4頂点 {x0,y0,z0, x1,y1,z1, x2,y2,z2, x3,y3,z3} を指定します。<br>
	 * 
	 * @param gl GL10
	 * @param xyzs 座標配列
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw3D(GL10 gl , float[] xyzs, int texture_id, int set_num){

		
		int vert_size = 18;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		// With z included, each of the 6 vertices takes 3 floats, 18 per quad, while texture
		// coordinates stay at 2 floats per vertex: (18 * 2) / 3 = 12 per quad.
		float coords[] = GraphicUtil.getCoords((vert_size * 2) / 3 * set_num);
		
		
		int index_src = 0;
		int index_dist = 0;

		// Reads 12 floats per quad and uses the same (0,2,1), (1,2,3) split as the 2D draw, so
		// corner k of quad q starts at xyzs[12q + 3k]; the fixed coordinates below give corner 0
		// (0,0), corner 2 (0,1), corner 1 (1,0), corner 3 (1,1).
		for(int i = 0; i < 12 * set_num; i=i+12){

			vertices[index_dist ++] = xyzs[i];
			vertices[index_dist ++] = xyzs[i + 1];
			vertices[index_dist ++] = xyzs[i + 2];
			
			vertices[index_dist ++] = xyzs[i + 6];
			vertices[index_dist ++] = xyzs[i + 7];
			vertices[index_dist ++] = xyzs[i + 8];
			
			vertices[index_dist ++] = xyzs[i + 3];
			vertices[index_dist ++] = xyzs[i + 4];
			vertices[index_dist ++] = xyzs[i + 5];

			vertices[index_dist ++] = xyzs[i + 3];
			vertices[index_dist ++] = xyzs[i + 4];
			vertices[index_dist ++] = xyzs[i + 5];
			
			vertices[index_dist ++] = xyzs[i + 6];
			vertices[index_dist ++] = xyzs[i + 7];
			vertices[index_dist ++] = xyzs[i + 8];
			
			vertices[index_dist ++] = xyzs[i + 9];
			vertices[index_dist ++] = xyzs[i + 10];
			vertices[index_dist ++] = xyzs[i + 11];		

			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 0.0f;

			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 1.0f;

		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);
		
		// Size 3 tells GL that each vertex is x, y, z, matching the 18-float-per-quad layout; the
		// texture pointer below stays at 2 components.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		
		
		
		// The count is in vertices, not floats: 6 per quad, the same as the 2D overloads.
		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}
	
	
	/**
	 * glDrawArraysメソッドを使用してZ軸を取り入れたテクスチャUVを指定して描画する処理<br>
	 * 
	 * @param gl GL10
	 * @param xyzs 座標配列{}→x,y,z,...
	 * @param uvs テクスチャUV配列{左上x,左上y,横幅,縦幅,...}
	 * 
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw3D(GL10 gl , float[] xyzs, float[] uvs, int texture_id, int set_num){

		
		int vert_size = 18;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		
		// tex_size is 12: two floats for each of the 6 vertices.
		int tex_size = (vert_size * 2) / 3;
		float coords[] = GraphicUtil.getCoords(tex_size * set_num);
		
		int index_src = 0;
		int index_dist = 0;

		// This overload splits quads as (0,1,2) and (2,1,3), unlike the (0,2,1), (1,2,3) split of
		// the overload without uvs. With the coordinate order below, corner 1 gets (left,
		// top+height) and corner 2 gets (left+width, top), so corners 1 and 2 swap roles relative
		// to the whole-texture draw3D, and a caller switching between the two has to swap them to
		// keep the same image orientation.
		for(int i = 0; i < 4 * 3 * set_num; i=i+12){

			vertices[index_dist ++] = xyzs[i];
			vertices[index_dist ++] = xyzs[i + 1];
			vertices[index_dist ++] = xyzs[i + 2];
			
			vertices[index_dist ++] = xyzs[i + 3];
			vertices[index_dist ++] = xyzs[i + 4];
			vertices[index_dist ++] = xyzs[i + 5];
			
			vertices[index_dist ++] = xyzs[i + 6];
			vertices[index_dist ++] = xyzs[i + 7];
			vertices[index_dist ++] = xyzs[i + 8];

			vertices[index_dist ++] = xyzs[i + 6];
			vertices[index_dist ++] = xyzs[i + 7];
			vertices[index_dist ++] = xyzs[i + 8];
			
			vertices[index_dist ++] = xyzs[i + 3];
			vertices[index_dist ++] = xyzs[i + 4];
			vertices[index_dist ++] = xyzs[i + 5];
			
			vertices[index_dist ++] = xyzs[i + 9];
			vertices[index_dist ++] = xyzs[i + 10];
			vertices[index_dist ++] = xyzs[i + 11];		
			
		}
		
		index_src = 0;
		for(int i = 0; i < 4 * set_num; i=i+4){

			float uv_left = uvs[i];
			float uv_top  = uvs[i + 1];
			float uv_width = uvs[i + 2];
			float uv_height = uvs[i + 3];
			
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;

			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top + uv_height;
			
		}
		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		
		// No color call is made here, so the tint comes from whatever color state the previous
		// draw left.
		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		
		
		
		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}


	/**
	 * glDrawArraysメソッドを使用してZ軸を取り入れたテクスチャUVとアルファ値を指定して描画する処理<br>
	 * 
	 * @param gl GL10
	 * @param xyzs 座標配列{}→x,y,z,...
	 * @param uvs テクスチャUV配列{左上x,左上y,横幅,縦幅,...}
	 * @param alpha アルファ値
	 * 
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw3D(GL10 gl , float[] xyzs, float[] uvs, float alpha, int texture_id, int set_num){
		
		int vert_size = 18;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		
		int tex_size = (vert_size * 2) / 3;
		float coords[] = GraphicUtil.getCoords(tex_size * set_num);
		
		int index_src = 0;
		int index_dist = 0;

		// Uses the (0,2,1), (1,2,3) split of the whole-texture draw3D, not the split of the uv
		// overload above; with the uv order below, corner 0 gets (left, top), corner 2 (left,
		// top+height), corner 1 (left+width, top) and corner 3 (left+width, top+height).
		for(int i = 0; i < 4 * 3 * set_num; i=i+12){

			vertices[index_dist ++] = xyzs[i];
			vertices[index_dist ++] = xyzs[i + 1];
			vertices[index_dist ++] = xyzs[i + 2];
			
			vertices[index_dist ++] = xyzs[i + 6];
			vertices[index_dist ++] = xyzs[i + 7];
			vertices[index_dist ++] = xyzs[i + 8];
			
			vertices[index_dist ++] = xyzs[i + 3];
			vertices[index_dist ++] = xyzs[i + 4];
			vertices[index_dist ++] = xyzs[i + 5];

			vertices[index_dist ++] = xyzs[i + 3];
			vertices[index_dist ++] = xyzs[i + 4];
			vertices[index_dist ++] = xyzs[i + 5];
			
			vertices[index_dist ++] = xyzs[i + 6];
			vertices[index_dist ++] = xyzs[i + 7];
			vertices[index_dist ++] = xyzs[i + 8];
			
			vertices[index_dist ++] = xyzs[i + 9];
			vertices[index_dist ++] = xyzs[i + 10];
			vertices[index_dist ++] = xyzs[i + 11];		
			
		}
		
		index_src = 0;
		for(int i = 0; i < 4 * set_num; i=i+4){

			float uv_left = uvs[i];
			float uv_top  = uvs[i + 1];
			float uv_width = uvs[i + 2];
			float uv_height = uvs[i + 3];
			
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;

			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top + uv_height;
			
		}
		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);
		
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		// All four components are set to alpha, so color fades along with opacity: alpha 0.5 gives
		// (0.5, 0.5, 0.5, 0.5), which under GL_MODULATE halves both the texel RGB and its alpha,
		// the form premultiplied-alpha blending expects.
		gl.glColor4f(alpha,alpha,alpha,alpha);
		
		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		
		
		
		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * glDrawArraysメソッドを使用してZ軸を取り入れた、頂点色を指定するポリゴン（テクスチャなし）<br>
	 * 
	 * 1枚につき4頂点 {x0,y0,z0, ... x3,y3,z3} を指定し、(0,1,2)(0,2,3)の三角形2つで描画します。<br>
	 * 
	 * @param gl GL10
	 * @param points 座標配列
	 * @param rgbas 色配列{r,g,b,a,...} 1枚につき4個
	 * @param set_num 描画枚数
	 */	
	public static void drawPolygon(GL10 gl , float[] points, float[] rgbas, int set_num){
		
		int vert_size = 18;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		// Colors take 4 floats for each of 6 vertices: (18 * 4) / 3 = 24 per quad, and rgbas
		// supplies 4 per quad.
		float colors[] = GraphicUtil.getColors((vert_size * 4) / 3 * set_num);

		int index_src = 0;
		int index_dist = 0;

		// Quads are split as (0,1,2) and (0,2,3), a fan around corner 0 sharing the 0–2 diagonal,
		// so corners must be given in order around the outline. Example: a unit square is passed
		// as (0,0),(1,0),(1,1),(0,1) here, whereas the texture draws that split along 1–2 take
		// (0,0),(1,0),(0,1),(1,1).
		for(int i = 0; i < 12 * set_num; i=i+12){

			vertices[index_dist ++] = points[i];
			vertices[index_dist ++] = points[i + 1];
			vertices[index_dist ++] = points[i + 2];

			vertices[index_dist ++] = points[i + 3];
			vertices[index_dist ++] = points[i + 4];
			vertices[index_dist ++] = points[i + 5];

			vertices[index_dist ++] = points[i + 6];
			vertices[index_dist ++] = points[i + 7];
			vertices[index_dist ++] = points[i + 8];

			vertices[index_dist ++] = points[i + 0];
			vertices[index_dist ++] = points[i + 1];
			vertices[index_dist ++] = points[i + 2];

			vertices[index_dist ++] = points[i + 6];
			vertices[index_dist ++] = points[i + 7];
			vertices[index_dist ++] = points[i + 8];
			
			vertices[index_dist ++] = points[i + 9];
			vertices[index_dist ++] = points[i + 10];
			vertices[index_dist ++] = points[i + 11];
			

		}

		index_src = 0;
		// rgbas holds one RGBA per quad, 4 floats, copied to all 6 vertices.
		for(int i = 0; i < 4 * set_num; i=i+4){

			float red = rgbas[i];
			float green = rgbas[i + 1];
			float blue = rgbas[i + 2];
			float alpha = rgbas[i + 3];

			for (int n = 0;n < 6;n++) {
				colors[index_src ++] = red;
				colors[index_src ++] = green;
				colors[index_src ++] = blue;
				colors[index_src ++] = alpha;
			}

		}
		
		
		
		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors);
		
		// No texture is enabled or bound here, so this draws untextured only because every
		// textured method in this class turns GL_TEXTURE_2D and the texture coordinate array off
		// before returning.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		// GL_COLOR_ARRAY and GL_VERTEX_ARRAY both remain enabled after this method returns.
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		
		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);
		
	}

	/**
	 * ポリゴン描画メソッド<br>
	 * 
	 * テクスチャを全体に張り付けたポリゴンを頂点色付きで複数枚描画します<br>
	 * 
	 * 1枚につき4頂点 {x0,y0,z0, ... x3,y3,z3} を指定し、(0,1,2)(0,2,3)の三角形2つで描画します。<br>
	 * 
	 * @param gl GL10
	 * @param points 座標配列
	 * @param rgbas 色配列{r,g,b,a,...} 1枚につき4個
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */	
	public static void drawPolygon(GL10 gl , float[] points, float[] rgbas, int texture_id, int set_num){
		
		int vert_size = 18;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float colors[] = GraphicUtil.getColors((vert_size * 4) / 3 * set_num);
		// Sizes per quad are 18 vertex floats, 24 color floats ((18 * 4) / 3) and 12 texture
		// floats ((18 * 2) / 3).
		float textures[] = GraphicUtil.getCoords((vert_size * 2) / 3 * set_num);
		
		int index_src = 0;
		int index_dist = 0;


		// Same fan split (0,1,2), (0,2,3) as the untextured drawPolygon, so corners are again
		// listed around the outline.
		for(int i = 0; i < 12 * set_num; i=i+12){

			vertices[index_dist ++] = points[i];
			vertices[index_dist ++] = points[i + 1];
			vertices[index_dist ++] = points[i + 2];

			vertices[index_dist ++] = points[i + 3];
			vertices[index_dist ++] = points[i + 4];
			vertices[index_dist ++] = points[i + 5];

			vertices[index_dist ++] = points[i + 6];
			vertices[index_dist ++] = points[i + 7];
			vertices[index_dist ++] = points[i + 8];

			vertices[index_dist ++] = points[i + 0];
			vertices[index_dist ++] = points[i + 1];
			vertices[index_dist ++] = points[i + 2];

			vertices[index_dist ++] = points[i + 6];
			vertices[index_dist ++] = points[i + 7];
			vertices[index_dist ++] = points[i + 8];
			
			vertices[index_dist ++] = points[i + 9];
			vertices[index_dist ++] = points[i + 10];
			vertices[index_dist ++] = points[i + 11];
			
		}

		index_src = 0;
		for(int i = 0; i < 4 * set_num; i=i+4){

			float red = rgbas[i];
			float green = rgbas[i + 1];
			float blue = rgbas[i + 2];
			float alpha = rgbas[i + 3];

			
			for (int n = 0;n < 6;n++) {
				colors[index_src ++] = red;
				colors[index_src ++] = green;
				colors[index_src ++] = blue;
				colors[index_src ++] = alpha;
			}
			

		}
		
		index_src = 0;
		// The bound 6 * 2 * set_num with step 12 runs once per quad. Coordinates follow the fan
		// order, giving corner 0 (0,1), corner 1 (0,0), corner 2 (1,0) and corner 3 (1,1), so
		// corner 1 takes the v = 0 corner of the texture.
		for(int i = 0; i < 6 * 2 * set_num ; i=i+12){

			textures[index_src ++] = 0.f;
			textures[index_src ++] = 1.f;
			textures[index_src ++] = 0.f;
			textures[index_src ++] = 0.f;
			textures[index_src ++] = 1.f;
			textures[index_src ++] = 0.f;
			
			textures[index_src ++] = 0.f;
			textures[index_src ++] = 1.f;
			textures[index_src ++] = 1.f;
			textures[index_src ++] = 0.f;
			textures[index_src ++] = 1.f;
			textures[index_src ++] = 1.f;
			
		}
		
		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(textures);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		// Per-vertex colors modulate the texture under GL_MODULATE; the color array stays enabled
		// after this call while texturing is switched off.
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		
		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		
		
		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);
		
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		
	}

	/**
	 * 三角形ポリゴン描画メソッド（テクスチャなし）<br>
	 * 
	 * @param gl GL10
	 * @param points 座標配列 1枚につき3頂点{x,y,z}
	 * @param rgbas 色配列{r,g,b,a,...} 1枚につき4個
	 * @param set_num 描画枚数
	 */
	public static void drawPolygonTriangle(GL10 gl , float[] points, float[] rgbas, int set_num){

		int vert_size = 9;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		// Triangles need no splitting: 9 floats (3 vertices of x, y, z) per triangle are copied as
		// they are, and colors take 12 floats (3 vertices × 4 components).
		float colors[] = GraphicUtil.getColors(12 * set_num);

		for(int i = 0; i < vert_size * set_num; i++){
			vertices[i] = points[i];
		}

		int index_src = 0;
		// Each triangle's single RGBA from rgbas (4 floats) is repeated for its 3 vertices, giving
		// one flat color per triangle; rgbas {0,0,1,0.5} with set_num 1 yields three copies of
		// half-transparent blue.
		for(int i = 0; i < 4 * set_num; i=i+4){
			for (int n = 0;n < 3;n++) {
				colors[index_src ++] = rgbas[i];
				colors[index_src ++] = rgbas[i + 1];
				colors[index_src ++] = rgbas[i + 2];
				colors[index_src ++] = rgbas[i + 3];
			}
		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors);

		// Untextured like drawPolygon, so it depends on texturing being off from earlier calls;
		// both client arrays remain enabled afterwards.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		// Three vertices per triangle, half the per-item count of the quad methods.
		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 3);

	}

	/**
	 * 三角形ポリゴン描画メソッド（テクスチャ・頂点色あり）<br>
	 * 
	 * @param gl GL10
	 * @param points 座標配列 1枚につき3頂点{x,y,z}
	 * @param uvs テクスチャ座標配列 1枚につき3頂点{u,v}
	 * @param rgbas 色配列{r,g,b,a,...} 1枚につき4個
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void drawPolygonTriangle(GL10 gl , float[] points, float[] uvs, float[] rgbas, int texture_id, int set_num){

		int vert_size = 9;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float colors[] = GraphicUtil.getColors(12 * set_num);
		int tex_size = 6;
		// uvs is per vertex, 2 floats for each of 3 vertices, so 6 per triangle are copied without
		// rearranging, while rgbas still supplies one color per triangle.
		float coords[] = GraphicUtil.getCoords(tex_size * set_num);

		for(int i = 0; i < vert_size * set_num; i++){
			vertices[i] = points[i];
		}

		int index_src = 0;
		for(int i = 0; i < 4 * set_num; i=i+4){
			for (int n = 0;n < 3;n++) {
				colors[index_src ++] = rgbas[i];
				colors[index_src ++] = rgbas[i + 1];
				colors[index_src ++] = rgbas[i + 2];
				colors[index_src ++] = rgbas[i + 3];
			}
		}

		// The copies keep each uv pair aligned with the vertex at the same position in points, so
		// uvs[2k] and uvs[2k+1] belong to vertex k.
		for(int i = 0; i < tex_size * set_num; i++){
			coords[i] = uvs[i];
		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		

		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 3);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * 三角形ポリゴン描画メソッド（テクスチャあり、頂点色なし）<br>
	 * 
	 * @param gl GL10
	 * @param points 座標配列 1枚につき3頂点{x,y,z}
	 * @param uvs テクスチャ座標配列 1枚につき3頂点{u,v}
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void drawPolygonTriangle(GL10 gl , float[] points, float[] uvs, int texture_id, int set_num){

		int vert_size = 9;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		int tex_size = 6;
		float coords[] = GraphicUtil.getCoords(tex_size * set_num);

		for(int i = 0; i < vert_size * set_num; i++){
			vertices[i] = points[i];
		}

		for(int i = 0; i < tex_size * set_num; i++){
			coords[i] = uvs[i];
		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// Unlike the colored triangle overload, this turns the color array off and sets white, so
		// a preceding per-vertex color draw does not tint these triangles.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		

		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 3);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * 三角形ポリゴン描画メソッド（テクスチャなし、頂点ごとに色指定）<br>
	 * 
	 * @param gl GL10
	 * @param points 座標配列 1枚につき3頂点{x,y,z}
	 * @param rgbas 色配列 1枚につき3頂点{r,g,b,a}
	 * @param set_num 描画枚数
	 */
	public static void drawPolygonTriangleEvo(GL10 gl , float[] points, float[] rgbas, int set_num){

		int vert_size = 9;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		int color_size = 12;
		// Unlike drawPolygonTriangle, rgbas here holds a separate RGBA for every vertex, 12 floats
		// per triangle copied directly, so colors are interpolated across each triangle under
		// smooth shading; for set_num 2, rgbas needs 24 floats.
		float colors[] = GraphicUtil.getColors(color_size * set_num);

		for(int i = 0; i < vert_size * set_num; i++){
			vertices[i] = points[i];
		}

		for(int i = 0; i < color_size * set_num; i++){
			colors[i] = rgbas[i];
		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 3);

	}

	/**
	 * 三角形ポリゴン描画メソッド（テクスチャあり、頂点ごとに色指定）<br>
	 * 
	 * @param gl GL10
	 * @param points 座標配列 1枚につき3頂点{x,y,z}
	 * @param uvs テクスチャ座標配列 1枚につき3頂点{u,v}
	 * @param rgbas 色配列 1枚につき3頂点{r,g,b,a}
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void drawPolygonTriangleEvo(GL10 gl , float[] points, float[] uvs, float[] rgbas, int texture_id, int set_num){

		// Copies points (9 floats), uvs (6) and rgbas (12) per triangle unchanged; each input must
		// hold at least that many floats times set_num.
		int vert_size = 9;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		int color_size = 12;
		float colors[] = GraphicUtil.getColors(color_size * set_num);
		int tex_size = 6;
		float coords[] = GraphicUtil.getCoords(tex_size * set_num);

		for(int i = 0; i < vert_size * set_num; i++){
			vertices[i] = points[i];
		}

		for(int i = 0; i < color_size * set_num; i++){
			colors[i] = rgbas[i];
		}

		for(int i = 0; i < tex_size * set_num; i++){
			coords[i] = uvs[i];
		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		

		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 3);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * 正方形の画像を2D描画するメソッド　透明度とテクスチャUV指定<br>
	 * 
	 * @param gl GL10
	 * @param xs 左上x座標
	 * @param ys 左上y座標
	 * @param sizes 一辺の大きさ
	 * @param alphas 透明度
	 * @param uvs テクスチャUV配列{左上x,左上y,横幅,縦幅,...}
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw2D(GL10 gl, float[] xs, float[] ys, float[] sizes, float[] alphas, float[] uvs,
			int texture_id, int set_num){

		int vert_size = 12;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float coords[] = GraphicUtil.getCoords(vert_size * set_num);
		// Per square: 12 vertex floats, 12 texture floats and 24 color floats (6 vertices × RGBA).
		// xs, ys, sizes and alphas take one value per square, uvs takes four.
		float colors[] = GraphicUtil.getColors(vert_size * 2 * set_num);

		int index_dist = 0;
		int index_color = 0;

		// Builds the axis-aligned square from (x, y) and side s as (x,y),(x,y+s),(x+s,y) then
		// (x+s,y),(x,y+s),(x+s,y+s); x 10, y 20, size 5 gives corners (10,20), (10,25), (15,20),
		// (15,25).
		for(int i = 0; i < set_num; i++){

			vertices[index_dist ++] = xs[i];
			vertices[index_dist ++] = ys[i];
			vertices[index_dist ++] = xs[i];
			vertices[index_dist ++] = ys[i] + sizes[i];
			vertices[index_dist ++] = xs[i] + sizes[i];
			vertices[index_dist ++] = ys[i];

			vertices[index_dist ++] = xs[i] + sizes[i];
			vertices[index_dist ++] = ys[i];
			vertices[index_dist ++] = xs[i];
			vertices[index_dist ++] = ys[i] + sizes[i];
			vertices[index_dist ++] = xs[i] + sizes[i];
			vertices[index_dist ++] = ys[i] + sizes[i];

			for(int c = 0 ; c < 6 ; c++){
				// Writes (a, a, a, a) for every vertex, scaling RGB along with opacity: alpha 0.25
				// gives (0.25, 0.25, 0.25, 0.25), darkening and fading the texel together as
				// premultiplied alpha expects; the * 1.0f leaves the value unchanged.
				colors[index_color ++] = alphas[i] * 1.0f;
				colors[index_color ++] = alphas[i] * 1.0f;
				colors[index_color ++] = alphas[i] * 1.0f;
				colors[index_color ++] = alphas[i];
			}

		}

		index_dist = 0;
		// (x, y) is paired with (left, top) and (x, y+s) with (left, top+height), so texture v
		// grows in the same direction as y.
		for(int i = 0; i < 4 * set_num; i=i+4){

			float uv_left = uvs[i];
			float uv_top  = uvs[i + 1];
			float uv_width = uvs[i + 2];
			float uv_height = uvs[i + 3];

			coords[index_dist ++] = uv_left;
			coords[index_dist ++] = uv_top;
			coords[index_dist ++] = uv_left;
			coords[index_dist ++] = uv_top + uv_height;
			coords[index_dist ++] = uv_left + uv_width;
			coords[index_dist ++] = uv_top;

			coords[index_dist ++] = uv_left + uv_width;
			coords[index_dist ++] = uv_top;
			coords[index_dist ++] = uv_left;
			coords[index_dist ++] = uv_top + uv_height;
			coords[index_dist ++] = uv_left + uv_width;
			coords[index_dist ++] = uv_top + uv_height;

		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// The alpha-derived colors feed GL through this array, which stays enabled after the draw.
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		

		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * 正方形の画像を2D描画するメソッド　透明度指定、テクスチャは全体に貼り付け<br>
	 * 
	 * @param gl GL10
	 * @param xs 左上x座標
	 * @param ys 左上y座標
	 * @param sizes 一辺の大きさ
	 * @param alphas 透明度
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw2D(GL10 gl, float[] xs, float[] ys, float[] sizes, float[] alphas,
			int texture_id, int set_num){

		// Same square geometry and alpha colors as the UV overload; only the texture coordinates
		// differ, fixed to the whole image.
		int vert_size = 12;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float coords[] = GraphicUtil.getCoords(vert_size * set_num);
		float colors[] = GraphicUtil.getColors(vert_size * 2 * set_num);

		int index_dist = 0;
		int index_color = 0;

		for(int i = 0; i < set_num; i++){

			vertices[index_dist ++] = xs[i];
			vertices[index_dist ++] = ys[i];
			vertices[index_dist ++] = xs[i];
			vertices[index_dist ++] = ys[i] + sizes[i];
			vertices[index_dist ++] = xs[i] + sizes[i];
			vertices[index_dist ++] = ys[i];

			vertices[index_dist ++] = xs[i] + sizes[i];
			vertices[index_dist ++] = ys[i];
			vertices[index_dist ++] = xs[i];
			vertices[index_dist ++] = ys[i] + sizes[i];
			vertices[index_dist ++] = xs[i] + sizes[i];
			vertices[index_dist ++] = ys[i] + sizes[i];

			for(int c = 0 ; c < 6 ; c++){
				colors[index_color ++] = alphas[i] * 1.0f;
				colors[index_color ++] = alphas[i] * 1.0f;
				colors[index_color ++] = alphas[i] * 1.0f;
				colors[index_color ++] = alphas[i];
			}

		}

		index_dist = 0;
		// The bound 4 * set_num with step 4 runs once per square; (x, y) gets (0,0) and (x+s, y+s)
		// gets (1,1).
		for(int i = 0; i < 4 * set_num; i=i+4){

			coords[index_dist ++] = 0.0f;
			coords[index_dist ++] = 0.0f;
			coords[index_dist ++] = 0.0f;
			coords[index_dist ++] = 1.0f;
			coords[index_dist ++] = 1.0f;
			coords[index_dist ++] = 0.0f;

			coords[index_dist ++] = 1.0f;
			coords[index_dist ++] = 0.0f;
			coords[index_dist ++] = 0.0f;
			coords[index_dist ++] = 1.0f;
			coords[index_dist ++] = 1.0f;
			coords[index_dist ++] = 1.0f;

		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		

		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * 正方形の画像を2D描画するメソッド　回転描画対応（gl.glRotatefではない）<br>
	 * 
	 * 角度の指定は 360が一周です。範囲外の角度は渡された配列上で補正されます。<br>
	 * 
	 * @param gl GL10
	 * @param xs 左上x座標
	 * @param ys 左上y座標
	 * @param sizes 一辺の大きさ
	 * @param angles 回転角度（度）
	 * @param alphas 透明度
	 * @param uvs テクスチャUV配列{左上x,左上y,横幅,縦幅,...}
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw2D(GL10 gl, float[] xs, float[] ys, float[] sizes, float[] angles, float[] alphas,
			float[] uvs, int texture_id, int set_num){

		int vert_size = 12;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float coords[] = GraphicUtil.getCoords(vert_size * set_num);
		float colors[] = GraphicUtil.getColors(vert_size * 2 * set_num);

		int index_dist = 0;
		int index_color = 0;

		for(int i = 0; i < set_num; i++){

			// Wraps the angle by a single step and writes it back into the caller's array, so the
			// caller sees the adjusted value. Only one step is taken: 370 becomes 10, −30 becomes
			// 330, but 750 becomes 390, and exactly 360 is kept; cos and sin give the same corners
			// either way.
			if(angles[i] > 360.0f){
				angles[i] -= 360.0f;
			}
			if(angles[i] < 0.0f){
				angles[i] += 360.0f;
			}

			float half = sizes[i] / 2.0f;
			float half_sq = half * half;
			// The corners lie half·√2 from the square's center (x + half, y + half); for size 10
			// that is 5·√2 ≈ 7.07.
			double radius = Math.sqrt(half_sq + half_sq);

//			中心から角度+225度の方向にある角を起点にする
			double corner_rad = (angles[i] + 225.0f) * 0.017453292519943295;
			// 0.017453292519943295 is π/180, converting degrees to radians. At angle 0 the
			// direction 225° has cos and sin both −√2/2, so (x0, y0) is the unrotated (x, y)
			// corner; for x 0, y 0, size 2 the center is (1,1), the radius √2 and the corner
			// (0,0).
			double x0 = (xs[i] + half) + Math.cos(corner_rad) * radius;
			double y0 = (ys[i] + half) + Math.sin(corner_rad) * radius;

//			起点から各辺の方向へ辿って残りの角を求める
			double side_rad = angles[i] * 0.017453292519943295;
			// Each further corner steps one side length along angle, angle + 90° and angle + 180°.
			// With the example above at angle 0 the corners are (2,0), (2,2), (0,2); at angle 90
			// they become (2,0), (2,2), (0,2), (0,0) starting from x0, each corner moved a quarter
			// turn around the center (1,1).
			double x1 = Math.cos(side_rad) * sizes[i] + x0;
			double y1 = Math.sin(side_rad) * sizes[i] + y0;

			side_rad = (angles[i] + 90.0f) * 0.017453292519943295;
			double x2 = x1 + Math.cos(side_rad) * sizes[i];
			double y2 = Math.sin(side_rad) * sizes[i] + y1;

			side_rad = (angles[i] + 180.0f) * 0.017453292519943295;
			float x3 = (float) (x2 + Math.cos(side_rad) * sizes[i]);
			float y3 = (float) (Math.sin(side_rad) * sizes[i] + y2);

			// Emits (0,3,1) and (1,3,2); at angle 0 this reproduces the unrotated draw2D layout
			// (x,y),(x,y+s),(x+s,y),(x+s,y),(x,y+s),(x+s,y+s), so the same UV order maps the image
			// the same way.
			vertices[index_dist ++] = (float) x0;
			vertices[index_dist ++] = (float) y0;
			vertices[index_dist ++] = x3;
			vertices[index_dist ++] = y3;
			vertices[index_dist ++] = (float) x1;
			vertices[index_dist ++] = (float) y1;

			vertices[index_dist ++] = (float) x1;
			vertices[index_dist ++] = (float) y1;
			vertices[index_dist ++] = x3;
			vertices[index_dist ++] = y3;
			vertices[index_dist ++] = (float) x2;
			vertices[index_dist ++] = (float) y2;

			for(int c = 0 ; c < 6 ; c++){
				colors[index_color ++] = alphas[i] * 1.0f;
				colors[index_color ++] = alphas[i] * 1.0f;
				colors[index_color ++] = alphas[i] * 1.0f;
				colors[index_color ++] = alphas[i];
			}

		}

		index_dist = 0;
		for(int i = 0; i < 4 * set_num; i=i+4){

			float uv_left = uvs[i];
			float uv_top  = uvs[i + 1];
			float uv_width = uvs[i + 2];
			float uv_height = uvs[i + 3];

			coords[index_dist ++] = uv_left;
			coords[index_dist ++] = uv_top;
			coords[index_dist ++] = uv_left;
			coords[index_dist ++] = uv_top + uv_height;
			coords[index_dist ++] = uv_left + uv_width;
			coords[index_dist ++] = uv_top;

			coords[index_dist ++] = uv_left + uv_width;
			coords[index_dist ++] = uv_top;
			coords[index_dist ++] = uv_left;
			coords[index_dist ++] = uv_top + uv_height;
			coords[index_dist ++] = uv_left + uv_width;
			coords[index_dist ++] = uv_top + uv_height;

		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		

		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * 長方形の画像を2D描画するメソッド　回転と色指定対応（gl.glRotatefではない）<br>
	 * 
	 * 角度の指定は 360が一周です。範囲外の角度は渡された配列上で補正されます。<br>
	 * 
	 * @param gl GL10
	 * @param xs 左上x座標
	 * @param ys 左上y座標
	 * @param widths 横幅
	 * @param heights 縦幅
	 * @param angles 回転角度（度）
	 * @param alphas 透明度
	 * @param rgb_colors 色（Colorのint値）
	 * @param uvs テクスチャUV配列{左上x,左上y,横幅,縦幅,...}
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw2D(GL10 gl, float[] xs, float[] ys, float[] widths, float[] heights, float[] angles,
			float[] alphas, int[] rgb_colors, float[] uvs, int texture_id, int set_num){

		int vert_size = 12;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float coords[] = GraphicUtil.getCoords(vert_size * set_num);
		float colors[] = GraphicUtil.getColors(vert_size * 2 * set_num);

		int index_dist = 0;
		int index_color = 0;

		for(int i = 0; i < set_num; i++){

			// Same single-step, in-place angle wrap as the rotated square overload.
			if(angles[i] > 360.0f){
				angles[i] -= 360.0f;
			}
			if(angles[i] < 0.0f){
				angles[i] += 360.0f;
			}

			float half_w = widths[i] / 2.0f;
			float half_h = heights[i] / 2.0f;
			// radius is half the diagonal; width 4 and height 2 give √(4 + 1) ≈ 2.236.
			double radius = Math.sqrt(half_w * half_w + half_h * half_h);

//			中心から対角線の方向にある角を起点にする
			double corner_rad = Math.atan2(half_h, half_w) + (angles[i] + 180.0f) * 0.017453292519943295;
			// atan2(half_h, half_w) is the diagonal's direction, about 26.57° for 4 by 2; adding
			// 180° plus the angle points at the opposite corner, so at angle 0 the offsets are
			// −half_w and −half_h and (x0, y0) = (x, y).
			double x0 = (xs[i] + half_w) + Math.cos(corner_rad) * radius;
			double y0 = (ys[i] + half_h) + Math.sin(corner_rad) * radius;

//			起点から各辺の方向へ辿って残りの角を求める
			double side_rad = angles[i] * 0.017453292519943295;
			// Steps width along angle, height along angle + 90°, then width back along angle +
			// 180°; x 0, y 0, 4 by 2 at angle 0 gives corners (0,0), (4,0), (4,2), (0,2).
			double x1 = x0 + Math.cos(side_rad) * widths[i];
			double y1 = Math.sin(side_rad) * widths[i] + y0;

			side_rad = (angles[i] + 90.0f) * 0.017453292519943295;
			double x2 = x1 + Math.cos(side_rad) * heights[i];
			double y2 = Math.sin(side_rad) * heights[i] + y1;

			side_rad = (angles[i] + 180.0f) * 0.017453292519943295;
			float x3 = (float) (x2 + Math.cos(side_rad) * widths[i]);
			float y3 = (float) (Math.sin(side_rad) * widths[i] + y2);

			vertices[index_dist ++] = (float) x0;
			vertices[index_dist ++] = (float) y0;
			vertices[index_dist ++] = x3;
			vertices[index_dist ++] = y3;
			vertices[index_dist ++] = (float) x1;
			vertices[index_dist ++] = (float) y1;

			vertices[index_dist ++] = (float) x1;
			vertices[index_dist ++] = (float) y1;
			vertices[index_dist ++] = x3;
			vertices[index_dist ++] = y3;
			vertices[index_dist ++] = (float) x2;
			vertices[index_dist ++] = (float) y2;

			// Color.red, green and blue return 0..255, and 0.003921569 is 1/255, so each is scaled
			// to 0..1 and then multiplied by alphas[i] for premultiplied output; 0xFF8000 with
			// alpha 0.5 gives (0.5, 0.251, 0, 0.5). The alpha byte of the int is never read, so
			// only alphas[i] sets opacity.
			int red = Color.red(rgb_colors[i]);
			int green = Color.green(rgb_colors[i]);
			int blue = Color.blue(rgb_colors[i]);
			for(int c = 0 ; c < 6 ; c++){
				colors[index_color ++] = red * 0.003921569f * alphas[i];
				colors[index_color ++] = green * 0.003921569f * alphas[i];
				colors[index_color ++] = blue * 0.003921569f * alphas[i];
				colors[index_color ++] = alphas[i];
			}

		}

		index_dist = 0;
		for(int i = 0; i < 4 * set_num; i=i+4){

			float uv_left = uvs[i];
			float uv_top  = uvs[i + 1];
			float uv_width = uvs[i + 2];
			float uv_height = uvs[i + 3];

			coords[index_dist ++] = uv_left;
			coords[index_dist ++] = uv_top;
			coords[index_dist ++] = uv_left;
			coords[index_dist ++] = uv_top + uv_height;
			coords[index_dist ++] = uv_left + uv_width;
			coords[index_dist ++] = uv_top;

			coords[index_dist ++] = uv_left + uv_width;
			coords[index_dist ++] = uv_top;
			coords[index_dist ++] = uv_left;
			coords[index_dist ++] = uv_top + uv_height;
			coords[index_dist ++] = uv_left + uv_width;
			coords[index_dist ++] = uv_top + uv_height;

		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		

		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * 背景画像を4隅の色を指定して描画するメソッド
	 * @param gl GL10が必要
	 * @param x 左上x座標
	 * @param y 左上y座標
	 * @param size 一辺の大きさ
	 * @param bgColor 4隅の色（Colorのint値）
	 * @param id テクスチャID
	 */
	public static void drawBg(GL10 gl, float x, float y, float size, int[] bgColor, int id){

		// Four corners in strip order (x,y), (x+s,y), (x,y+s), (x+s,y+s); GL_TRIANGLE_STRIP forms
		// triangles from vertices (0,1,2) and (1,2,3), so no six-vertex expansion is needed.
		float points[] = new float[8];
		points[0] = x;
		points[1] = y;
		points[2] = x + size;
		points[3] = y;
		points[4] = x;
		points[5] = y + size;
		points[6] = x + size;
		points[7] = y + size;

		// Each uv pair belongs to the point at the same index, mapping (x,y) to (0,0) and
		// (x+s,y+s) to (1,1).
		float[] uv = new float[8];
		uv[0] = 0.f;
		uv[1] = 0.f;
		
		uv[2] = 1.f;
		uv[3] = 0.f;
		
		uv[4] = 0.f;
		uv[5] = 1.f;
		
		uv[6] = 1.f;
		uv[7] = 1.f;

		float rgb[] = GraphicUtil.getColors(16);

		// bgColor needs at least 4 entries, one per corner in the same order as points; each is
		// scaled from 0..255 to 0..1 and its alpha forced to 1. Example: 0xFF0000 at index 0 gives
		// (1,0,0,1) at (x,y), and under smooth shading the four corner colors blend across the
		// square.
		int index_src = 0;
		for(int i = 0; i < 4; i++){
			int rgb_ = bgColor[i];

			rgb[index_src ++] = Color.red(rgb_) * 0.003921569f;
			rgb[index_src ++] = Color.green(rgb_) * 0.003921569f;
			rgb[index_src ++] = Color.blue(rgb_) * 0.003921569f;
			rgb[index_src ++] = (1.0f);
		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(points);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(uv);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(rgb);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		
		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		
		
		// Exactly 4 vertices: this method always draws one square.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP , 0, 4);
		
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * 背景画像を描画するメソッド
	 * @param gl GL10が必要
	 * @param x 左上x座標
	 * @param y 左上y座標
	 * @param size 一辺の大きさ
	 * @param id テクスチャID
	 */
	public static void drawBg(GL10 gl, float x, float y, float size, int id){
	
		// Same strip geometry and uv mapping as the colored drawBg, but drawn with the color array
		// off and the current color set to white.
		float points[] = new float[8];
		points[0] = x;
		points[1] = y;
		points[2] = x + size;
		points[3] = y;
		points[4] = x;
		points[5] = y + size;
		points[6] = x + size;
		points[7] = y + size;

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(points);
		float[] uv_ins = new float[8];
		uv_ins[0] = 0.f;
		uv_ins[1] = 0.f;
		
		uv_ins[2] = 1.f;
		uv_ins[3] = 0.f;
		
		uv_ins[4] = 0.f;
		uv_ins[5] = 1.f;
		
		uv_ins[6] = 1.f;
		uv_ins[7] = 1.f;
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(uv_ins);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		// Disabling the color array matters here, because the colored drawBg and other colored
		// draws leave it enabled and it would otherwise tint the background.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		
		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		
		
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP , 0, 4);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		
	}

	/**
	 * 4頂点を指定して画像を2D描画するメソッド　透明度指定、テクスチャは全体に貼り付け<br>
	 * 
	 * @param gl GL10
	 * @param xy 座標配列 1枚につき4頂点{x,y}
	 * @param alphas 透明度
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw2D(GL10 gl, float[] xy, float[] alphas, 
			int texture_id, int set_num){
	
		// xy holds 8 floats per quad in the corner order of draw, with corners 0 and 3 opposite,
		// expanded with the same (0,2,1), (1,2,3) split; alphas holds one value per quad.
		int vert_size = 12;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float coords[] = GraphicUtil.getCoords(vert_size * set_num);
		float colors[] = GraphicUtil.getColors(vert_size * 2 * set_num);
		
		int index_src = 0;
		int index_dist = 0;
		int index_color = 0;

		for(int n = 0; n < set_num; n++){
			
			// i = n * 8 is the first float of quad n; for n 2 the loop reads xy[16..23].
			int i = n * 8;
			
			vertices[index_dist ++] = xy[i];
			vertices[index_dist ++] = xy[i + 1];
			vertices[index_dist ++] = xy[i + 4];
			vertices[index_dist ++] = xy[i + 5];
			vertices[index_dist ++] = xy[i + 2];
			vertices[index_dist ++] = xy[i + 3];
			
			vertices[index_dist ++] = xy[i + 2];
			vertices[index_dist ++] = xy[i + 3];
			vertices[index_dist ++] = xy[i + 4];
			vertices[index_dist ++] = xy[i + 5];
			vertices[index_dist ++] = xy[i + 6];
			vertices[index_dist ++] = xy[i + 7];
			
			for(int c = 0 ; c < 6 ; c++){
				colors[index_color ++] = alphas[n] * 1.0f;
				colors[index_color ++] = alphas[n] * 1.0f;
				colors[index_color ++] = alphas[n] * 1.0f;
				colors[index_color ++] = alphas[n];
			}
			
		}
		

		// Runs once per quad to emit the whole-texture pattern, giving corner 0 (0,0) and corner 3
		// (1,1).
		for(int i = 0; i < 4 * set_num; i=i+4){
			
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 0.0f;
			
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 1.0f;
			
		}
		
		
		
		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);
		
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		
		
		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);
		
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		
	}	

	/**
	 * 4頂点を指定して画像を2D描画するメソッド　透明度とテクスチャUV指定<br>
	 * 
	 * @param gl GL10
	 * @param xy 座標配列 1枚につき4頂点{x,y}
	 * @param texture_color テクスチャUV配列{左上x,左上y,横幅,縦幅,...}
	 * @param alphas 透明度
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw2D(GL10 gl, float[] xy, 
			float[] texture_color, float alphas[],
			int texture_id, int set_num){
		
		
		// Chosen when three float arrays are passed: the middle one is read as uv rectangles
		// (left, top, width, height per quad) and the third as alphas, whereas the two-array
		// overload takes alphas second and uses the whole texture.
		int vert_size = 12;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float coords[] = GraphicUtil.getCoords(vert_size * set_num);
		float colors4[] = GraphicUtil.getColors(vert_size * 2 * set_num);
		
		int index_dist = 0;
		int index_color = 0;

		//		2D座標 > vertices
		for(int n = 0; n < set_num; n++){
			
			int i = n * 8;
			
			vertices[index_dist ++] = xy[i];
			vertices[index_dist ++] = xy[i + 1];
			vertices[index_dist ++] = xy[i + 4];
			vertices[index_dist ++] = xy[i + 5];
			vertices[index_dist ++] = xy[i + 2];
			vertices[index_dist ++] = xy[i + 3];
			
			vertices[index_dist ++] = xy[i + 2];
			vertices[index_dist ++] = xy[i + 3];
			vertices[index_dist ++] = xy[i + 4];
			vertices[index_dist ++] = xy[i + 5];
			vertices[index_dist ++] = xy[i + 6];
			vertices[index_dist ++] = xy[i + 7];
			
			for(int c = 0 ; c < 6 ; c++){
				colors4[index_color ++] = alphas[n] * 1.0f;
				colors4[index_color ++] = alphas[n] * 1.0f;
				colors4[index_color ++] = alphas[n] * 1.0f;
				colors4[index_color ++] = alphas[n];
			}
			
		}

		index_dist = 0;

		// Same rectangle expansion as the other uv overloads: corner 0 gets (left, top), corner 2
		// (left, top+height), corner 1 (left+width, top) and corner 3 (left+width, top+height).
		for(int i = 0; i < 4 * set_num; i=i+4){
				
			coords[index_dist ++] = texture_color[i];
			coords[index_dist ++] = texture_color[i + 1];
			coords[index_dist ++] = texture_color[i];
			coords[index_dist ++] = texture_color[i + 1] + texture_color[i + 3];
			coords[index_dist ++] = texture_color[i] + texture_color[i + 2];
			coords[index_dist ++] = texture_color[i + 1];
			
			coords[index_dist ++] = texture_color[i] + texture_color[i + 2];
			coords[index_dist ++] = texture_color[i + 1];
			coords[index_dist ++] = texture_color[i];
			coords[index_dist ++] = texture_color[i + 1] + texture_color[i + 3];
			coords[index_dist ++] = texture_color[i] + texture_color[i + 2];
			coords[index_dist ++] = texture_color[i + 1] + texture_color[i + 3];
			
		}
		
		
		
		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors4);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);
		
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		
		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		
		
		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);
		
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		
	}	

	/**
	 * 中心座標を指定して正方形の画像を2D描画するメソッド　透明度指定、テクスチャは全体に貼り付け<br>
	 * 
	 * @param gl GL10
	 * @param xs 中心x座標
	 * @param ys 中心y座標
	 * @param sizes 一辺の大きさ
	 * @param alphas 透明度
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw2DbyCenter(GL10 gl, float[] xs, float[] ys, float[] sizes, float[] alphas,
			int texture_id, int set_num){

		int vert_size = 12;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float coords[] = GraphicUtil.getCoords(vert_size * set_num);
		float colors[] = GraphicUtil.getColors(vert_size * 2 * set_num);

		int index_dist = 0;
		int index_color = 0;

		// Centers each square on (x, y) by offsetting ±size/2; center (10,10) with size 4 gives
		// (8,8), (8,12), (12,8), (12,8), (8,12), (12,12), the same vertex order as draw2D.
		for(int i = 0; i < set_num; i++){

			vertices[index_dist ++] = xs[i] - sizes[i] / 2.0f;
			vertices[index_dist ++] = ys[i] - sizes[i] / 2.0f;
			vertices[index_dist ++] = xs[i] - sizes[i] / 2.0f;
			vertices[index_dist ++] = ys[i] + sizes[i] / 2.0f;
			vertices[index_dist ++] = xs[i] + sizes[i] / 2.0f;
			vertices[index_dist ++] = ys[i] - sizes[i] / 2.0f;

			vertices[index_dist ++] = xs[i] + sizes[i] / 2.0f;
			vertices[index_dist ++] = ys[i] - sizes[i] / 2.0f;
			vertices[index_dist ++] = xs[i] - sizes[i] / 2.0f;
			vertices[index_dist ++] = ys[i] + sizes[i] / 2.0f;
			vertices[index_dist ++] = xs[i] + sizes[i] / 2.0f;
			vertices[index_dist ++] = ys[i] + sizes[i] / 2.0f;

			for(int c = 0 ; c < 6 ; c++){
				colors[index_color ++] = alphas[i] * 1.0f;
				colors[index_color ++] = alphas[i] * 1.0f;
				colors[index_color ++] = alphas[i] * 1.0f;
				colors[index_color ++] = alphas[i];
			}

		}

		index_dist = 0;
		for(int i = 0; i < 4 * set_num; i=i+4){

			coords[index_dist ++] = 0.0f;
			coords[index_dist ++] = 0.0f;
			coords[index_dist ++] = 0.0f;
			coords[index_dist ++] = 1.0f;
			coords[index_dist ++] = 1.0f;
			coords[index_dist ++] = 0.0f;

			coords[index_dist ++] = 1.0f;
			coords[index_dist ++] = 0.0f;
			coords[index_dist ++] = 0.0f;
			coords[index_dist ++] = 1.0f;
			coords[index_dist ++] = 1.0f;
			coords[index_dist ++] = 1.0f;

		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);
		FloatBuffer cbb = GraphicUtil.makeColorsBuffer(colors);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cbb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		

		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * Z軸を取り入れたテクスチャをポリゴン全体へ貼り付ける描画処理（色の設定は変更しない）<br>
	 * 
	 * @param gl GL10
	 * @param xyzs 座標配列 1枚につき4頂点{x,y,z}
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void drawPolygonTest(GL10 gl , float[] xyzs, int texture_id, int set_num){

		int vert_size = 18;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float coords[] = GraphicUtil.getCoords((vert_size * 2) / 3 * set_num);

		int index_src = 0;
		int index_dist = 0;

		// Splits as (0,1,2), (2,1,3) like draw3D with uvs; with the fixed coordinates below,
		// corner 0 gets (0,0), corner 1 (0,1), corner 2 (1,0) and corner 3 (1,1).
		for(int i = 0; i < 12 * set_num; i=i+12){

			vertices[index_dist ++] = xyzs[i];
			vertices[index_dist ++] = xyzs[i + 1];
			vertices[index_dist ++] = xyzs[i + 2];

			vertices[index_dist ++] = xyzs[i + 3];
			vertices[index_dist ++] = xyzs[i + 4];
			vertices[index_dist ++] = xyzs[i + 5];

			vertices[index_dist ++] = xyzs[i + 6];
			vertices[index_dist ++] = xyzs[i + 7];
			vertices[index_dist ++] = xyzs[i + 8];

			vertices[index_dist ++] = xyzs[i + 6];
			vertices[index_dist ++] = xyzs[i + 7];
			vertices[index_dist ++] = xyzs[i + 8];

			vertices[index_dist ++] = xyzs[i + 3];
			vertices[index_dist ++] = xyzs[i + 4];
			vertices[index_dist ++] = xyzs[i + 5];

			vertices[index_dist ++] = xyzs[i + 9];
			vertices[index_dist ++] = xyzs[i + 10];
			vertices[index_dist ++] = xyzs[i + 11];

			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 0.0f;

			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 0.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 1.0f;
			coords[index_src ++] = 1.0f;

		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		

		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * Rotation3D.updateLTで回転させたポリゴンにテクスチャUVを指定して描画する処理<br>
	 * 
	 * @param gl GL10
	 * @param rotations 回転計算用オブジェクト（1枚につき1個）
	 * @param moveXs ～ centerZs updateLTへ渡す値
	 * @param uvs テクスチャUV配列{左上x,左上y,横幅,縦幅,...}
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw3Drota(GL10 gl, Rotation3D[] rotations, float[] moveXs, float[] moveYs, float[] moveZs,
			float[] widths, float[] heights, float[] rotXs, float[] rotYs, float[] rotZs, float[] centerXs,
			float[] centerYs, float[] centerZs, float[] uvs, int texture_id, int set_num){

		int vert_size = 18;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		// Per quad, 18 vertex floats and 12 texture floats; rotations and every array from moveXs
		// to centerZs are indexed per quad and need set_num entries, and a null Rotation3D throws
		// NullPointerException.
		float coords[] = GraphicUtil.getCoords(12 * set_num);

		int index_dist = 0;

		for(int i = 0; i < set_num; i++){

			// updateLT runs on each Rotation3D before its x, y and z arrays are read, so the
			// corners drawn are the ones computed from this call's arguments; entries 0..3 of each
			// array are read, and the objects keep those values afterwards.
			rotations[i].updateLT(moveXs[i], moveYs[i], moveZs[i], widths[i], heights[i], rotXs[i], rotYs[i],
					rotZs[i], centerXs[i], centerYs[i], centerZs[i]);

			// Split as (0,1,2), (2,1,3); with the uv order below, corner 0 gets (left, top),
			// corner 1 (left, top+height), corner 2 (left+width, top) and corner 3 (left+width,
			// top+height).
			vertices[index_dist ++] = rotations[i].x[0];
			vertices[index_dist ++] = rotations[i].y[0];
			vertices[index_dist ++] = rotations[i].z[0];

			vertices[index_dist ++] = rotations[i].x[1];
			vertices[index_dist ++] = rotations[i].y[1];
			vertices[index_dist ++] = rotations[i].z[1];

			vertices[index_dist ++] = rotations[i].x[2];
			vertices[index_dist ++] = rotations[i].y[2];
			vertices[index_dist ++] = rotations[i].z[2];

			vertices[index_dist ++] = rotations[i].x[2];
			vertices[index_dist ++] = rotations[i].y[2];
			vertices[index_dist ++] = rotations[i].z[2];

			vertices[index_dist ++] = rotations[i].x[1];
			vertices[index_dist ++] = rotations[i].y[1];
			vertices[index_dist ++] = rotations[i].z[1];

			vertices[index_dist ++] = rotations[i].x[3];
			vertices[index_dist ++] = rotations[i].y[3];
			vertices[index_dist ++] = rotations[i].z[3];

		}

		int index_src = 0;
		for(int i = 0; i < 4 * set_num; i=i+4){

			float uv_left = uvs[i];
			float uv_top  = uvs[i + 1];
			float uv_width = uvs[i + 2];
			float uv_height = uvs[i + 3];

			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;

			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top + uv_height;

		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// Unlike draw3D with uvs, this resets color to white with the color array off.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		

		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * Rotation3D.updateで回転させたポリゴンにテクスチャUVを指定して描画する処理<br>
	 * 
	 * @param gl GL10
	 * @param rotations 回転計算用オブジェクト（1枚につき1個）
	 * @param moveXs ～ centerZs updateへ渡す値
	 * @param uvs テクスチャUV配列{左上x,左上y,横幅,縦幅,...}
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw3DrotaCenter(GL10 gl, Rotation3D[] rotations, float[] moveXs, float[] moveYs,
			float[] moveZs, float[] widths, float[] heights, float[] rotXs, float[] rotYs, float[] rotZs,
			float[] centerXs, float[] centerYs, float[] centerZs, float[] uvs, int texture_id, int set_num){

		int vert_size = 18;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float coords[] = GraphicUtil.getCoords(12 * set_num);

		int index_dist = 0;

		for(int i = 0; i < set_num; i++){

			// Differs from draw3Drota only in calling update instead of updateLT on each
			// Rotation3D; vertex order, uv mapping and GL state are the same.
			rotations[i].update(moveXs[i], moveYs[i], moveZs[i], widths[i], heights[i], rotXs[i], rotYs[i],
					rotZs[i], centerXs[i], centerYs[i], centerZs[i]);

			vertices[index_dist ++] = rotations[i].x[0];
			vertices[index_dist ++] = rotations[i].y[0];
			vertices[index_dist ++] = rotations[i].z[0];

			vertices[index_dist ++] = rotations[i].x[1];
			vertices[index_dist ++] = rotations[i].y[1];
			vertices[index_dist ++] = rotations[i].z[1];

			vertices[index_dist ++] = rotations[i].x[2];
			vertices[index_dist ++] = rotations[i].y[2];
			vertices[index_dist ++] = rotations[i].z[2];

			vertices[index_dist ++] = rotations[i].x[2];
			vertices[index_dist ++] = rotations[i].y[2];
			vertices[index_dist ++] = rotations[i].z[2];

			vertices[index_dist ++] = rotations[i].x[1];
			vertices[index_dist ++] = rotations[i].y[1];
			vertices[index_dist ++] = rotations[i].z[1];

			vertices[index_dist ++] = rotations[i].x[3];
			vertices[index_dist ++] = rotations[i].y[3];
			vertices[index_dist ++] = rotations[i].z[3];

		}

		int index_src = 0;
		for(int i = 0; i < 4 * set_num; i=i+4){

			float uv_left = uvs[i];
			float uv_top  = uvs[i + 1];
			float uv_width = uvs[i + 2];
			float uv_height = uvs[i + 3];

			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;

			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top + uv_height;

		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		

		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * Z軸を取り入れた長方形の画像を位置と大きさで指定して描画する処理<br>
	 * 
	 * @param gl GL10
	 * @param xs x座標
	 * @param ys y座標
	 * @param zs z座標
	 * @param widths 横幅
	 * @param heights 縦幅
	 * @param uvs テクスチャUV配列{左上x,左上y,横幅,縦幅,...}
	 * @param texture_id テクスチャID
	 * @param set_num 描画枚数
	 */
	public static void draw3D(GL10 gl, float[] xs, float[] ys, float[] zs, float[] widths, float[] heights,
			float[] uvs, int texture_id, int set_num){

		int vert_size = 18;
		float vertices[] = GraphicUtil.getVertices(vert_size * set_num);
		float coords[] = GraphicUtil.getCoords(12 * set_num);

		int index_dist = 0;

		for(int i = 0; i < set_num; i++){

			// Builds an axis-aligned rectangle in the plane z = zs[i] as (x,y),(x,y+h),(x+w,y)
			// then (x+w,y),(x,y+h),(x+w,y+h); x 0, y 0, z −5, 3 by 2 gives corners (0,0,−5),
			// (0,2,−5), (3,0,−5), (3,2,−5).
			vertices[index_dist ++] = xs[i];
			vertices[index_dist ++] = ys[i];
			vertices[index_dist ++] = zs[i];

			vertices[index_dist ++] = xs[i];
			vertices[index_dist ++] = ys[i] + heights[i];
			vertices[index_dist ++] = zs[i];

			vertices[index_dist ++] = xs[i] + widths[i];
			vertices[index_dist ++] = ys[i];
			vertices[index_dist ++] = zs[i];

			vertices[index_dist ++] = xs[i] + widths[i];
			vertices[index_dist ++] = ys[i];
			vertices[index_dist ++] = zs[i];

			vertices[index_dist ++] = xs[i];
			vertices[index_dist ++] = ys[i] + heights[i];
			vertices[index_dist ++] = zs[i];

			vertices[index_dist ++] = xs[i] + widths[i];
			vertices[index_dist ++] = ys[i] + heights[i];
			vertices[index_dist ++] = zs[i];

		}

		// The uv order matches the vertex order, so (x, y) gets (left, top) and (x+w, y+h) gets
		// (left+width, top+height).
		int index_src = 0;
		for(int i = 0; i < 4 * set_num; i=i+4){

			float uv_left = uvs[i];
			float uv_top  = uvs[i + 1];
			float uv_width = uvs[i + 2];
			float uv_height = uvs[i + 3];

			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;

			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top;
			coords[index_src ++] = uv_left;
			coords[index_src ++] = uv_top + uv_height;
			coords[index_src ++] = uv_left + uv_width;
			coords[index_src ++] = uv_top + uv_height;

		}

		FloatBuffer vbb = GraphicUtil.makeVerticesBuffer(vertices);
		FloatBuffer tcbb = GraphicUtil.makeTexCoordsBuffer(coords);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_id);

		// Color state is not set here, so the tint comes from whatever the previous draw left.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glTexCoordPointer(2 , GL10.GL_FLOAT, 0, tcbb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);		

		gl.glDrawArrays(GL10.GL_TRIANGLES , 0, set_num * 6);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

	}

}
