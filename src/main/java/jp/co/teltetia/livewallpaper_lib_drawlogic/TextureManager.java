/*
 * Keeps a static table from a caller's key to a GL texture name, so textures can be deleted by
 * key; deleting an absent key does nothing.
 */
package jp.co.teltetia.livewallpaper_lib_drawlogic;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class TextureManager
{
	private static Map<Integer, Integer> mTextures =
			new Hashtable<Integer, Integer>();


	public static final void addTexture( int key, int texPtr )
	{
		mTextures.put( key, texPtr );
	}


	public static final void deleteTexture( GL10 gl, int key )
	{
		if( mTextures.containsKey( key ) )
		{
			gl.glDeleteTextures( 1, new int[] { mTextures.get( key ) }, 0 );
			mTextures.remove( key );
		}
	}


	@SuppressWarnings( "UnusedDeclaration" )
	public static final void deleteAll( GL10 gl )
	{
		// The keys are copied first because deleteTexture removes entries, and removing them while
		// walking keySet would make its iterator fail.
		List<Integer> keys = new ArrayList<Integer>( mTextures.keySet() );

		for( int key : keys )
		{
			deleteTexture( gl, key );
		}
	}

}
