/*
 * Yes/no confirmation overlay: a reddish tinted background sits under a dialog that shows the
 * question text passed in. The No button hides the layer and detaches it from its parent. The Yes
 * behaviour is supplied by callers through setYesListener, and nothing here hides the layer on
 * Yes. Visibility drives the same scale pop-in used by the other layers.
 */
package com.brilatra.mvm.layer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.brilatra.mvm.actor.TextLabel;
import com.brilatra.mvm.factory.UIFactory;
import com.brilatra.mvm.util.Constants;
import com.brilatra.mvm.util.ImageManager;
import com.brilatra.mvm.util.ScreenUtil;

public class QuestionLayer extends WidgetGroup {

	private String question;

	private Image base;
	private WidgetGroup dialog;
	private ColorLayer colorLayer;
	private ImageButton btnYes;
	private ImageButton btnNo;
	private TextLabel questionLabel;

	public QuestionLayer(String question) {
		this.question = question;

		initStageTree();
		initListeners();
		setVisible(false);
	}

	private void initStageTree() {
		this.colorLayer = new ColorLayer(new Color(0.40f, 0.30f, 0.30f, 0.5f));
		addActor(this.colorLayer);

		this.dialog = new WidgetGroup();
		this.dialog.setScale(0.0f);
		this.dialog.setSize(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT);
		// Align.center computes the pivot from the current size, so this call must follow setSize.
		this.dialog.setOrigin(Align.center);
		addActor(this.dialog);

		this.base = new Image(ImageManager.getInstance().ui.findRegion("layer-base"));
		this.base.setPosition(ScreenUtil.NORMALIZE_X(0.5f), ScreenUtil.NORMALIZE_Y(0.5f), Align.center);
		this.base.setColor(1, 1, 1, 0.9f);
		this.dialog.addActor(this.base);

		this.btnYes = UIFactory.yesButton();
		this.btnYes.setPosition(ScreenUtil.NORMALIZE_X(0.35f), ScreenUtil.NORMALIZE_Y(0.4f), Align.center);
		this.dialog.addActor(this.btnYes);

		this.btnNo = UIFactory.noButton();
		this.btnNo.setPosition(ScreenUtil.NORMALIZE_X(0.65f), ScreenUtil.NORMALIZE_Y(0.4f), Align.center);
		this.dialog.addActor(this.btnNo);

		this.questionLabel = new TextLabel(question);
		this.questionLabel.setPosition(ScreenUtil.NORMALIZE_X(0.5f), ScreenUtil.NORMALIZE_Y(0.65f), Align.center);
		this.dialog.addActor(this.questionLabel);

		// The layer takes the dialog's size, which is the full screen.
		setSize(this.dialog.getWidth(), this.dialog.getHeight());
	}

	public void initListeners() {
		this.btnNo.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Hiding first resets the dialog scale; remove then detaches the layer. Returning
				// true claims the touch so no other listener handles it.
				QuestionLayer.this.setVisible(false);
				QuestionLayer.this.remove();

				return true;
			}
		});
	}

	/**
	 * The listener is added, not swapped in, so each call leaves all earlier listeners attached
	 * and every one runs when Yes is touched.
	 */
	public void setYesListener(EventListener listener) {
		this.btnYes.addListener(listener);
	}

	@Override
	public void setVisible(boolean visible) {
		// Action.
		super.setVisible(visible);
		if (visible) {
			this.dialog.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
		} else {
			this.dialog.setScale(0.0f);
		}
	}
}
