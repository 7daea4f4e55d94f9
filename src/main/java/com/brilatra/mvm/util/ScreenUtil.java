package com.brilatra.mvm.util;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Static utility class for the conversion between floats and screen sizes.
 */
public final class ScreenUtil {

	/**
	 * Create the a stretch viewport from base resolution.
	 * 
	 * @return viewport
	 */
	public static Viewport createViewport() {
		// Stretches the 1280x720 world to any window size, so the aspect ratio is not preserved.
		return new StretchViewport(Constants.SCREEN_WIDTH,
				Constants.SCREEN_HEIGHT, new OrthographicCamera());
	}

	/**
	 * Convert the relative x position to absolute pixel position.
	 * @param x [0-1] the relative position
	 * @return pixel offset
	 */
	public static float NORMALIZE_X(float x) {
		// For example 0.25 gives 320. Values outside 0–1 are not clamped.
		return x * Constants.SCREEN_WIDTH;
	}
	
	/**
	 * Convert the relative y position to absolute pixel position.
	 * @param y [0-1] the relative position
	 * @return pixel offset
	 */
	public static float NORMALIZE_Y(float y) {
		return y * Constants.SCREEN_HEIGHT;
	}
	
	/**
	 * Set the centered position with normalized floats.
	 * 
	 * @param actor
	 * @param x
	 * @param y
	 */
	public static void setNormalPosition(Actor actor, float x, float y) {
		// The actor's center lands on the point, so (0.5, 0.5) centers it at (640, 360).
		actor.setPosition(NORMALIZE_X(x), NORMALIZE_Y(y), Align.center);
	}
}
