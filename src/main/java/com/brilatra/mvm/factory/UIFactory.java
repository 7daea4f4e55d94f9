/*
 * Builds the game's scene2d widgets: image buttons whose textures are looked up by region name in
 * the ImageManager atlases, some with a localized TextLabel from MessagesManager added as a child,
 * and some with listeners wired to SoundManager, ScreenManager or ListenerFactory. Every method
 * creates a new actor per call, so callers can attach further listeners and place it themselves.
 * Many buttons come back with neither a position nor behavior, leaving layout and actions to the
 * calling screen. Those that are positioned use fixed pixel offsets, and buttons with a checked
 * image take their initial state from a boolean read at creation.
 */
package com.brilatra.mvm.factory;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.brilatra.mvm.actor.TextLabel;
import com.brilatra.mvm.enums.FontStyle;
import com.brilatra.mvm.enums.GameModeEnum;
import com.brilatra.mvm.enums.ScreenEnum;
import com.brilatra.mvm.util.ImageManager;
import com.brilatra.mvm.util.MessagesManager;
import com.brilatra.mvm.util.ScreenManager;
import com.brilatra.mvm.util.ScreenUtil;
import com.brilatra.mvm.util.SoundManager;

public class UIFactory {
	
	/**
	 * Centering the origin makes later scale or rotate actions pivot on the digit's middle rather
	 * than its bottom-left corner.
	 */
	public static Image getNumberImage(int number) {
		Image img = new Image(new TextureRegionDrawable(ImageManager.getInstance().getNumberImage(number)));
		img.setOrigin(Align.center);
		return img;
	}
	
