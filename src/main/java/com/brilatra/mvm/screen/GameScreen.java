/*
 * Runs the memory game round by round. reset picks the show time for the current level, clears the
 * old number images and layers, and places numbers on distinct grid cells. It then builds images
 * showing 1..numbers and puts the start layer on stage. startGame adds the images and starts the
 * time bar. When the bar ends, timeBarDone covers every image and attaches one shared
 * NumberInputListener, whose taps drive setStatus to DONE or GAME_OVER. restart and goNextLevel
 * change level and points, then call reset again. buildStage must have run before reset or
 * setPoints, because they use the time bar, layers and label it creates.
 */
package com.brilatra.mvm.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.brilatra.mvm.MonkeyVisualMemoryGame;
import com.brilatra.mvm.actor.ITimeBarListener;
import com.brilatra.mvm.actor.TextLabel;
import com.brilatra.mvm.actor.TimeBar;
import com.brilatra.mvm.enums.FontStyle;
import com.brilatra.mvm.enums.GameModeEnum;
import com.brilatra.mvm.enums.GameStatus;
import com.brilatra.mvm.factory.ListenerFactory;
import com.brilatra.mvm.factory.UIFactory;
import com.brilatra.mvm.layer.ColorLayer;
import com.brilatra.mvm.layer.DoneLayer;
import com.brilatra.mvm.layer.GameOverLayer;
import com.brilatra.mvm.layer.StartLayer;
import com.brilatra.mvm.util.DataManager;
import com.brilatra.mvm.util.ImageManager;
import com.brilatra.mvm.util.MessagesManager;
import com.brilatra.mvm.util.ScreenManager;
import com.brilatra.mvm.util.ScreenUtil;

/**
 * Main play screen. Each round places {@code numbers} images on a grid. When the time bar runs out,
 * timeBarDone covers them, and the player must tap them in ascending order.
 */
public class GameScreen extends AbstractScreen implements ITimeBarListener {
	/**
	 * MathUtils.random(int) includes its bound, so the grid is 10 by 5 cells, which is 50 in all.
	 * A cell's centre is at (x * CELL_W + 64, y * CELL_H + 60).
	 */
	private static final int MAX_X_CELL = 9;
	private static final int MAX_Y_CELL = 4;
	private static final float CELL_W = 128;
	private static final float CELL_H = 120;
	
	private int numbers = 5;
	/**
	 * Show time in seconds, indexed by level. Levels past the last entry keep using 0.15 s (see
	 * reset).
	 */
	private float[] secondsPerLevel = new float[]{ 10f, 9f, 8f, 7f, 6f, 5f, 4f, 3f, 2f, 1f, 0.5f, 0.5f, 0.25f, 0.25f, 0.25f, 0.15f};
	
	private TimeBar timeBar;
	private Texture coverTexture;
	private Image[] numberButtons;
	private TextLabel pointsLabel;
	
	private ColorLayer blackLayer;
	private DoneLayer doneLayer;
	private GameOverLayer gameOverLayer;
	private StartLayer startLayer;
	
	private Vector2[] positions;
	
	private int level;
	private int points;
	private float currentSeconds = secondsPerLevel[0];
	private String pointsMessage;

	private GameModeEnum mode;
	
	private GameStatus status;


	/**
	 * Counts restarts. Its value mod 3 decides whether restart prepares an interstitial, shows
	 * one, or does neither.
	 */
	private int game_count_for_ads;
	
	/**
	 * The mode's count replaces the default of 5 before any round is built.
	 */
	public GameScreen(GameModeEnum mode) {
		super();
		this.mode = mode;
		this.status = GameStatus.STOPPED;
		this.numbers = mode.getNumbers();
		this.game_count_for_ads = 0;
		
	}
	@Override
	public void buildStage() {
		Image img = new Image(ImageManager.getInstance().background);
		addActor(img);
		
		blackLayer = new ColorLayer(new Color(0.13f, 0.04f, 0.157f, 0.25f));
		timeBar = new TimeBar(this, 12);
		timeBar.setSize(960, 20);
		timeBar.setPosition(ScreenUtil.NORMALIZE_X(0.5f), ScreenUtil.NORMALIZE_Y(0.9f), Align.center);
		addActor(timeBar);
		coverTexture = new Texture("img/tapa.png");
		pointsMessage = MessagesManager.getInstance().get("points");
		pointsLabel = new TextLabel(pointsMessage + " " + points, FontStyle.POINTS);
		pointsLabel.setPosition(ScreenUtil.NORMALIZE_X(0.02f), ScreenUtil.NORMALIZE_Y(0.95f));
		addActor(pointsLabel);
		
		addListener(ListenerFactory.exitAtESC());
		
		doneLayer = new DoneLayer();
		
		startLayer = new StartLayer(this);
		
		gameOverLayer = new GameOverLayer(this);
	}
	
	@Override
	public void show() {
		super.show();
		reset();
	}

	public GameStatus getStatus() {
		return status;
	}
	
	/**
	 * Only GAME_OVER and DONE change the stage; any other status is just stored. On GAME_OVER,
	 * DataManager stores the points and reports whether they are a new record, and the numbers are
	 * uncovered before the layer appears.
	 */
	public void setStatus(GameStatus status) {
		Gdx.app.debug("GameScreen", "staus change from " + this.status + " to " + status);
		this.status = status;
		
		if (status.equals(GameStatus.GAME_OVER)) {
			boolean isNewRecord = DataManager.getInstance().setPointsRecord(points);
			gameOverLayer.setNewRecord(isNewRecord);
			showNumbersAtGameOver();
			addActor(gameOverLayer);
			gameOverLayer.setVisible(true);
		}
		else if (status.equals(GameStatus.DONE)) {
			doneLayer.prepareMessages();
			addActor(doneLayer);
			doneLayer.setVisible(true);
		}
	}
	
