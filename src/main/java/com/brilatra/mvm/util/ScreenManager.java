/*
 * Holds the game and swaps its screen. showScreen builds a new screen from a ScreenEnum with
 * optional parameters, calls buildStage, installs it, and disposes the screen it replaced on the
 * next frame. initialize must be given the game before the first showScreen or runningScreen,
 * because both use it.
 */
package com.brilatra.mvm.util;

import com.badlogic.gdx.Gdx;
import com.brilatra.mvm.MonkeyVisualMemoryGame;
import com.brilatra.mvm.enums.ScreenEnum;
import com.brilatra.mvm.screen.AbstractScreen;

/**
 * Switches the game's screens.
 */
public class ScreenManager {

	// Singleton: unique instance
	private static ScreenManager instance;

	private MonkeyVisualMemoryGame game;

	/**
	 * Private constructor.
	 */
	private ScreenManager() {
	}

	/**
	 * Returns the unique instance of this class.
	 * 
	 * @return unique instance
	 */
	public static synchronized ScreenManager getInstance() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	public void initialize(MonkeyVisualMemoryGame game) {
		this.game = game;
	}

	public MonkeyVisualMemoryGame getGame() {
		return game;
	}

	/**
	 * Builds a new screen of the given kind and puts it in place of the running one.
	 * 
	 * @param params
	 *            handed to ScreenEnum.getScreen
	 */
	public void showScreen(ScreenEnum screenEnum, Object... params) {
		final AbstractScreen oldScreen = runningScreen();

		// buildStage runs before setScreen so the actors are in place when the game calls show and
		// resize on the new screen.
		AbstractScreen newScreen = screenEnum.getScreen(params);
		newScreen.buildStage();
		game.setScreen(newScreen);

		if (oldScreen != null) {
			// Screens are switched from their own listeners and actions, so the old stage is
			// disposed before the next frame, once it has finished this one.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					oldScreen.dispose();
				}
			});
		}
	}

	/**
	 * The cast holds because every screen installed through showScreen is an AbstractScreen. The
	 * result is null when no screen is set, as after disposeAndExit.
	 */
	public AbstractScreen runningScreen() {
		return (AbstractScreen) game.getScreen();
	}
}
