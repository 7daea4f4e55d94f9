/*
 * Checks the rules beneath the screens: the points record, the stored sound, fx and sign-in
 * preferences and their reset, achievement lookup by code, TimeBar's timing and drawing, the time
 * table per level, ImageManager's per-name texture cache, and message formatting. Extending
 * GameTestBase gives these tests the headless backend, the test clock that drives TimeBar, and
 * preferences reset before each test.
 */
package com.brilatra.mvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brilatra.mvm.actor.ITimeBarListener;
import com.brilatra.mvm.actor.TimeBar;
import com.brilatra.mvm.enums.AchievementsEnum;
import com.brilatra.mvm.enums.GameModeEnum;
import com.brilatra.mvm.enums.ScreenEnum;
import com.brilatra.mvm.screen.GameScreen;
import com.brilatra.mvm.util.DataManager;
import com.brilatra.mvm.util.ImageManager;
import com.brilatra.mvm.util.MessagesManager;
import com.brilatra.mvm.util.ScreenManager;

/**
 * The rules that the jobs rest on.
 */
class RulesTest extends GameTestBase {

	/**
	 * This is the same singleton that GameTestBase resets before each test.
	 */
	private final DataManager data = DataManager.getInstance();

	/**
	 * Opens the preferences file DataManager writes, so the tests can read the stored keys
	 * directly.
	 */
	private Preferences preferences() {
		return Gdx.app.getPreferences("com.brilatra.monkeyvisualmemory.preferences");
	}

	@Test
	void pointsRecordIsStoredOnlyWhenStrictlyHigher() {
		// With the record reset to 0, setting 0 is refused and 100 is stored. Setting 100 again,
		// or 50, is refused, so the record stays 100.
		assertFalse(data.setPointsRecord(0));
		assertTrue(data.setPointsRecord(100));
		assertFalse(data.setPointsRecord(100));
		assertFalse(data.setPointsRecord(50));
		assertEquals(100, data.getPointsRecord());
	}

	@Test
	void soundAndFxDefaultToOnAndAreStoredInverted() {
		assertTrue(data.soundEnabled());
		assertTrue(data.fxEnabled());
		data.setSoundEnabled(false);
		data.setFxEnabled(true);
		// Sound off is stored as DISABLE_SOUND true. Fx on is stored as DISABLE_FX false; reading
		// it with a default of true makes a missing key fail the check.
		assertTrue(preferences().getBoolean("DISABLE_SOUND"));
		assertFalse(preferences().getBoolean("DISABLE_FX", true));
		assertFalse(data.soundEnabled());
	}

	@Test
	void resetAllClearsTheListedKeysOnly() {
		// A key outside DataManager's list must survive resetAll.
		preferences().putString("OTHER", "kept");
		data.setPointsRecord(5);
		data.setFxEnabled(false);
		data.setAutoSignIn(false);
		data.resetAll();
		// After the reset: record 0, fx on and auto sign-in on.
		assertEquals(0, data.getPointsRecord());
		assertTrue(data.fxEnabled());
		assertTrue(data.isAutoSignIn());
		assertEquals("kept", preferences().getString("OTHER"));
	}

	@Test
	void achievementsAreFoundByTheirOwnCode() {
		for (AchievementsEnum achievement : AchievementsEnum.values()) {
			// Every code leads back to its own constant, and an unknown code gives null.
			assertSame(achievement, AchievementsEnum.getAchievementByCode(achievement.getAchievementCode()));
		}
		assertNull(AchievementsEnum.getAchievementByCode("unknown"));
	}

