/*
 * Builds the main menu. The background and menu overlay are stretched to the viewport, and the
 * title, a monkey and the play, exit, effects, sound and Play Games buttons are placed on top.
 * Play leads to mode select and Play Games to the services screen. The exit button and the back
 * key both open a question layer whose yes answer disposes the game and exits. An opaque black
 * layer is added last so it covers everything, and show fades it away.
 */
package com.brilatra.mvm.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.brilatra.mvm.enums.ScreenEnum;
import com.brilatra.mvm.factory.ListenerFactory;
import com.brilatra.mvm.factory.UIFactory;
import com.brilatra.mvm.layer.ColorLayer;
import com.brilatra.mvm.layer.QuestionLayer;
import com.brilatra.mvm.util.ImageManager;
import com.brilatra.mvm.util.MessagesManager;
import com.brilatra.mvm.util.ScreenManager;
import com.brilatra.mvm.util.ScreenUtil;
import com.brilatra.mvm.util.SoundManager;

public class MainMenuScreen extends AbstractScreen {
	private ColorLayer blackLayer;
	private QuestionLayer questionLayer;
	
	public MainMenuScreen() {
		super();
	}
	
	@Override
	public void buildStage() {
		Image img = new Image(ImageManager.getInstance().background);
		img.setSize(getViewport().getWorldWidth(), getViewport().getWorldHeight());
		addActor(img);
		
		Image menuLayer = new Image(ImageManager.getInstance().mainMenuLayer);
		menuLayer.setSize(getViewport().getWorldWidth(), getViewport().getWorldHeight());
		addActor(menuLayer);
		
		Image title = new Image(ImageManager.getInstance().title);
		title.setPosition(60, 300);
		addActor(title);
		
		Image monkey = new Image(ImageManager.getInstance().monkeys.findRegion("monkey-2"));
		monkey.setPosition(ScreenUtil.NORMALIZE_X(0.6f), 0f);
		addActor(monkey);
		
		Button btnPlay = UIFactory.playButton();
		btnPlay.setPosition(ScreenUtil.NORMALIZE_X(0.5f), ScreenUtil.NORMALIZE_Y(0.3f) , Align.center);
		// Returning false from touchDown means this listener does not ask for the later touch
		// events of that pointer.
		btnPlay.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				SoundManager.getInstance().playClick();
				
				ScreenManager.getInstance().showScreen(ScreenEnum.MODE_SELECT);
				
				return false;
			}
		});
		addActor(btnPlay);
		
		Button btnExit = UIFactory.exitButton();
		btnExit.setPosition(getViewport().getWorldWidth()-btnExit.getWidth() - 10, 0);
		btnExit.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				SoundManager.getInstance().playClick();
				askForExit();
				
				return false;
			}
		});
		addActor(btnExit);
		
		// FX Button
		addActor(UIFactory.fxButton());
		
		// Audio Button
		addActor(UIFactory.soundButton());

		// Play Games Button
		Button btnPlayGame = UIFactory.playGameButton();
		btnPlayGame.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				SoundManager.getInstance().playClick();
				ScreenManager.getInstance().showScreen(ScreenEnum.PLAY_GAME_SERVICES);
				return false;
			}
		});
		addActor(btnPlayGame);

		// The layer is built here but joins the stage only through askForExit.
		questionLayer = new QuestionLayer(MessagesManager.getInstance().get("question_exit"));
		questionLayer.setYesListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				SoundManager.getInstance().playClick();
				ScreenManager.getInstance().getGame().disposeAndExit();
				return false;
			}
		});
		
		addListener(ListenerFactory.BackKey.askForExit(this));
		
		// Added after every other actor so it is drawn on top of them.
		blackLayer = new ColorLayer(new Color(0,0,0,1));
		addActor(blackLayer);
		
	}
	
	@Override
	public void show() {
		super.show();
		// Holds black for 0.5 s, fades out over 0.5 s, then removes itself from the stage.
		blackLayer.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeOut(0.5f), Actions.removeActor()));
		SoundManager.getInstance().playMenuLoop();
	}
	
	/**
	 * Each call adds the question layer again as the last actor, so it is drawn above the rest of
	 * the menu.
	 */
	public void askForExit() {
		SoundManager.getInstance().playGoLevel();
		addActor(questionLayer);
		questionLayer.setVisible(true);
	}
}
