/*
 * First screen after create. It stretches the background over the viewport's world size and places
 * the title at the middle. After two seconds it asks ScreenManager for the main menu, which then
 * disposes this screen on the following frame.
 */
package com.brilatra.mvm.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.brilatra.mvm.enums.ScreenEnum;
import com.brilatra.mvm.util.ImageManager;
import com.brilatra.mvm.util.ScreenManager;
import com.brilatra.mvm.util.ScreenUtil;

/**
 * Shows the title over the background, then moves on to the main menu.
 */
public class SplashScreen extends AbstractScreen {

	private static final float DELAY_SECONDS = 2f;

	@Override
	public void buildStage() {
		Image img = new Image(ImageManager.getInstance().background);
		img.setSize(getViewport().getWorldWidth(), getViewport().getWorldHeight());
		addActor(img);

		Image title = new Image(ImageManager.getInstance().title);
		ScreenUtil.setNormalPosition(title, 0.5f, 0.5f);
		addActor(title);

		// The delay counts the deltas passed to act, not wall time, so the switch happens only as
		// frames render. The tests step 1 s, then 1.5 s, to get past it.
		addAction(Actions.sequence(Actions.delay(DELAY_SECONDS), Actions.run(new Runnable() {
			@Override
			public void run() {
				ScreenManager.getInstance().showScreen(ScreenEnum.MAIN_MENU);
			}
		})));
	}
}
