/*
 * Shared harness for the game tests. One HeadlessApplication is built per JVM with no loop of its
 * own. Gdx.app is a Mockito spy so exit can be verified, and GL is a mock that answers just enough
 * for shaders, programs and textures to be created. Before each test the stored data is reset and
 * TimeUtils.millis is routed to a field that advanceClock moves. step runs posted runnables and
 * then renders the running screen. The helpers find actors by type, atlas region or user object,
 * fire touchDown events, and judge labels by their size.
 */
package com.brilatra.mvm;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.mockito.MockedStatic;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.TimeUtils;
import com.brilatra.mvm.actor.TextLabel;
import com.brilatra.mvm.ad.IActivityRequestHandler;
import com.brilatra.mvm.ad.IGoogleServicesApi;
import com.brilatra.mvm.enums.FontStyle;
import com.brilatra.mvm.screen.AbstractScreen;
import com.brilatra.mvm.util.DataManager;
import com.brilatra.mvm.util.ScreenManager;

/**
 * Runs the game on libGDX's headless backend with a mocked GL, driven from the test thread: input
 * is fired at the real actors, posted runnables run at each step, and a test clock stands in for
 * TimeUtils.millis.
 */
public abstract class GameTestBase {

	/**
	 * The backend is static so it is built once; later test classes return early from
	 * startBackend.
	 */
	private static HeadlessApplication app;

	protected MonkeyVisualMemoryGame game;
	private MockedStatic<TimeUtils> clock;
	private long now = 1000000;

	@BeforeAll
	static void startBackend() {
		if (app != null) {
			return;
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// No loop of its own: the test thread drives the game.
		config.updatesPerSecond = -1;
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		// The spy records calls such as exit, so tests can verify them.
		Gdx.app = spy(app);

		GL20 gl = mock(GL20.class);
		// Nonzero ids let shaders, programs and textures be created. Live textures therefore
		// report handle 1, and disposed ones 0.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		// Only the compile and link status queries report success, so shaders compile and programs
		// link.
		doAnswer(status(GL20.GL_COMPILE_STATUS)).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(status(GL20.GL_LINK_STATUS)).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
	}

	private static Answer<Void> status(final int success) {
		return invocation -> {
			// Argument 1 is the queried parameter and argument 2 the IntBuffer the result is
			// written to.
			int pname = invocation.getArgument(1);
			invocation.<IntBuffer>getArgument(2).put(0, pname == success ? 1 : 0);
			return null;
		};
	}

	@BeforeEach
	void resetState() {
		// Clearing earlier calls makes verify(Gdx.app).exit() see only this test's calls.
		clearInvocations(Gdx.app);
		// Preferences live on in the JVM between tests, so the stored settings are put back to
		// their defaults.
		DataManager.getInstance().resetAll();
		// CALLS_REAL_METHODS keeps TimeUtils' other methods real, and only millis reads the field.
		// A static mock binds to the current thread, so the game has to run on the test thread.
		clock = mockStatic(TimeUtils.class, CALLS_REAL_METHODS);
		clock.when(TimeUtils::millis).thenAnswer(invocation -> now);
	}

	@AfterEach
	void stopGame() {
		// A test that already exited leaves no screen, so disposeAndExit is not run twice.
		if (game != null && game.getScreen() != null) {
			game.disposeAndExit();
		}
		// This runs any dispose posted by the last screen swap before the clock mock is closed.
		app.executeRunnables();
		clock.close();
	}

	protected void start(IActivityRequestHandler ads, IGoogleServicesApi services) {
		game = new MonkeyVisualMemoryGame(ads, services);
		game.create();
	}

	protected AbstractScreen screen() {
		return ScreenManager.getInstance().runningScreen();
	}

	/**
	 * One frame as the backend runs it: the posted runnables, then the running screen.
	 */
	protected void step(float seconds) {
		app.executeRunnables();
		if (screen() != null) {
			screen().render(seconds);
		}
	}

	protected void advanceClock(long millis) {
		now += millis;
	}

	/**
	 * Searches depth-first. A Group of the asked type is added before its own matching children.
	 */
	protected static <T extends Actor> List<T> find(Group group, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor)) {
				found.add(type.cast(actor));
			}
			if (actor instanceof Group) {
				found.addAll(find((Group) actor, type));
			}
		}
		return found;
	}

	/**
	 * The running screen's image buttons that show the given atlas region, in stage order.
	 */
	protected List<ImageButton> buttons(TextureAtlas atlas, String region) {
		List<ImageButton> found = new ArrayList<ImageButton>();
		for (ImageButton button : find(screen().getRoot(), ImageButton.class)) {
			// Matching is by object identity with the region findRegion returns, so only buttons
			// whose up image wraps that exact region are found.
			if (((TextureRegionDrawable) button.getStyle().imageUp).getRegion() == atlas.findRegion(region)) {
				found.add(button);
			}
		}
		return found;
	}

	protected ImageButton button(TextureAtlas atlas, String region) {
		// get(0) throws when no button matches, which fails the test.
		return buttons(atlas, region).get(0);
	}

	/**
	 * The round's number images, by their index.
	 */
	protected Image[] numbers() {
		List<Image> images = new ArrayList<Image>();
		for (Image image : find(screen().getRoot(), Image.class)) {
			// Number images are told apart by an Integer user object, their index from 0.
			if (image.getUserObject() instanceof Integer) {
				images.add(image);
			}
		}
		Image[] sorted = new Image[images.size()];
		for (Image image : images) {
			// Each image is placed at its own index, so the indices must run from 0 to count − 1.
			sorted[(Integer) image.getUserObject()] = image;
		}
		return sorted;
	}

	protected static void press(Actor actor) {
		InputEvent event = new InputEvent();
		event.setType(InputEvent.Type.touchDown);
		// Only touchDown is fired, with no coordinates. fire delivers the event to the actor's
		// listeners and bubbles it up to its ancestors.
		actor.fire(event);
	}

	protected void key(int keycode) {
		// Keys go to the stage, which hands them to its keyboard focus or, when there is none, to
		// its root.
		screen().keyDown(keycode);
		screen().keyUp(keycode);
	}

	/**
	 * Whether a visible label in the group shows the text, told by its size in that style.
	 */
	protected static boolean shows(Group group, String text, FontStyle style) {
		// A label matches when its width and height equal those of a label built with the same
		// text and style, so another text of the same measured size would also match.
		TextLabel expected = new TextLabel(text, style);
		for (TextLabel label : find(group, TextLabel.class)) {
			if (visible(label) && label.getWidth() == expected.getWidth() && label.getHeight() == expected.getHeight()) {
				return true;
			}
		}
		return false;
	}

	protected static boolean visible(Actor actor) {
		for (Actor a = actor; a != null; a = a.getParent()) {
			if (!a.isVisible()) {
				return false;
			}
		}
		// Every ancestor must be visible and the actor must still be on a stage, so a removed
		// layer counts as not visible.
		return actor.getStage() != null;
	}
}
