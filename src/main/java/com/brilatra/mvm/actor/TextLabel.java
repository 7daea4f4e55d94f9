package com.brilatra.mvm.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brilatra.mvm.enums.FontStyle;
import com.brilatra.mvm.factory.FontFactory;

/**
 * Clase para crear un label con un estilo en especifico<br>
 * <b>note:</b> El tamaño del texto es calculado antes de ser dibujado
 * 
 */
public class TextLabel extends Actor {

	/**
	 * Texto a dibujar
	 */
	private String text;
	/**
	 * tipo de fuente a usar
	 */
	private BitmapFont font;
	/**
	 * glyphLayOut usado para calcular el ancho y alto del texto
	 */
	private GlyphLayout glyphLayout;
	/**
	 * alineación del texto
	 */
	private int hAligment;

	/**
	 * creates a TextLabel with default style.
	 * 
	 * @param text
	 *            Text to draw.
	 */
	public TextLabel(String text) {
		this(text, FontStyle.BLACK_32_C);
	}

	/**
	 * creates a TextLabel and sets the text and style.
	 * 
	 * @param text
	 *            Text to draw.
	 * @param style
	 *            Style for render text.
	 */
	public TextLabel(String text, FontStyle style) {
		// The layout must exist before setText and setStyle, because both of them call
		// calculeSize, which writes into it.
		glyphLayout = new GlyphLayout();
		setText(text);
		setStyle(style);
	}

	/**
	 * Sets the style to be used for draw the text<br>
	 * <b>Note:</b> The style changes also the alingment for render the text
	 * 
	 * @param style
	 *            Style to use
	 */
	public void setStyle(FontStyle style) {
		font = FontFactory.getInstance().getFont(style);
		hAligment = style.getAligment();
		calculeSize();
	}

	/**
	 * Sets the text to be rendered
	 * 
	 * @param text
	 *            Text to draw
	 */
	public void setText(String text) {
		this.text = text;
		calculeSize();
	}

	/**
	 * calcula el tamaño ocupado para dibujar el texto
	 */
	private void calculeSize() {
		// During construction, setText runs before setStyle, so font is still null on that first
		// call. The size is computed when the style is set. A null text skips sizing and keeps the
		// previous size.
		if (font != null && text != null) {
			glyphLayout.setText(font, text);
			setSize(glyphLayout.width, glyphLayout.height);
			// Laid out again with the style's alignment within the label's width.
			glyphLayout.setText(font, text, font.getColor(), getWidth(), hAligment, false);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// BitmapFont draws from the top of the text, so adding the layout height makes getY() the
		// bottom edge of the label.
		font.draw(batch, glyphLayout, getX(), getY() + glyphLayout.height);
	}

}
