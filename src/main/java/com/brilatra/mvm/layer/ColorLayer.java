/*
 * Scene2D actor that fills its bounds, set to the whole screen, with a translucent colour drawn by
 * its own ShapeRenderer. The dialog layers place it under their content to dim what lies behind.
 */
package com.brilatra.mvm.layer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brilatra.mvm.util.Constants;

public class ColorLayer extends Actor {

	private ShapeRenderer renderer;
	private Color layerColor;

	public ColorLayer(Color layerColor) {
		this.layerColor = layerColor;
		this.renderer = new ShapeRenderer();

		setPosition(0, 0);
		setSize(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The sprite batch is ended because a ShapeRenderer cannot draw while the batch is active.
		// It is begun again at the end so that later actors keep drawing through it.
		batch.end();

		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		// Copying the batch matrices keeps the rectangle in the same camera and parent transform
		// as the sibling actors.
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());
		renderer.translate(getX(), getY(), 0);

		renderer.begin(ShapeType.Filled);
		// Final alpha is the product of the layer colour's alpha, the parent alpha and this
		// actor's own colour alpha. For example, 0.4 × 1.0 × 0.5 = 0.2 while a fade action has
		// halved the actor alpha.
		renderer.setColor(layerColor.r, layerColor.g, layerColor.b, layerColor.a * parentAlpha * super.getColor().a);
		renderer.rect(getX(), getY(), getWidth(), getHeight());
		renderer.end();

		batch.begin();
	}

	@Override
	public void clear() {
		// Frees the renderer's resources. The renderer is never recreated, so this layer must not
		// be drawn after clear.
		renderer.dispose();
		super.clear();
	}

}
