/*
 * Plays the real game through GameTestBase. Each test starts the game, steps frames, fires touches
 * and keys at actors found by their atlas region, and checks screens, layers, scores and stored
 * data. Rounds are timed by TimeUtils.millis, so tests move the test clock with advanceClock and
 * then step a frame for the game to notice. A replaced screen is disposed on the following frame,
 * which is why many presses are followed by a step. The ad handler and Play Games services are
 * Mockito mocks or null.
 */
package com.brilatra.mvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brilatra.mvm.ad.IActivityRequestHandler;
import com.brilatra.mvm.ad.IGoogleServicesApi;
import com.brilatra.mvm.enums.FontStyle;
import com.brilatra.mvm.enums.GameModeEnum;
import com.brilatra.mvm.enums.GameStatus;
import com.brilatra.mvm.enums.ScreenEnum;
import com.brilatra.mvm.layer.DoneLayer;
import com.brilatra.mvm.layer.GameOverLayer;
import com.brilatra.mvm.layer.QuestionLayer;
import com.brilatra.mvm.layer.StartLayer;
import com.brilatra.mvm.screen.AbstractScreen;
import com.brilatra.mvm.screen.GameScreen;
import com.brilatra.mvm.screen.MainMenuScreen;
import com.brilatra.mvm.screen.ModeSelectScreen;
import com.brilatra.mvm.screen.PlayGameServicesScreen;
import com.brilatra.mvm.screen.SplashScreen;
import com.brilatra.mvm.util.DataManager;
import com.brilatra.mvm.util.ImageManager;
import com.brilatra.mvm.util.MessagesManager;
import com.brilatra.mvm.util.ScreenManager;
import com.brilatra.mvm.util.SoundManager;

/**
 * One test a job, each played through the game as the program joins it.
 */
class GameJobsTest extends GameTestBase {

	private TextureAtlas ui() {
		return ImageManager.getInstance().ui;
	}

	/**
	 * The splash switches after 2 s of act time, so 2.5 s passes it. The extra 0.1 s frame runs
	 * the posted dispose of the splash and renders the main menu once.
	 */
	private void toMainMenu(IActivityRequestHandler ads, IGoogleServicesApi services) {
		start(ads, services);
		step(2.5f);
		step(0.1f);
	}

	/**
	 * Starts a round in the given mode from the mode screen: index 0, 1, 2 for easy, medium, hard.
	 */
	private GameScreen toRound(int mode) {
		// The mode screen is shown through ScreenManager directly and rendered for one frame. The
		// mode's play button is then picked by stage order among the buttons with the play-button
		// region.
		ScreenManager.getInstance().showScreen(ScreenEnum.MODE_SELECT);
		step(1f);
		press(buttons(ui(), "play-button").get(mode));
		// This frame disposes the mode screen and renders the new round.
		step(0.1f);
		return (GameScreen) screen();
	}

	/**
	 * Presses Start and lets the level's time run out, so the numbers are covered.
	 */
	private void playUntilCovered(GameScreen round) {
		press(button(ui(), "play-button"));
		step(0.1f);
		// getSeconds is the level's time, for example 10 at easy level 0, so the clock moves 10000
		// ms. The frame after lets the round see the elapsed time and cover the numbers.
		advanceClock((long) (round.getSeconds() * 1000));
		step(0.1f);
	}

	@Test
	void splashMovesOnToTheMainMenu() {
		start(null, null);
		AbstractScreen splash = screen();
		assertTrue(splash instanceof SplashScreen);

		// After 1 s the 2 s delay has not passed. The 1.5 s frame passes it, and the following
		// frame runs the posted dispose.
		step(1f);
		assertTrue(screen() instanceof SplashScreen);
		step(1.5f);
		step(0.1f);
		assertTrue(screen() instanceof MainMenuScreen);
		step(0.1f);
		// A disposed Stage clears its actors, so an empty actor list shows the splash was
		// disposed.
		assertEquals(0, splash.getActors().size, "the splash is disposed");
	}

	@Test
	void playOpensTheModeScreen() {
		toMainMenu(null, null);
		press(button(ui(), "play-button"));
		assertTrue(screen() instanceof ModeSelectScreen);
	}

	@Test
	void soundAndFxButtonsToggleTheStoredSettings() {
		toMainMenu(null, null);
		// Each press flips both the stored setting and SoundManager's flag, and a second press on
		// the same button restores the setting.
		press(button(ui(), "sound-off-button"));
		assertFalse(DataManager.getInstance().soundEnabled());
		assertFalse(SoundManager.getInstance().soundEnable);
		press(button(ui(), "sound-off-button"));
		assertTrue(DataManager.getInstance().soundEnabled());

		press(button(ui(), "fx-off-button"));
		assertFalse(DataManager.getInstance().fxEnabled());
		assertFalse(SoundManager.getInstance().fxEnable);
		press(button(ui(), "fx-off-button"));
		assertTrue(DataManager.getInstance().fxEnabled());
	}

