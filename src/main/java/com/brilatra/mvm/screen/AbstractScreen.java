/*
 * Base of every screen: each is a scene2d Stage on the viewport from ScreenUtil, and also a libGDX
 * Screen. Each frame the game clears the screen to black, then acts and draws the stage. show
 * makes the stage the input processor, which is how touches and keys reach the screen's actors.
 */
package com.brilatra.mvm.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.brilatra.mvm.util.ScreenUtil;

/**
 * Base of every screen: a stage on the game's stretch viewport that the game renders as a screen.
 */
public abstract class AbstractScreen extends Stage implements Screen {

	protected AbstractScreen() {
		super(ScreenUtil.createViewport());
	}

	/**
	 * Adds the screen's actors and listeners. ScreenManager calls it once, before show.
	 */
	public abstract void buildStage();

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		act(delta);
		draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true centres the camera on the world, so the stage stays placed after a window
		// resize.
		getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}
}
