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
		new Lwjgl3Application(new MonkeyVisualMemoryGame(null, null), config);
	}
}
