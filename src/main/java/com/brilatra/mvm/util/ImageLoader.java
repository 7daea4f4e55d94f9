package com.brilatra.mvm.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class ImageLoader {

	/**
	 * Linear filtering smooths scaled images; hardness maps use the unfiltered variant instead.
	 */
	public static Texture getFilteredTexture(String filename) {
		Texture texture = getUnfilteredTexture(filename);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}
	
	/** 
	 * Chooses the best way to build the texture 
	 * 
	 * @param filename
	 * @return
	 */
	public static Texture getUnfilteredTexture(String filename) {
	
		// assets of type png are loaded normally; the others are encoded
		if (filename.toLowerCase().endsWith(".png")) {
			return new Texture(Gdx.files.internal(filename));
		} else {
			// Any name not ending in .png, in any letter case, is treated as encoded image data.
			return new Texture(buildPixmapFromFile(filename));
		}
	}
	
	/**
	 * Builds a pixmap from any given file applying a string key
	 * 
	 * @param filename
	 * @return
	 */
	private static Pixmap buildPixmapFromFile(String filename) {
		byte[] data = Gdx.files.internal(filename).readBytes();
		byte[] datamod = new byte[ data.length ];

		int i = 0;
		// After the byte cast only the low 8 bits of this hash affect each byte. The same XOR
		// applied twice restores the input.
		int salt = "6lO9Yhj&xeWRr51F".hashCode();
		
		while (i < data.length) {
			datamod[ i ] = (byte) (data[ i ] ^ salt);
			i++;
		}

		// The decoded bytes must be an image format Pixmap can parse, or construction throws.
		Pixmap pixmap = new Pixmap(datamod, 0, datamod.length);
		return pixmap;
	}	
}
