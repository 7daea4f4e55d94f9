/*
 * Builds scene2d input listeners that turn key and touch events into app exit or screen changes
 * through the ScreenManager singleton. Each call returns a new anonymous listener that captures
 * its arguments, and the nested BackKey group reacts on key release to the back or delete key.
 */
package com.brilatra.mvm.factory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.brilatra.mvm.enums.GameModeEnum;
import com.brilatra.mvm.enums.ScreenEnum;
import com.brilatra.mvm.screen.MainMenuScreen;
import com.brilatra.mvm.util.ScreenManager;
import com.brilatra.mvm.util.SoundManager;

public class ListenerFactory {
	public static InputListener exitAtESC() {
		return new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (Keys.ESCAPE == keycode) {
					// Deferred to the next frame so the game is not disposed while the stage is
					// still dispatching this event.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							ScreenManager.getInstance().getGame().disposeAndExit();
						}
					});
				}
				// False leaves the event unhandled, so other listeners still see the key.
				return false;
			}
		};
	}
	
	public static InputListener modeSelect(final GameModeEnum mode) {
		return new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				ScreenManager.getInstance().showScreen(ScreenEnum.GAME_SCREEN, mode);
				// Returning false means this listener gets no touchUp, so the screen switch
				// happens on press.
				return false;
			}
		};
	}
	
	public static class BackKey {
		public static InputListener askForExit(final MainMenuScreen mainMenu){
			return new InputListener() {
				@Override
				public boolean keyUp(InputEvent event, int keycode) {
					// DEL is the backspace key, so a keyboard mirrors the device back key.
					if(Keys.BACK == keycode || Keys.DEL == keycode) {
						mainMenu.askForExit();
					}
					return super.keyUp(event, keycode);
				}
			};
		}
		
		public static InputListener gotoScreen(final ScreenEnum destScreen, final Object... params) {
			return new InputListener() {
				@Override
				public boolean keyUp(InputEvent event, int keycode) {
					if(Keys.BACK == keycode || Keys.DEL == keycode) {
						SoundManager.getInstance().playClick();
						ScreenManager.getInstance().showScreen(destScreen, params);
					}
					return super.keyUp(event, keycode);
				}
			};
		}
		
	}
}
