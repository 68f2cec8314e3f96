package jp.co.teltetia.livewallpaper_lib_drawlogic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Arrays and buffers for DrawSystem's client-side drawing.
 */
public class GraphicUtil
{
	public static float[] getVertices( int size )
	{
		return new float[ size ];
	}


	public static float[] getCoords( int size )
	{
		return new float[ size ];
	}


	public static float[] getColors( int size )
	{
		return new float[ size ];
	}


	/**
	 * A direct buffer in native byte order, as GL pointer calls need, at position 0.
	 */
	public static FloatBuffer makeVerticesBuffer( float[] values )
	{
		ByteBuffer buffer = ByteBuffer.allocateDirect( values.length * 4 );
		buffer.order( ByteOrder.nativeOrder() );
		FloatBuffer floatBuffer = buffer.asFloatBuffer();
		floatBuffer.put( values );
		floatBuffer.position( 0 );
		return floatBuffer;
	}


	public static FloatBuffer makeTexCoordsBuffer( float[] values )
	{
		return makeVerticesBuffer( values );
	}


	public static FloatBuffer makeColorsBuffer( float[] values )
	{
		return makeVerticesBuffer( values );
	}
}
