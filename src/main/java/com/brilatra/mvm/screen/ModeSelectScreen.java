/*
 * Shows the mode choice screen: the background, a monkey, a back button to the main menu, and
 * three mode buttons. The buttons form a column centred at 70% of the width, at 65%, 45% and 25%
 * of the height. No listeners are added to the mode buttons here. An opaque black layer on top
 * fades out when the screen is shown.
 */
package com.brilatra.mvm.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Align;
import com.brilatra.mvm.enums.ScreenEnum;
import com.brilatra.mvm.factory.UIFactory;
import com.brilatra.mvm.layer.ColorLayer;
import com.brilatra.mvm.util.ImageManager;
import com.brilatra.mvm.util.ScreenUtil;

public class ModeSelectScreen extends AbstractScreen {
	private ColorLayer blackLayer;
	
	public ModeSelectScreen() {
		super();
	}
	
	@Override
	public void buildStage() {
		Image img = new Image(ImageManager.getInstance().background);
		img.setSize(getViewport().getWorldWidth(), getViewport().getWorldHeight());
		addActor(img);
		
		Image monkey = new Image(ImageManager.getInstance().monkeys.findRegion("monkey-2"));
		monkey.setPosition(ScreenUtil.NORMALIZE_X(0.16f), 0f);
		addActor(monkey);
		
		addActor(UIFactory.backButton(ScreenEnum.MAIN_MENU));
		
		ImageButton modeEasy = UIFactory.modeEasyButton();
		modeEasy.setPosition(ScreenUtil.NORMALIZE_X(0.7f), ScreenUtil.NORMALIZE_Y(0.65f), Align.center);
		addActor(modeEasy);
		
		ImageButton modeMedium = UIFactory.modeMediumButton();
		modeMedium.setPosition(ScreenUtil.NORMALIZE_X(0.7f), ScreenUtil.NORMALIZE_Y(0.45f), Align.center);
		addActor(modeMedium);
		
		ImageButton modeHard = UIFactory.modeHardButton();
		modeHard.setPosition(ScreenUtil.NORMALIZE_X(0.7f), ScreenUtil.NORMALIZE_Y(0.25f), Align.center);
		addActor(modeHard);
		
		// Fade in/out action
		blackLayer = new ColorLayer(new Color(0,0,0,1));
		addActor(blackLayer);
	}
	
	@Override
	public void show() {
		super.show();
		// Holds black for 0.5 s, fades out over 0.5 s, then removes the layer.
		blackLayer.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeOut(0.5f), Actions.removeActor()));
	}
}
