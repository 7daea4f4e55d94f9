/*
 * Turns each screen constant into a fresh screen instance on every getScreen call, with the
 * varargs carrying any constructor arguments a screen needs.
 */
package com.brilatra.mvm.enums;

import com.brilatra.mvm.screen.AbstractScreen;
import com.brilatra.mvm.screen.GameScreen;
import com.brilatra.mvm.screen.MainMenuScreen;
import com.brilatra.mvm.screen.ModeSelectScreen;
import com.brilatra.mvm.screen.PlayGameServicesScreen;
import com.brilatra.mvm.screen.SplashScreen;

public enum ScreenEnum {

	SPLASH {

		@Override
		public AbstractScreen getScreen(Object... params) {
			return new SplashScreen();
		}
	},
	MAIN_MENU {

		@Override
		public AbstractScreen getScreen(Object... params) {
			return new MainMenuScreen();
		}
	},
	MODE_SELECT {

		@Override
		public AbstractScreen getScreen(Object... params) {
			return new ModeSelectScreen();
		}
	},
	GAME_SCREEN {

		@Override
		public AbstractScreen getScreen(Object... params) {
			// GAME_SCREEN requires a GameModeEnum as the first argument: an empty call throws
			// ArrayIndexOutOfBoundsException, and another type throws ClassCastException.
			GameModeEnum mode = (GameModeEnum) params[0];
			return new GameScreen(mode);
		}
	},
	PLAY_GAME_SERVICES {

		@Override
		public AbstractScreen getScreen(Object... params) {
			return new PlayGameServicesScreen();
		}
	};

	/**
	 * Only GAME_SCREEN reads params; the other constants ignore them.
	 */
	public abstract AbstractScreen getScreen(Object... params);
}
