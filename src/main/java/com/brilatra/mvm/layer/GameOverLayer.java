/*
 * Game-over overlay: a tinted ColorLayer lies under a dialog with a panel, a monkey image, a
 * title, the points scored, either a new-record notice or the stored best score, and return and
 * retry buttons. The message prefixes are looked up once and reused whenever the labels are
 * refreshed. Each show rereads the points from the game and pops the dialog in; hiding collapses
 * it to scale zero. The caller chooses between the record notice and the best score with
 * setNewRecord. Return goes to the mode-select screen, and retry restarts the game screen.
 */
package com.brilatra.mvm.layer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.brilatra.mvm.actor.TextLabel;
import com.brilatra.mvm.enums.FontStyle;
import com.brilatra.mvm.enums.ScreenEnum;
import com.brilatra.mvm.factory.UIFactory;
import com.brilatra.mvm.screen.GameScreen;
import com.brilatra.mvm.util.Constants;
import com.brilatra.mvm.util.DataManager;
import com.brilatra.mvm.util.ImageManager;
import com.brilatra.mvm.util.MessagesManager;
import com.brilatra.mvm.util.ScreenManager;
import com.brilatra.mvm.util.ScreenUtil;
import com.brilatra.mvm.util.SoundManager;

public class GameOverLayer extends WidgetGroup {

	private static final String TITLE_KEY = "game_over";

	/**
	 * Screen that supplies the points shown and that retry restarts.
	 */
	private GameScreen game;

	private Image base;
	private WidgetGroup dialog;
	private ColorLayer colorLayer;
	private ImageButton btnReturn;
	private ImageButton btnRetry;

	private TextLabel newRecordLabel;
	private TextLabel maxPointsLabel;
	private TextLabel pointsLabel;

	private String msgPoints;
	private String msgNewRecord;
	private String msgMaxPoints;

	public GameOverLayer(GameScreen game) {
		this.game = game;

		initStageTree();
		initListeners();
		setVisible(false);
	}

	private void initStageTree() {
		this.colorLayer = new ColorLayer(new Color(0.16f, 0.40f, 0.70f, 0.4f));
		addActor(this.colorLayer);

		this.dialog = new WidgetGroup();
		this.dialog.setScale(0.0f);
		this.dialog.setSize(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT);
		this.dialog.setOrigin(640.0f, 360.0f);
		addActor(this.dialog);

		this.base = new Image(ImageManager.getInstance().ui.findRegion("layer-base"));
		this.base.setPosition(ScreenUtil.NORMALIZE_X(0.6f), ScreenUtil.NORMALIZE_Y(0.5f), Align.center);
		this.base.setColor(1, 1, 1, 0.9f);
		this.dialog.addActor(this.base);

		Image monkey = new Image(ImageManager.getInstance().monkeys.findRegion("monkey-3"));
		monkey.setPosition(ScreenUtil.NORMALIZE_X(0.06f), 0);
		this.dialog.addActor(monkey);

		this.btnReturn = UIFactory.returnButton();
		this.btnReturn.setPosition(ScreenUtil.NORMALIZE_X(0.45f), ScreenUtil.NORMALIZE_Y(0.35f), Align.center);
		this.dialog.addActor(this.btnReturn);

		this.btnRetry = UIFactory.retryButton();
		this.btnRetry.setPosition(ScreenUtil.NORMALIZE_X(0.75f), ScreenUtil.NORMALIZE_Y(0.35f), Align.center);
		this.dialog.addActor(this.btnRetry);

		String title_string = MessagesManager.getInstance().get(GameOverLayer.TITLE_KEY);
		TextLabel label = new TextLabel(title_string, FontStyle.MESSAGE_TITLE);
		label.setPosition(ScreenUtil.NORMALIZE_X(0.6f), ScreenUtil.NORMALIZE_Y(0.66f), Align.center);
		this.dialog.addActor(label);

		// Messages.
		MessagesManager mm = MessagesManager.getInstance();
		// The prefixes are cached here so setVisible and setNewRecord can rebuild the label text
		// without further lookups.
		this.msgPoints = mm.get("points");
		this.msgNewRecord = mm.get("newRecord");
		this.msgMaxPoints = mm.get("maxPoints");

		// New record.
		this.newRecordLabel = new TextLabel(this.msgNewRecord, FontStyle.NEW_RECORD);
		this.newRecordLabel.setPosition(ScreenUtil.NORMALIZE_X(0.6f), ScreenUtil.NORMALIZE_Y(0.5f), Align.center);
		this.dialog.addActor(this.newRecordLabel);

		// Max points.
		this.maxPointsLabel = new TextLabel(this.msgMaxPoints + " " + DataManager.getInstance().getPointsRecord());
		this.maxPointsLabel.setPosition(ScreenUtil.NORMALIZE_X(0.6f), ScreenUtil.NORMALIZE_Y(0.49f), Align.center);
		this.dialog.addActor(this.maxPointsLabel);

		// Points.
		pointsLabel = new TextLabel(this.msgPoints + " " + game.getPoints(), FontStyle.POINTS);
		pointsLabel.setPosition(ScreenUtil.NORMALIZE_X(0.6f), ScreenUtil.NORMALIZE_Y(0.55f), Align.center);
		dialog.addActor(pointsLabel);

		setSize(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT);
	}

	public void initListeners() {
		this.btnReturn.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Sound.
				SoundManager.getInstance().playClick();

				// Action.
				ScreenManager.getInstance().showScreen(ScreenEnum.MODE_SELECT);

				// Returning false leaves the touch unclaimed, as in the retry listener.
				return false;
			}
		});

		this.btnRetry.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Retry calls restart directly, with no click sound, unlike the return button.
				game.restart();

				return false;
			}
		});
	}

	@Override
	public void setVisible(boolean visible) {
		// Show/hide children.
		super.setVisible(visible);

		if (visible) {
			// Update points.
			pointsLabel.setText(msgPoints + " " + game.getPoints());
			pointsLabel.setPosition(ScreenUtil.NORMALIZE_X(0.6f), ScreenUtil.NORMALIZE_Y(0.55f), Align.center);

			// Action.
			this.dialog.addAction(Actions.sequence(Actions.scaleTo(1.10f, 1.10f, 0.30f), Actions.scaleTo(1, 1, 0.10f)));
		} else {
			this.dialog.setScale(0.0f);
		}
	}

	/**
	 * Shows exactly one of the two labels. When newRecord is false, the best score is reread from
	 * DataManager so it reflects any save made since construction; when it is true, the record
	 * label keeps its fixed text.
	 */
	public void setNewRecord(boolean newRecord) {
		this.newRecordLabel.setVisible(newRecord);
		this.maxPointsLabel.setVisible(!newRecord);
		if (!newRecord) {
			this.maxPointsLabel.setText(this.msgMaxPoints + " " + DataManager.getInstance().getPointsRecord());
			this.maxPointsLabel.setPosition(ScreenUtil.NORMALIZE_X(0.6f), ScreenUtil.NORMALIZE_Y(0.49f), Align.center);
		}
	}
}