	/**
	 * The counter is checked before it is incremented. Restarts 0, 3, 6… prepare an ad, restarts
	 * 1, 4, 7… show it, and restarts 2, 5… do neither.
	 */
	public void restart() {
		level = 0;
		setPoints(0);
		
		if (game_count_for_ads % 3 == 0) {
			MonkeyVisualMemoryGame game = ScreenManager.getInstance().getGame(); 
			if (game != null && game.getActivityRequestHandler() != null) {
				game.getActivityRequestHandler().prepareInterstitial();
			}
		}
		else if (game_count_for_ads % 3 == 1) {
			MonkeyVisualMemoryGame game = ScreenManager.getInstance().getGame(); 
			if (game != null && game.getActivityRequestHandler() != null) {
				game.getActivityRequestHandler().showInterstitialAd();
			}
		}
		game_count_for_ads++;
		
		reset();
	}	
	
	public void goNextLevel() {
		level++;
		
		reset();
	}

	private void reset() {
		// Clamps the index. For example, level 20 with 16 entries uses index 15, so each later
		// level gets 0.15 s.
		int index = (level >= secondsPerLevel.length) ? (secondsPerLevel.length - 1) : level;
		currentSeconds = secondsPerLevel[index];		
		timeBar.reset();
		clearScreen();
		// Positions must exist before the images, because generateNumberImages reads positions[i].
		generateNumberPositions();
		generateNumberImages();
		showStartLayer();
	}

	private void clearScreen() {
		// Hidden before removal, so each layer pops in again from zero the next time it shows.
		doneLayer.setVisible(false);
		gameOverLayer.setVisible(false);
		doneLayer.remove();
		gameOverLayer.remove();
		
		if (numberButtons != null) {
			for (Image number : numberButtons) {
				// remove returns false when the image never reached the stage, as happens when
				// startGame did not run for that round.
				boolean is_removed = number.remove();
				Gdx.app.debug("GameScreen", "Removing number "+number.getUserObject()+": " +is_removed);
			}
		}
	}	

	private void showStartLayer() {
		startLayer.setTime(currentSeconds);
		addActor(startLayer); 
	}
	
	/**
	 * Picks random cells and retries on collision until each number has a free cell. This only
	 * ends if numbers is 50 or less, and retries grow as the grid fills.
	 */
	private void generateNumberPositions() {
		positions = new Vector2[numbers];		
		for (int i = 0; i < positions.length; i++) {
			
			boolean done = false;
			while(!done) {
				// Generate a new random position
				int rand_x = MathUtils.random(MAX_X_CELL);
				int rand_y = MathUtils.random(MAX_Y_CELL);
				
				// Check if another number is in the same position
				done = true;
				// Only the i cells already chosen are compared, since later slots are still null.
				for(int j = 0; j < i; j++) {
					if (rand_x == positions[j].x && rand_y == positions[j].y) {
						// The position is already used. Cancel position save and try again.
						done = false;
						break;
					}
				}
				
				// Check if we have the new position free
				if (done) {
					// Save new position
					positions[i] = new Vector2(rand_x, rand_y);
				}
			}
		}
	}
	
	private void generateNumberImages() {
		numberButtons = new Image[numbers];
		for (int i = 0; i < numbers; i++) {
			// The image shows i+1 but carries the zero-based id i, which NumberInputListener
			// compares against its expected number.
			numberButtons[i] = UIFactory.getNumberImage(i+1);
			// Set the image ID: [0, numbers - 1]
			numberButtons[i].setUserObject(i);
			// For example, cell (2, 3) is centred at (2*128+64, 3*120+60) = (320, 420).
			numberButtons[i].setPosition(positions[i].x * CELL_W + (CELL_W/2), positions[i].y * CELL_H + (CELL_H/2), Align.center);
		}
	}
	
	private void addNumberImages() {
		for (Image number : numberButtons) addActor(number);
	}
	
	public void startGame() {
		// The images join the stage only here, so they stay off screen while the start layer is
		// shown.
		addNumberImages();
		timeBar.resetWithSeconds(currentSeconds);
		timeBar.start();
	}
	
	private void showNumbersAtGameOver() {
		// The swap runs at the start of the next frame through postRunnable, not inside the
		// current touch handling. Each image gets its number drawable back, and clearListeners
		// drops the tap listener so further taps do nothing.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < numberButtons.length; i++)  {
					Image number = numberButtons[i];
					number.setDrawable(new TextureRegionDrawable(ImageManager.getInstance().getNumberImage(i+1)));
					number.clearListeners();
				}
			}
		});
	}
	
	@Override
	public void timeBarDone() {
		// One drawable and one listener are shared by every image. That way the listener's
		// expected-number counter is common to the whole round.
		TextureRegionDrawable tex = new TextureRegionDrawable(new TextureRegion(coverTexture));
		InputListener listener = new NumberInputListener(this);
		for (Image number : numberButtons) {
			number.setDrawable(tex);
			number.addListener(listener);
		}
	}

	@Override
	public void dispose() {
		// This screen disposes the cover texture and the time bar's renderer it made in buildStage.
		coverTexture.dispose();
		timeBar.dispose();
		super.dispose();
	}

	public float getSeconds() {
		return currentSeconds;
	}
	
	public int getMaxNumber() {
		return numbers;
	}

	public int getLevel() {
		return level;
	}

	public int getPoints() {
		return points;
	}

	/**
	 * The label is rebuilt from the message fetched in buildStage, so this needs buildStage to
	 * have run.
	 */
	public void setPoints(int points) {
		this.points = points;		
		this.pointsLabel.setText(pointsMessage + " " + points);		
	}
}
