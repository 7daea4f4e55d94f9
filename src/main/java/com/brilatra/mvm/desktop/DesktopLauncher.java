/*
 * Runs the game on the desktop in a 1280x720 window titled "Monkey Visual Memory". It passes
 * desktop implementations of the ad handler and the Play Games services.
 */
package com.brilatra.mvm.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.brilatra.mvm.MonkeyVisualMemoryGame;

/**
 * Starts the game in a 1280x720 desktop window.
 */
public class DesktopLauncher {

	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Monkey Visual Memory");
		config.setWindowedMode(1280, 720);

		// Play Games and the ad network can't be had on the desktop: stand-ins take their place.
		DesktopGoogleServices googleServices = new DesktopGoogleServices();
		MonkeyVisualMemoryGame game = new MonkeyVisualMemoryGame(new DesktopActivityRequestHandler(), googleServices);
		// The services object gets the game after both exist because each refers to the other. It
		// must be set before the next line, which starts the application and calls create.
		googleServices.setGameServices(game);
		new Lwjgl3Application(game, config);
	}
}
