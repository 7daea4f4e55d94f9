/*
 * Keeps at most one live texture per layer (background, foreground, hardness) and reuses it while
 * the same file name is requested again. Asking for a different name disposes the old texture
 * before loading the new one, so a caller must not keep using a texture this layer returned
 * earlier once another name has been loaded. Each layer's name and texture fields change together
 * and are set only by that layer's load method.
 */
package com.brilatra.mvm.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class CachedImageLoader {

	// background image
	private Texture cachedBgTexture;
	private String cachedBgName;
	
	// foreground image
	private Texture cachedFgTexture;
	private String cachedFgName;

	// hardness image
	private Texture cachedHardnessTexture;
	private String cachedHardnessName;

	public Texture loadBackground(String fileName) {
		// The comparison is made on the argument, so a null fileName throws NullPointerException;
		// the first call for a layer always loads, because its cached name starts as null.
		if (!fileName.equals(cachedBgName)) {
			if (cachedBgTexture != null) {
				Gdx.app.debug("CachedImageLoader", "Destroying background texture <" + cachedBgName + ">");
				cachedBgTexture.dispose();
			}
			Gdx.app.debug("CachedImageLoader", "Loading background texture <" + fileName + ">");
			cachedBgName = fileName;
			cachedBgTexture = ImageLoader.getFilteredTexture(cachedBgName);
		}

		return cachedBgTexture;
	}

	public Texture loadForeground(String fileName) {
		if (!fileName.equals(cachedFgName)) {
			if (cachedFgTexture != null) {
				Gdx.app.debug("CachedImageLoader", "Destroying foreground texture <" + cachedFgName + ">");
				cachedFgTexture.dispose();
			}
			Gdx.app.debug("CachedImageLoader", "Loading foreground texture <" + fileName + ">");
			cachedFgName = fileName;
			cachedFgTexture = ImageLoader.getFilteredTexture(cachedFgName);
		}

		return cachedFgTexture;
	}

	public Texture loadHardness(String fileName) {
		if (!fileName.equals(cachedHardnessName)) {
			if (cachedHardnessTexture != null) {
				Gdx.app.debug("CachedImageLoader", "Destroying hardness texture <" + cachedHardnessName + ">");
				cachedHardnessTexture.dispose();
			}
			Gdx.app.debug("CachedImageLoader", "Loading hardness texture <" + fileName + ">");
			cachedHardnessName = fileName;

			// hardness textures are loaded without filtering
			cachedHardnessTexture = ImageLoader.getUnfilteredTexture(cachedHardnessName);
		}

		return cachedHardnessTexture;
	}

	/**
	 * Disposes each layer's texture that has been loaded; layers that were never requested are
	 * skipped by the null checks.
	 */
	public void dispose() {
		if (cachedBgTexture != null) {
			cachedBgTexture.dispose();
		}
		if (cachedFgTexture != null) {
			cachedFgTexture.dispose();
		}
		if (cachedHardnessTexture != null) {
			cachedHardnessTexture.dispose();
		}
	}
}
