/*
 * Singleton that owns the game's menu music and four short effects, and gates them on two flags:
 * soundEnable for the looping music and fxEnable for the effects. initialize reads both flags from
 * DataManager and loads the audio, so it must run before any play, stop or dispose call. The
 * setters change a flag, apply it at once and persist it through DataManager, whereas writing the
 * public fields directly lasts only until the next initialize.
 */
package com.brilatra.mvm.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Sound management for the whole game.
 * 
 */

public class SoundManager {
	private Music menuLoop;
	private Sound sndClick;
	private Sound sndError;
	private Sound sndGoLevel;
	private Sound sndSuccess;
	
	public boolean soundEnable;
	public boolean fxEnable;

	//Singleton: unique instance
	private static SoundManager instance;

	/**
	 * Private constructor.
	 */
	private SoundManager() {
	}

	/**
	 * Returns the unique instance of this class.
	 * 
	 * @return unique instance
	 */
	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public void initialize() {
		// Retrieves local preference information
		this.fxEnable = DataManager.getInstance().fxEnabled();
		this.soundEnable = DataManager.getInstance().soundEnabled();

		this.menuLoop = Gdx.audio.newMusic(Gdx.files.internal("audio/250754__cebuana__one.ogg"));
		this.menuLoop.setLooping(true);

		this.sndClick = Gdx.audio.newSound(Gdx.files.internal("audio/click5.wav"));
		this.sndError = Gdx.audio.newSound(Gdx.files.internal("audio/error.wav"));		
		this.sndGoLevel = Gdx.audio.newSound(Gdx.files.internal("audio/click-sfx6.wav"));		
		this.sndSuccess = Gdx.audio.newSound(Gdx.files.internal("audio/success.wav"));
	}
	
	public void playMenuLoop() {
		if (this.soundEnable) {
			// The isPlaying check means repeated calls while the loop is already running leave it
			// alone.
			if (!this.menuLoop.isPlaying()) {
				this.menuLoop.play();
			}
		}
	}
	
	public void stopMenuLoop() {
		if (this.menuLoop.isPlaying()) {
			this.menuLoop.stop();
		}
	}
	
	public void playClick() {
		if (this.fxEnable) {
			// Sound.play starts a new instance on every call, so rapid clicks can overlap.
			this.sndClick.play();
		}
	}
	
	public void playGoLevel() {
		if (this.fxEnable) {
			this.sndGoLevel.play();
		}
	}
	
	public void playError() {
		if (this.fxEnable) {
			this.sndError.play();
		}
	}
	
	public void playSuccess() {
		if (this.fxEnable) {
			this.sndSuccess.play();
		}
	}
	
	public void setFxEnabled(boolean enable) {
		this.fxEnable = enable;
		DataManager.getInstance().setFxEnabled(enable);
	}
	
	public void setSoundEnabled(boolean enable) {
		this.soundEnable = enable;
		// The music reacts immediately: enabling starts it, because playMenuLoop already sees the
		// new flag, and disabling stops it.
		if (enable) {
			this.playMenuLoop();
		} else {
			this.stopMenuLoop();
		}
		DataManager.getInstance().setSoundEnabled(enable);
	}

	public void dispose() {
		this.menuLoop.dispose();
		this.sndClick.dispose();
		this.sndError.dispose();
		this.sndGoLevel.dispose();
		this.sndSuccess.dispose();
	}
}