	// Component UI Factory methods
	public static ImageButton pauseButton() {
		return new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("pause-button")));
	}
	
	public static ImageButton soundButton() {
		// The off image is the up state and the on image the checked state, so checked means sound
		// enabled.
		Drawable up = new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("sound-off-button"));
		Drawable checked = new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("sound-on-button"));
		final ImageButton btnSound = new ImageButton(up, null, checked);
		
		// The image reflects the setting read here, once, at creation.
		btnSound.setChecked(SoundManager.getInstance().soundEnable);
		
		btnSound.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The listener flips the stored setting on press, while the button's own click
				// handling flips the checked image. True makes this listener the focus of the
				// touch, so it also receives the later drag and touchUp events.
				SoundManager.getInstance().setSoundEnabled(!SoundManager.getInstance().soundEnable);
				return true;
			}
		});

		return btnSound;
	}
	
	public static ImageButton fxButton() {
		Drawable up = new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("fx-off-button"));
		Drawable checked = new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("fx-on-button"));
		final ImageButton btnFx = new ImageButton(up, null, checked);
		
		btnFx.setChecked(SoundManager.getInstance().fxEnable);
		// Fixed pixel offset in the parent's coordinates. The sound button keeps the default 0 and
		// the config button uses 240, so these controls sit 120 apart when they share a parent.
		btnFx.setPosition(120, 0);
		
		btnFx.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundManager.getInstance().setFxEnabled(!SoundManager.getInstance().fxEnable);
				return true;
			}
		});

		return btnFx;
	}
	
	public static ImageButton configButton() {
		ImageButton btnConfig = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("config-button")));
		
		btnConfig.setPosition(240, 0);
		
		btnConfig.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The listener only plays the click sound and opens nothing itself.
				SoundManager.getInstance().playClick();
				return true;
			}
		});

		return btnConfig;
	}

	public static ImageButton backButton(final ScreenEnum destScreen) {
		ImageButton btnBack = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("back-button")));
		ScreenUtil.setNormalPosition(btnBack, 0.1f, 0.9f);
		
		btnBack.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundManager.getInstance().playClick();
				ScreenManager.getInstance().showScreen(destScreen);
				// Navigation fires on press, and returning false means this listener gets no
				// touchUp for this touch.
				return false;
			}
		});
		return btnBack;
	}
	
	
	// Menu Components
	public static ImageButton playButton() {
		ImageButton btn = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("play-button")));
		String text = MessagesManager.getInstance().get("main_menu_play");
		TextLabel label = new TextLabel(text, FontStyle.BUTTON_SPECIAL);
		// Centers the label horizontally and 10 pixels above the vertical center: for a 300x100
		// button and a 120x40 label it lands at (90, 40).
		label.setPosition((btn.getWidth() - label.getWidth())/2, (btn.getHeight() - label.getHeight())/2 + 10);
		// The label is a child of the button, so it moves with the button and is drawn over its
		// image.
		btn.addActor(label);
		return btn;
	}

	public static ImageButton modeEasyButton() {
		ImageButton btn = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("play-button")));
		String text = MessagesManager.getInstance().get("mode_easy");
		TextLabel label = new TextLabel(text, FontStyle.BUTTON_SPECIAL);
		label.setPosition((btn.getWidth() - label.getWidth())/2, (btn.getHeight() - label.getHeight())/2 + 10);
		btn.addActor(label);
		// Touching this button opens the game screen in easy mode through
		// ListenerFactory.modeSelect.
		btn.addListener(ListenerFactory.modeSelect(GameModeEnum.EASY));
		return btn;
	}

	public static ImageButton modeMediumButton() {
		ImageButton btn = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("play-button")));
		String text = MessagesManager.getInstance().get("mode_medium");
		TextLabel label = new TextLabel(text, FontStyle.BUTTON_SPECIAL);
		label.setPosition((btn.getWidth() - label.getWidth())/2, (btn.getHeight() - label.getHeight())/2 + 10);
		btn.addActor(label);
		btn.addListener(ListenerFactory.modeSelect(GameModeEnum.MEDIUM));
		return btn;
	}

	public static ImageButton modeHardButton() {
		ImageButton btn = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("play-button")));
		String text = MessagesManager.getInstance().get("mode_hard");
		TextLabel label = new TextLabel(text, FontStyle.BUTTON_SPECIAL);
		label.setPosition((btn.getWidth() - label.getWidth())/2, (btn.getHeight() - label.getHeight())/2 + 10);
		btn.addActor(label);
		btn.addListener(ListenerFactory.modeSelect(GameModeEnum.HARD));
		return btn;
	}

	public static ImageButton startButton() {
		ImageButton btn = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("play-button")));
		String text = MessagesManager.getInstance().get("start");
		// Uses the normal button font, unlike the play and mode buttons, with the same centered
		// placement.
		TextLabel label = new TextLabel(text, FontStyle.BUTTON_NORMAL);
		label.setPosition((btn.getWidth() - label.getWidth())/2, (btn.getHeight() - label.getHeight())/2 + 10);
		btn.addActor(label);
		return btn;
	}

	public static ImageButton nextButton() {
		ImageButton nextButton = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("next-button")));
		String text = MessagesManager.getInstance().get("next");
		TextLabel label = new TextLabel(text, FontStyle.BUTTON_NORMAL);
		// The y term simplifies to half the button height, so the label's bottom edge sits at the
		// button's middle: a 100-high button and a 40-high label give 30 + 20 = 50. The x value is
		// a fixed 40-pixel inset.
		label.setPosition(40, (nextButton.getHeight() - label.getHeight())/2 + label.getHeight() / 2);
		nextButton.addActor(label);
		
		return nextButton;
	}
	
	public static ImageButton returnButton() {
		ImageButton btn = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("return-button")));
		String text = MessagesManager.getInstance().get("return");
		TextLabel label = new TextLabel(text, FontStyle.BUTTON_NORMAL);
		// Same vertical rule as the next button, but with a wider 120-pixel left inset.
		label.setPosition(120, (btn.getHeight() - label.getHeight())/2 + label.getHeight() / 2);
		btn.addActor(label);
		
		return btn;
	}
	
	public static ImageButton resumeButton() {
		ImageButton btn = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("resume-button")));
		String text = MessagesManager.getInstance().get("resume");
		TextLabel label = new TextLabel(text, FontStyle.BUTTON_NORMAL);
		label.setPosition(40, (btn.getHeight() - label.getHeight())/2 + label.getHeight() / 2);
		btn.addActor(label);
		
		return btn;
	}
	
	public static ImageButton retryButton() {
		ImageButton btn = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("retry-button")));
		String text = MessagesManager.getInstance().get("retry");
		TextLabel label = new TextLabel(text, FontStyle.BUTTON_NORMAL);
		label.setPosition(40, (btn.getHeight() - label.getHeight())/2 + label.getHeight() / 2);
		btn.addActor(label);
		
		return btn;
	}
	
	public static ImageButton resetButton() {
		ImageButton btn = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("reset-button")));
		String text = MessagesManager.getInstance().get("reset");
		TextLabel label = new TextLabel(text, FontStyle.BUTTON_NORMAL);
		label.setPosition(40, (btn.getHeight() - label.getHeight())/2 + label.getHeight() / 2);
		btn.addActor(label);
		
		return btn;
	}
	
	public static ImageButton exitButton() {
		// No label or listener is added, so the caller wires the exit behavior.
		return new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("exit-button")));
	}
	
	public static ImageButton yesButton() {
		ImageButton btn = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("yes-button")));
		String text = MessagesManager.getInstance().get("yes");
		TextLabel label = new TextLabel(text, FontStyle.BUTTON_NORMAL);
		// The yes and no labels use a 60-pixel inset with the same half-height baseline.
		label.setPosition(60, (btn.getHeight() - label.getHeight())/2 + label.getHeight() / 2);
		btn.addActor(label);
		return btn;
	}
	
	public static ImageButton noButton() {
		ImageButton btn = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("no-button")));
		String text = MessagesManager.getInstance().get("no");
		TextLabel label = new TextLabel(text, FontStyle.BUTTON_NORMAL);
		label.setPosition(60, (btn.getHeight() - label.getHeight())/2 + label.getHeight() / 2);
		btn.addActor(label);
		return btn;
	}
	
	public static ImageButton toggleButton(boolean checked) {
		Drawable on = new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("toggle-button-on"));
		Drawable off = new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("toggle-button-off"));
		// Off is the up image and on is the checked image, and clicking switches between them
		// through the button's own checked state.
		ImageButton checkbox = new ImageButton(off, null, on);
		checkbox.setChecked(checked);
		return checkbox;
	}
	
	// Special Purpose Actors
	public static WidgetGroup getFinishPointActor() {
		Image img1 = new Image(ImageManager.getInstance().ui.findRegion("out-1"));
		Image img2 = new Image(ImageManager.getInstance().ui.findRegion("out-2"));
		WidgetGroup actor = new WidgetGroup();
		actor.addActor(img1);
		actor.addActor(img2);
		// The group takes the first image's size, and the second image is stacked on it at the
		// same origin.
		actor.setSize(img1.getWidth(), img1.getHeight());
		
		img1.setOrigin(Align.center);
		// Centered origins make both images spin in place over each other.
		img2.setOrigin(Align.center);
		
		// Each image gets a rotation speed picked once here: img1 turns by 0 to 45 degrees every
		// second and img2 by -45 to 0, so they spin in opposite directions. For example, a pick of
		// 30 gives 30 degrees per second, repeated forever.
		img1.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(MathUtils.random(0, 45f), 1f)));
		img2.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(MathUtils.random(-45f, 0), 1f)));

		return actor;
	}
	
	public static ImageButton closeButton() {
		// Uses the quit-button region and carries no listener.
		return new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("quit-button")));
	}
	
	public static ImageButton playGameButton() {
		ImageButton btnPlayGame = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().ui.findRegion("play-game-button")));
		
		// Same fixed 240 offset as the config button, which the three Play Games buttons below use
		// too.
		btnPlayGame.setPosition(240, 0);
		
		return btnPlayGame;
	}
	
	
	public static ImageButton playGameSignInButton() {
		// The two-drawable constructor sets up and down images, so the pressed art shows while the
		// touch is held.
		ImageButton btnSignIn = new ImageButton(
				new TextureRegionDrawable(ImageManager.getInstance().playGamesUI.findRegion("btn_signin_base")),
				new TextureRegionDrawable(ImageManager.getInstance().playGamesUI.findRegion("btn_signin_press"))
				);
		
		btnSignIn.setPosition(240, 0);
		
		return btnSignIn;
	}
	
	public static ImageButton playGameSignOutButton() {
		// Only one image is given, so the button shows no pressed state.
		ImageButton btnSignout = new ImageButton(new TextureRegionDrawable(ImageManager.getInstance().playGamesUI.findRegion("btn_signout")));
		
		btnSignout.setPosition(240, 0);
		
		return btnSignout;
	}
	
	public static ImageButton playGameShowAchievements() {
		ImageButton btnAchievements = new ImageButton(
				new TextureRegionDrawable(ImageManager.getInstance().playGamesUI.findRegion("btn_see_achievements_base")),
				new TextureRegionDrawable(ImageManager.getInstance().playGamesUI.findRegion("btn_see_achievements_press"))
				);
		
		btnAchievements.setPosition(240, 0);
		
		return btnAchievements;
	}
	
	public static ImageButton rateAppButton() {
		// Regions come from the playGamesUI atlas like the sign-in buttons, and no position is
		// set.
		return new ImageButton(
				new TextureRegionDrawable(ImageManager.getInstance().playGamesUI.findRegion("btn_rate_app_base")),
				new TextureRegionDrawable(ImageManager.getInstance().playGamesUI.findRegion("btn_rate_app_press"))
				);
	}
	
}
