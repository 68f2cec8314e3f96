package jp.co.teltetia.livewallpaper_lib_drawlogic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Vertex and index arrays for GL10 client-side drawing. Each vertex is x, y, then r, g, b, a when
 * hasColor, then u, v when hasTexCoords, in one interleaved float buffer.
 */
public class Vertices
{
	final GL10 gl;
	final boolean hasColor;
	final boolean hasTexCoords;
	// 頂点1つ分のバイト数
	final int vertexSize;
	final FloatBuffer vertices;
	final ShortBuffer indices;


	public Vertices( GL10 gl, int maxVertices, int maxIndices, boolean hasColor, boolean hasTexCoords )
	{
		this.gl = gl;
		this.hasColor = hasColor;
		this.hasTexCoords = hasTexCoords;
		this.vertexSize = ( 2 + ( hasColor ? 4 : 0 ) + ( hasTexCoords ? 2 : 0 ) ) * 4;

		// GL pointer calls need direct buffers in native byte order.
		ByteBuffer buffer = ByteBuffer.allocateDirect( maxVertices * vertexSize );
		buffer.order( ByteOrder.nativeOrder() );
		vertices = buffer.asFloatBuffer();

		buffer = ByteBuffer.allocateDirect( maxIndices * 2 );
		buffer.order( ByteOrder.nativeOrder() );
		indices = buffer.asShortBuffer();
	}


	public void setVertices( float[] vertices, int offset, int length )
	{
		this.vertices.clear();
		this.vertices.put( vertices, offset, length );
		this.vertices.flip();
	}


	public void setIndices( short[] indices, int offset, int length )
	{
		this.indices.clear();
		this.indices.put( indices, offset, length );
		this.indices.flip();
	}


	public void bind()
	{
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		vertices.position( 0 );
		gl.glVertexPointer( 2, GL10.GL_FLOAT, vertexSize, vertices );

		if( hasColor )
		{
			gl.glEnableClientState( GL10.GL_COLOR_ARRAY );
			vertices.position( 2 );
			gl.glColorPointer( 4, GL10.GL_FLOAT, vertexSize, vertices );
		}

		if( hasTexCoords )
		{
			gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
			vertices.position( hasColor ? 6 : 2 );
			gl.glTexCoordPointer( 2, GL10.GL_FLOAT, vertexSize, vertices );
		}
	}


	/**
	 * Draws numVertices of the indices, starting at index offset.
	 */
	public void draw( int primitiveType, int offset, int numVertices )
	{
		indices.position( offset );
		gl.glDrawElements( primitiveType, numVertices, GL10.GL_UNSIGNED_SHORT, indices );
	}


	public void unbind()
	{
		if( hasTexCoords )
		{
			gl.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		}

		if( hasColor )
		{
			gl.glDisableClientState( GL10.GL_COLOR_ARRAY );
		}
	}
}
