/*
 * Pre-game overlay: it asks the player to memorise, shows how many seconds they have, and offers a
 * start button. The seconds come from the GameScreen at construction and can be changed later with
 * setTime, which rewrites and re-centres the time label. Unlike the other layers, it is visible at
 * once and has no pop-in animation. Pressing start plays a click, starts the game, and then
 * removes the layer.
 */
package com.brilatra.mvm.layer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.brilatra.mvm.actor.TextLabel;
import com.brilatra.mvm.enums.FontStyle;
import com.brilatra.mvm.factory.UIFactory;
import com.brilatra.mvm.screen.GameScreen;
import com.brilatra.mvm.util.Constants;
import com.brilatra.mvm.util.MessagesManager;
import com.brilatra.mvm.util.ScreenUtil;
import com.brilatra.mvm.util.SoundManager;

public class StartLayer extends WidgetGroup {

	private ColorLayer colorLayer;
	private WidgetGroup dialog;
	private TextLabel message;
	private TextLabel timeMessage;
	private ImageButton btnStart;

	private GameScreen game;
	/**
	 * Seconds shown in the time message; fractional values are kept as they are.
	 */
	private float time;

	public StartLayer(GameScreen game) {
		this.game = game;
		this.time = game.getSeconds();
		buildStage();
		initListeners();
	}

	private void buildStage() {
		this.colorLayer = new ColorLayer(new Color(0.16f, 0.40f, 0.70f, 0.4f));
		addActor(this.colorLayer);

		this.dialog = new WidgetGroup();
		this.dialog.setSize(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT);
		this.dialog.setOrigin(640.0f, 360.0f);
		addActor(this.dialog);

		this.message = new TextLabel(MessagesManager.getInstance().get("memorize_message"), FontStyle.START_MESSAGE);
		this.message.setPosition(ScreenUtil.NORMALIZE_X(0.5f), ScreenUtil.NORMALIZE_Y(0.7f), Align.center);
		this.dialog.addActor(this.message);

		this.timeMessage = new TextLabel(this.getTimeMessage(), FontStyle.START_MESSAGE);
		this.timeMessage.setPosition(ScreenUtil.NORMALIZE_X(0.5f), ScreenUtil.NORMALIZE_Y(0.60f), Align.center);
		this.dialog.addActor(this.timeMessage);

		this.btnStart = UIFactory.startButton();
		this.btnStart.setPosition(ScreenUtil.NORMALIZE_X(0.5f), ScreenUtil.NORMALIZE_Y(0.3f), Align.center);
		this.dialog.addActor(this.btnStart);

		setSize(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT);
	}

	public void initListeners() {
		this.btnStart.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Sound.
				SoundManager.getInstance().playClick();

				// Action.
				StartLayer.this.game.startGame();

				// Remove layer.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						StartLayer.this.remove();
					}
				});
				return false;
			}
		});
	}

	public void setTime(float seconds) {
		this.time = seconds;
		this.timeMessage.setText(this.getTimeMessage());
		// Re-centred after the text change, since its width follows the seconds shown.
		this.timeMessage.setPosition(ScreenUtil.NORMALIZE_X(0.5f), ScreenUtil.NORMALIZE_Y(0.60f), Align.center);
	}

	private String getTimeMessage() {
		// Whole seconds are shown without a decimal part.
		String s = (time % 1.0f > 0.0f) ? String.valueOf(time) : String.valueOf((int) time);
		// The formatted seconds string is passed as the argument of the time_message entry.
		return MessagesManager.getInstance().get("time_message", s);
	}

}
