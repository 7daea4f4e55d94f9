package com.brilatra.mvm.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * A bar that shrinks from full width to zero over the given seconds. It notifies the listener once
 * when the time runs out.
 */
public class TimeBar extends Actor {

	// constants
	private static Color PRIMARY_COLOR = new Color(1f, 0f, 0.8f, 1f);
	private static Color SECONDARY_COLOR = new Color(0.4f, 0f, 0.5019608f, 1f);
	private static Color BORDER_COLOR = new Color(0.26666668f, 0f, 0.33333334f, 1f);

	// members
	private ITimeBarListener listener;
	private ShapeRenderer renderer;
	private long start_time;
	private long spent_time;
	private float bar_length;
	private float seconds;
	private boolean active;
	private boolean timeDone;

	/**
	 * Crea un timeBar para ser usado como contador de tiempo
	 */
	public TimeBar(ITimeBarListener listener, float seconds) {
		super();
		this.seconds = seconds;
		this.listener = listener;
		renderer = new ShapeRenderer();
	}

	/**
	 * empieza a contar el tiempo
	 */
	public void start() {
		active = true;
		// start_time is taken again on every call, so starting after a pause counts the full time
		// from zero.
		start_time = TimeUtils.millis();
	}

	/**
	 * para el contador
	 */
	public void pause() {
		active = false;
	}

	/**
	 * resetea el contador<br>
	 * note: un reseteo automaticamente lo pone en estado de pausa
	 */
	public void reset() {
		active = false;
		timeDone = false;
		start_time = 0;
		spent_time = 0;
	}

	/**
	 * resetea el timer con el tiempo especificado
	 */
	public void resetWithSeconds(float seconds) {
		this.seconds = seconds;
		reset();
	}

	/**
	 * libera el renderer
	 */
	public void dispose() {
		renderer.dispose();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// A Batch and a ShapeRenderer cannot draw at the same time, so the batch is ended here and
		// begun again before returning.
		batch.end();
		// shaperenderer
		renderer.begin(ShapeRenderer.ShapeType.Filled);
		// Copying the batch matrices puts the shapes in the same coordinates as the stage.
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());
		// draw border
		renderer.setColor(BORDER_COLOR);
		// The border extends 2 units past each side, so it is 4 wider and 4 taller than the actor.
		renderer.rect(getX() - 2, getY() - 2, getWidth() + 4, getHeight() + 4);
		// draw background
		renderer.setColor(SECONDARY_COLOR);
		renderer.rect(getX(), getY(), getWidth(), getHeight());
		// draw the main bar
		renderer.setColor(PRIMARY_COLOR);
		renderer.rect(getX(), getY(), bar_length, getHeight());
		renderer.end();

		batch.begin();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (active) {
			spent_time = TimeUtils.millis() - start_time;
			// timeDone makes the listener fire only once until reset(), even though act keeps
			// running past the limit.
			if (spent_time / 1000f >= seconds && !timeDone) {
				timeDone = true;
				listener.timeBarDone();
			}
			// Example: width 200, 10 seconds and 2.5 s spent gives 200 - 200 * 0.25 = 150.
			bar_length = getWidth() - getWidth()
					* ((spent_time / 1000f) / seconds);
			// Past the limit the formula goes negative, so the bar is held at zero.
			if (bar_length < 0) {
				bar_length = 0;
			}
		}
	}

}