	@Test
	void exitQuestionOpensClosesAndExits() {
		toMainMenu(null, null);
		press(button(ui(), "exit-button"));
		QuestionLayer question = find(screen().getRoot(), QuestionLayer.class).get(0);
		assertTrue(visible(question));
		assertTrue(shows(question, MessagesManager.getInstance().get("question_exit"), FontStyle.BLACK_32_C));

		// "No" removes the question layer from the stage rather than hiding it.
		press(button(ui(), "no-button"));
		assertNull(question.getParent());

		// BACKSPACE brings back the same layer instance, so the layer is reused, not rebuilt.
		key(Keys.BACKSPACE);
		assertTrue(visible(question));
		// "Yes" goes through disposeAndExit, so no screen remains and the exit call shows on the
		// spied Gdx.app.
		press(button(ui(), "yes-button"));
		assertNull(game.getScreen());
		verify(Gdx.app).exit();
	}

	@Test
	void modesStartRoundsOfTheirSizeAndBackReturns() {
		toMainMenu(null, null);
		// Easy, medium and hard place 5, 7 and 9 numbers, counted by numbers() once Start is
		// pressed.
		int[] sizes = { 5, 7, 9 };
		for (int mode = 0; mode < sizes.length; mode++) {
			toRound(mode);
			press(button(ui(), "play-button"));
			assertEquals(sizes[mode], numbers().length);
		}

		ScreenManager.getInstance().showScreen(ScreenEnum.MODE_SELECT);
		press(button(ui(), "back-button"));
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	void roundShowsTheTimeThenPlacesAndCoversTheNumbers() {
		toMainMenu(null, null);
		GameScreen round = toRound(0);
		StartLayer startLayer = find(round.getRoot(), StartLayer.class).get(0);
		// Easy level 0 announces 10 seconds, and no numbers exist until Start.
		assertTrue(shows(startLayer, MessagesManager.getInstance().get("time_message", "10"), FontStyle.START_MESSAGE));
		assertEquals(0, numbers().length);

		press(button(ui(), "play-button"));
		step(0.1f);
		assertNull(startLayer.getParent());
		Set<String> cells = new HashSet<String>();
		for (Image number : numbers()) {
			cells.add(number.getX() + "," + number.getY());
		}
		assertEquals(5, cells.size(), "each number has its own cell");

		// 9900 ms is 100 ms short of the 10 s, so the first number (index 0) still shows the face
		// for 1 and takes no taps.
		advanceClock(9900);
		step(0.1f);
		Image first = numbers()[0];
		assertEquals(ImageManager.getInstance().getNumberImage(1), ((TextureRegionDrawable) first.getDrawable()).getRegion());
		assertEquals(0, first.getListeners().size);

		// The last 100 ms reaches 10 s. Every number then shows a cover texture other than the
		// numbers atlas texture and gets one tap listener.
		advanceClock(100);
		step(0.1f);
		for (Image number : numbers()) {
			assertNotEquals(ImageManager.getInstance().numbers.getTextures().first(), cover(number), "covered");
			assertEquals(1, number.getListeners().size);
		}
		// Tapping index 0, the number 1, first scores 10.
		press(first);
		assertEquals(10, round.getPoints());
	}

	@Test
	void tappingInOrderScoresAndNextGivesLessTime() {
		toMainMenu(null, null);
		GameScreen round = toRound(0);
		playUntilCovered(round);
		Image[] numbers = numbers();
		Texture cover = cover(numbers[0]);
		// The n-th right tap adds 10·n, so the totals run 10, 10+20=30, 30+30=60, 100, 150.
		int[] points = { 10, 30, 60, 100, 150 };
		for (int i = 0; i < numbers.length; i++) {
			assertTrue(find(round.getRoot(), DoneLayer.class).isEmpty());
			press(numbers[i]);
			assertEquals(points[i], round.getPoints());
			if (i == 0) {
				// A quick second tap while the found number shrinks away.
				step(0.1f);
				Vector2 centre = numbers[0].localToStageCoordinates(new Vector2(numbers[0].getWidth() / 2, numbers[0].getHeight() / 2));
				// hit returns whatever actor lies at the first number's centre while it shrinks.
				// Pressing it must not count as a wrong tap.
				press(round.hit(centre.x, centre.y, true));
				assertNotEquals(GameStatus.GAME_OVER, round.getStatus());
			}
		}
		// Finding all five numbers opens the DoneLayer.
		assertTrue(visible(find(round.getRoot(), DoneLayer.class).get(0)));

		press(button(ui(), "next-button"));
		assertEquals(1, round.getLevel());
		// Next level: level 1 gets 9 s, one second less than level 0.
		assertEquals(9f, round.getSeconds());
		assertTrue(shows(round.getRoot(), MessagesManager.getInstance().get("time_message", "9"), FontStyle.START_MESSAGE));
		playUntilCovered(round);
		assertSame(cover, cover(numbers()[0]), "one cover texture for every round");
		press(numbers()[0]);
		// At level 1 the first tap is worth 20, so 150 + 20 = 170.
		assertEquals(170, round.getPoints(), "level 1 scores twice as much");

		ScreenManager.getInstance().showScreen(ScreenEnum.MODE_SELECT);
		step(0.1f);
		// libGDX sets a disposed texture's handle to 0, so the shared cover texture went with the
		// round's screen.
		assertEquals(0, cover.getTextureObjectHandle(), "disposed with the screen");
	}

	private static Texture cover(Image number) {
		return ((TextureRegionDrawable) number.getDrawable()).getRegion().getTexture();
	}

	@Test
	void wrongTapEndsTheGameAndRetryAsksForAds() {
		IActivityRequestHandler ads = mock(IActivityRequestHandler.class);
		toMainMenu(ads, null);
		GameScreen round = toRound(0);
		playUntilCovered(round);
		// The number 1 scores 10, then the number 3 is tapped before the number 2, which ends the
		// game.
		press(numbers()[0]);
		press(numbers()[2]);

		GameOverLayer gameOver = find(round.getRoot(), GameOverLayer.class).get(0);
		assertTrue(visible(gameOver));
		assertTrue(shows(gameOver, MessagesManager.getInstance().get("points") + " 10", FontStyle.POINTS));
		assertTrue(shows(gameOver, MessagesManager.getInstance().get("newRecord"), FontStyle.NEW_RECORD));
		// 10 beats the reset record of 0, so it is stored and "new record" is shown.
		assertEquals(10, DataManager.getInstance().getPointsRecord());
		step(0.1f);
		// After a frame the wrong number shows its face (index 2, the number 3) and takes no more
		// taps.
		assertEquals(ImageManager.getInstance().getNumberImage(3), ((TextureRegionDrawable) numbers()[2].getDrawable()).getRegion());
		assertEquals(0, numbers()[2].getListeners().size, "the numbers take no more taps");

		InOrder adOrder = inOrder(ads);
		// The first retry only prepares an interstitial and shows none. Level and points go back
		// to 0.
		press(button(ui(), "retry-button"));
		adOrder.verify(ads).prepareInterstitial();
		verify(ads, never()).showInterstitialAd();
		assertEquals(0, round.getLevel());
		assertEquals(0, round.getPoints());

		// A game lost with no points keeps the stored record and shows it.
		playUntilCovered(round);
		press(numbers()[1]);
		assertFalse(shows(gameOver, MessagesManager.getInstance().get("newRecord"), FontStyle.NEW_RECORD));
		assertTrue(shows(gameOver, MessagesManager.getInstance().get("maxPoints") + " 10", FontStyle.BLACK_32_C));
		// The second retry shows the ad, and InOrder checks that this comes after the first
		// retry's prepare call.
		press(button(ui(), "retry-button"));
		adOrder.verify(ads).showInterstitialAd();

		playUntilCovered(round);
		press(numbers()[1]);
		// "Return" leaves the round for the mode screen.
		press(button(ui(), "return-button"));
		assertTrue(screen() instanceof ModeSelectScreen);
	}

	@Test
	void escapeInARoundEndsTheApplication() {
		toMainMenu(null, null);
		toRound(0);
		key(Keys.ESCAPE);
		// ESCAPE only posts the exit. The next step runs it through disposeAndExit.
		assertNotNull(game.getScreen(), "the exit waits for the next frame");
		step(0.1f);
		assertNull(game.getScreen());
		verify(Gdx.app).exit();
	}

	@Test
	void playGamesScreenFollowsTheSignInState() {
		IGoogleServicesApi services = mock(IGoogleServicesApi.class);
		toMainMenu(null, services);
		press(button(ui(), "play-game-button"));
		assertTrue(screen() instanceof PlayGameServicesScreen);
		TextureAtlas playGames = ImageManager.getInstance().playGamesUI;
		// While signed out, only the sign-in button exists.
		assertEquals(1, buttons(playGames, "btn_signin_base").size());
		assertTrue(buttons(playGames, "btn_signout").isEmpty());

		press(button(playGames, "btn_signin_base"));
		verify(services).signIn();
		// Stubbing isSignedIn and calling updateUI follows the path the services take after a
		// sign-in. The screen then offers achievements and sign-out instead of sign-in.
		when(services.isSignedIn()).thenReturn(true);
		game.updateUI();
		assertTrue(buttons(playGames, "btn_signin_base").isEmpty());
		press(button(playGames, "btn_see_achievements_base"));
		verify(services).showAchievements();
		press(button(playGames, "btn_signout"));
		verify(services).signOut();

		press(button(ui(), "back-button"));
		assertTrue(screen() instanceof MainMenuScreen);
		press(button(ui(), "play-game-button"));
		// BACKSPACE leaves the Play Games screen just as the back button does.
		key(Keys.BACKSPACE);
		assertTrue(screen() instanceof MainMenuScreen);
	}
}
