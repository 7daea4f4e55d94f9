/*
 * Lazily created single holder for the game's shared images. initialize loads four texture atlases
 * and three full-screen textures up front, while level images are handed to a CachedImageLoader
 * that keeps one texture per layer. initialize must run before any getter or dispose, because
 * until then the atlases, the textures and the loader are null. dispose releases everything that
 * initialize created, including whatever the level loader still holds.
 */
package com.brilatra.mvm.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Helps the access to all the screen textures. 
 */
public class ImageManager {

	// Singleton: unique instance
	private static ImageManager instance = null;
	
	// small images
	public TextureAtlas ui;
	public TextureAtlas numbers;
	public TextureAtlas monkeys;
	public TextureAtlas playGamesUI;
	
	// big images
	public Texture title;
	public Texture background;
	public Texture mainMenuLayer;
	
	// Dynamic loader for the level images
	private CachedImageLoader cachedImageLoader;

	private ImageManager() {
		
	}

	/**
	 * synchronized so that two threads making the first call at the same time cannot build two
	 * instances.
	 */
	public static synchronized ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	public void initialize() {
		cachedImageLoader = new CachedImageLoader();
		ui = new TextureAtlas(Gdx.files.internal("img/ui.atlas"));
		numbers = new TextureAtlas(Gdx.files.internal("img/numbers.atlas"));		
		monkeys = new TextureAtlas(Gdx.files.internal("img/monkeys.atlas"));		
		playGamesUI = new TextureAtlas(Gdx.files.internal("img/play_games_ui.atlas"));

		title = getFilteredTexture("img/title.png");
		background = getFilteredTexture("img/main_bg.png");
		mainMenuLayer = getFilteredTexture("img/main_layer.png");
	}
	
	public Texture getForegroundTexture(String fileName) {
		return cachedImageLoader.loadForeground(fileName);
	}
	
	public Texture getBackgroundTexture(String fileName) {
		return cachedImageLoader.loadBackground(fileName);
	}
	
	public Texture getHardnessTexture(String fileName) {
		return cachedImageLoader.loadHardness(fileName);
	}
	
	public Texture getFilteredTexture(String filename) {
		return ImageLoader.getFilteredTexture(filename);
	}
	
	/** 
	 * Each number has its own texture
	 * 
	 * @param number
	 * @return
	 */
	public TextureRegion getNumberImage(int number) {
		// For 7 this looks up the region "number-7"; findRegion returns null when the atlas has no
		// region with that name, for example for a number that has no image.
		return this.numbers.findRegion("number-" + number);
	}
	
	public void dispose() {
		this.ui.dispose();
		this.numbers.dispose();
		this.monkeys.dispose();
		this.playGamesUI.dispose();
		this.cachedImageLoader.dispose();
		this.title.dispose();
		this.background.dispose();
		this.mainMenuLayer.dispose();
	}
}
