/*
 * Checks each tap on a covered image against the next id expected, counting from zero. A match
 * adds points, disables the image and shrinks it away, then moves on to the next id; after the
 * last one the status becomes DONE. A tap on any other image sets GAME_OVER.
 */
package com.brilatra.mvm.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brilatra.mvm.enums.GameStatus;
import com.brilatra.mvm.util.SoundManager;

class NumberInputListener extends InputListener {
	/**
	 * Starts at 0 and matches the zero-based user-object ids that GameScreen sets on its images.
	 */
	private int expected_number;
	private GameScreen game;

	public NumberInputListener(GameScreen gameScreen) {
		this.game = gameScreen;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		
		if (event.getListenerActor().getUserObject().equals(expected_number)) {
			// Number found
			int newPoints = (game.getLevel()+1) * 10 * (expected_number + 1);
			game.setPoints(game.getPoints() + newPoints);
			
			// It takes no more taps while it shrinks, so a quick second tap is not a wrong number.
			event.getListenerActor().setTouchable(Touchable.disabled);
			// Animate image and remove
			event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.25f), Actions.removeActor()));
			
			expected_number++;
			
			// After the last image, expected_number equals the image count. For 5 images, that is
			// after ids 0 to 4.
			if (game.getMaxNumber() == expected_number) {
				SoundManager.getInstance().playSuccess();
				game.setStatus(GameStatus.DONE);
			}
		}
		else {
			// Error!				
			SoundManager.getInstance().playError();
			game.setStatus(GameStatus.GAME_OVER);
		}
		
		return super.touchDown(event, x, y, pointer, button);
	}
}