	@Test
	void timeBarFiresOnceShrinksToZeroAndRearms() {
		ITimeBarListener listener = mock(ITimeBarListener.class);
		TimeBar bar;
		ShapeRenderer renderer;
		// The ShapeRenderer that TimeBar builds is replaced by a mock, so drawing needs no GL and
		// its rect calls can be captured.
		try (MockedConstruction<ShapeRenderer> shapes = mockConstruction(ShapeRenderer.class)) {
			bar = new TimeBar(listener, 2);
			renderer = shapes.constructed().get(0);
		}
		bar.setSize(200, 20);
		// A 2 s bar 200 wide: after 500 ms a quarter of the time is used, so 200 × (1 − 0.5/2) =
		// 150.
		bar.start();
		advanceClock(500);
		bar.act(0.5f);
		assertEquals(150f, drawnLength(bar, renderer));

		// 2000 ms in total reaches the 2 s limit. The further 3000 ms must not fire the listener
		// again, and the length stays clamped at 0.
		advanceClock(1500);
		bar.act(1.5f);
		advanceClock(3000);
		bar.act(3f);
		verify(listener, times(1)).timeBarDone();
		assertEquals(0f, drawnLength(bar, renderer));

		// reset and then start arm the bar again, so another full 2 s fires a second time.
		bar.reset();
		bar.start();
		advanceClock(2000);
		bar.act(2f);
		verify(listener, times(2)).timeBarDone();
	}

	private float drawnLength(TimeBar bar, ShapeRenderer renderer) {
		// Earlier draws are cleared so that only this draw's three rect calls are counted.
		clearInvocations(renderer);
		bar.draw(mock(Batch.class), 1);
		ArgumentCaptor<Float> widths = ArgumentCaptor.forClass(Float.class);
		// Border, background, then the bar itself.
		verify(renderer, times(3)).rect(anyFloat(), anyFloat(), widths.capture(), anyFloat());
		return widths.getAllValues().get(2);
	}

	@Test
	void timePerLevelFollowsTheTableAndKeepsItsLastEntry() {
		start(null, null);
		// The mode reaches the screen through showScreen's parameters. getSeconds and goNextLevel
		// are called directly, with no frames rendered.
		ScreenManager.getInstance().showScreen(ScreenEnum.GAME_SCREEN, GameModeEnum.EASY);
		GameScreen round = (GameScreen) screen();
		// The time drops by 1 s a level from 10 to 1, then 0.5 twice, 0.25 three times, and 0.15
		// from level 15 on. The repeated 0.15 shows the last entry holds for higher levels.
		float[] seconds = { 10f, 9f, 8f, 7f, 6f, 5f, 4f, 3f, 2f, 1f, 0.5f, 0.5f, 0.25f, 0.25f, 0.25f, 0.15f, 0.15f, 0.15f };
		for (int level = 0; level < seconds.length; level++) {
			assertEquals(seconds[level], round.getSeconds(), "level " + level);
			round.goNextLevel();
		}
	}

	@Test
	void levelTexturesAreKeptByNameAndReplacedOnANewName() {
		start(null, null);
		ImageManager images = ImageManager.getInstance();
		List<Function<String, Texture>> getters = Arrays.<Function<String, Texture>>asList(images::getBackgroundTexture,
				images::getForegroundTexture, images::getHardnessTexture);
		for (Function<String, Texture> getter : getters) {
			// The same name gives the same texture. A new name disposes the old one (handle 0) and
			// loads another, whose handle is nonzero under the mocked glGenTexture.
			Texture first = getter.apply("img/title.png");
			assertSame(first, getter.apply("img/title.png"));
			Texture second = getter.apply("img/tapa.png");
			assertNotSame(first, second);
			assertEquals(0, first.getTextureObjectHandle(), "the old texture is disposed");
			assertNotEquals(0, second.getTextureObjectHandle());
		}
	}

	@Test
	void timeMessageTakesTheSeconds() {
		// No game is started in this test, so the messages are loaded here. The argument fills the
		// {0} placeholder.
		MessagesManager.getInstance().initialize();
		String message = MessagesManager.getInstance().get("time_message", "7");
		assertTrue(message.contains("7"));
		assertFalse(message.contains("{0}"));
	}
}
