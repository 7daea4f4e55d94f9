package com.brilatra.mvm.util;

/**
 * Hardcoded resolution values.
 * 
 * We must define an abstract game resolution so all the pixel-precise images
 * are properly converted to the current device resolution. For instance, if a
 * given image is 256 pixels wide and is meant to take exactly 20% of the normal
 * screen width, we can express it using floats.
 * 
 * float imageWidth = 0.20f * Constants.SCREEN_WIDTH;
 *
 */
public interface Constants {
	
	/** reference screen size */
	public static final float SCREEN_WIDTH = 1280.0f;
	/**
	 * Every normalized coordinate is scaled by these values; for example 0.5f of the width gives
	 * 640 units.
	 */
	public static final float SCREEN_HEIGHT = 720.0f;
}
