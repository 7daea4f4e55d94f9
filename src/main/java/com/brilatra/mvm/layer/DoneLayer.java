/*
 * Level-complete overlay: a tinted ColorLayer lies under a dialog group holding a panel, a monkey
 * image, title and message labels, and a next button. The layer starts hidden. Showing it pops the
 * dialog in by scaling, and hiding collapses it back to scale zero. prepareMessages should run
 * before showing, since the labels are created empty. Pressing next plays a sound and asks the
 * running GameScreen to advance a level.
 */
package com.brilatra.mvm.layer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.brilatra.mvm.actor.TextLabel;
import com.brilatra.mvm.enums.FontStyle;
import com.brilatra.mvm.factory.UIFactory;
import com.brilatra.mvm.screen.GameScreen;
import com.brilatra.mvm.util.Constants;
import com.brilatra.mvm.util.ImageManager;
import com.brilatra.mvm.util.MessagesManager;
import com.brilatra.mvm.util.ScreenManager;
import com.brilatra.mvm.util.ScreenUtil;
import com.brilatra.mvm.util.SoundManager;

public class DoneLayer extends WidgetGroup {

	private Image base;
	private WidgetGroup dialog;
	private ColorLayer colorLayer;
	private TextLabel titleLabel;
	private TextLabel messageLabel;
	private ImageButton btnNext;

	public DoneLayer() {
		initStageTree();
		initListeners();
		setVisible(false);
	}

	private void initStageTree() {
		colorLayer = new ColorLayer(new Color(0.16f, 0.40f, 0.70f, 0.4f));
		addActor(colorLayer);

		dialog = new WidgetGroup();
		// The dialog starts at scale zero, so nothing shows until setVisible(true) animates it.
		// The origin 640,360 is the pivot that scaling works around.
		dialog.setScale(0.0f);
		dialog.setSize(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT);
		dialog.setOrigin(640.0f, 360.0f);
		addActor(dialog);

		base = new Image(ImageManager.getInstance().ui.findRegion("layer-base"));
		base.setPosition(ScreenUtil.NORMALIZE_X(0.4f), ScreenUtil.NORMALIZE_Y(0.5f), Align.center);
		base.setColor(1, 1, 1, 0.9f);
		dialog.addActor(base);

		Image monkey = new Image(ImageManager.getInstance().monkeys.findRegion("monkey-1"));
		monkey.setPosition(ScreenUtil.NORMALIZE_X(0.65f), 0);
		dialog.addActor(monkey);

		// Both labels start with empty text; prepareMessages fills and positions them.
		this.titleLabel = new TextLabel("", FontStyle.MESSAGE_TITLE);
		dialog.addActor(this.titleLabel);

		this.messageLabel = new TextLabel("");
		dialog.addActor(this.messageLabel);

		btnNext = UIFactory.nextButton();
		btnNext.setPosition(ScreenUtil.NORMALIZE_X(0.4f), ScreenUtil.NORMALIZE_Y(0.35f), Align.center);
		dialog.addActor(btnNext);

		setSize(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT);
	}

	public void initListeners() {
		btnNext.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Sound.
				SoundManager.getInstance().playGoLevel();

				// Action.
				GameScreen curScreen = (GameScreen) ScreenManager.getInstance().runningScreen();
				curScreen.goNextLevel();
				// Returning false leaves the touch unclaimed, so this listener gets no touchUp or
				// drag events for it.
				return false;
			}
		});
	}

	@Override
	public void setVisible(boolean visible) {
		// Action.
		super.setVisible(visible);
		if (visible) {
			// Pop-in: the dialog grows to 110% over 0.3 s, then settles back to 100% over 0.1 s.
			dialog.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
		} else {
			// Resetting the scale to zero makes the next show start the pop-in from nothing.
			dialog.setScale(0.0f);
		}
	}

	public void prepareMessages() {
		// Title.
		String title_key = "user_message_done_title." + MathUtils.random(3);
		titleLabel.setText(MessagesManager.getInstance().get(title_key));
		// The label is positioned after setText because centre alignment uses the label's size at
		// the moment of the call.
		titleLabel.setPosition(ScreenUtil.NORMALIZE_X(0.4f), ScreenUtil.NORMALIZE_Y(0.65f), Align.center);

		// Message.
		String message_key = "user_message_done_message." + MathUtils.random(3);
		messageLabel.setText(MessagesManager.getInstance().get(message_key));
		messageLabel.setPosition(ScreenUtil.NORMALIZE_X(0.4f), ScreenUtil.NORMALIZE_Y(0.55f), Align.center);
	}
}
