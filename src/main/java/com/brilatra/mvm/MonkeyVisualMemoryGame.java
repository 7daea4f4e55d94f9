/*
 * Runs the game on every platform. create brings up the singleton managers, hands the game to
 * ScreenManager and opens the splash screen, and disposeAndExit takes the same managers down in
 * reverse order before ending the application. The class also answers the Play Games callbacks of
 * IGdxGameServices: it forwards the sign-in preference and the saved-game data to DataManager, and
 * UI refreshes to the running PlayGameServicesScreen. The ad handler and the services object come
 * from the platform launcher and are only held and returned here. Either may be null, as the tests
 * pass null for both.
 */
package com.brilatra.mvm;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.brilatra.mvm.ad.IActivityRequestHandler;
import com.brilatra.mvm.ad.IGdxGameServices;
import com.brilatra.mvm.ad.IGoogleServicesApi;
import com.brilatra.mvm.enums.ScreenEnum;
import com.brilatra.mvm.factory.FontFactory;
import com.brilatra.mvm.gpgs.PlayServicesGameData;
import com.brilatra.mvm.screen.PlayGameServicesScreen;
import com.brilatra.mvm.util.DataManager;
import com.brilatra.mvm.util.ImageManager;
import com.brilatra.mvm.util.MessagesManager;
import com.brilatra.mvm.util.ScreenManager;
import com.brilatra.mvm.util.SoundManager;

/**
 * The game: starts the managers and shows the splash screen. The platform hands in its ad handler
 * and its Play Games services.
 */
public class MonkeyVisualMemoryGame extends Game implements IGdxGameServices {

	private IActivityRequestHandler activityRequestHandler;
	private IGoogleServicesApi googleServices;

	public MonkeyVisualMemoryGame(IActivityRequestHandler activityRequestHandler, IGoogleServicesApi googleServices) {
		this.activityRequestHandler = activityRequestHandler;
		this.googleServices = googleServices;
	}

	@Override
	public void create() {
		// SoundManager reads DataManager, and every screen reads the others.
		DataManager.getInstance().initialize();
		MessagesManager.getInstance().initialize();
		ImageManager.getInstance().initialize();
		SoundManager.getInstance().initialize();
		FontFactory.getInstance().initialize();

		// ScreenManager must hold the game before showScreen, because showScreen calls
		// game.setScreen. The managers come first because the splash screen built there reads
		// ImageManager.
		ScreenManager.getInstance().initialize(this);
		ScreenManager.getInstance().showScreen(ScreenEnum.SPLASH);
	}

	public IActivityRequestHandler getActivityRequestHandler() {
		return activityRequestHandler;
	}

	public IGoogleServicesApi getGoogleServices() {
		return googleServices;
	}

	/**
	 * Disposes the running screen and the managers, then ends the application.
	 */
	public void disposeAndExit() {
		// The screen is read before setScreen(null), since afterwards getScreen returns null and
		// the screen could no longer be disposed.
		Screen screen = getScreen();
		// No screen is rendered after this.
		setScreen(null);
		if (screen != null) {
			screen.dispose();
		}

		// Managers are disposed in the reverse of their initialize order in create, so
		// SoundManager, which reads DataManager, goes before it.
		SoundManager.getInstance().dispose();
		FontFactory.getInstance().dispose();
		ImageManager.getInstance().dispose();
		MessagesManager.getInstance().dispose();
		DataManager.getInstance().dispose();

		Gdx.app.exit();
	}

	@Override
	public void updateUI() {
		// Only a PlayGameServicesScreen reacts to a sign-in change. On any other screen, or with
		// no screen, the call does nothing.
		if (getScreen() instanceof PlayGameServicesScreen) {
			((PlayGameServicesScreen) getScreen()).updateUI();
		}
	}

	@Override
	public boolean isAutoSignIn() {
		return DataManager.getInstance().isAutoSignIn();
	}

	@Override
	public void setAutoSignIn(boolean autoSignIn) {
		DataManager.getInstance().setAutoSignIn(autoSignIn);
	}

	@Override
	public PlayServicesGameData syncWithSavedGameData(PlayServicesGameData datos) {
		// PlayServicesGameData holds nothing to compare, so the given data stays.
		return datos;
	}

	@Override
	public PlayServicesGameData getLatestGameData() {
		return DataManager.getInstance().getLatestGameData();
	}
}
