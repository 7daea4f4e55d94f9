/*
 * Turns one TrueType file into BitmapFonts, one per FontStyle, taking the size, colour, border
 * width and border colour from the style. initialize must run before the first getFont, since it
 * opens the generator. Fonts are cached in an EnumMap, so repeated requests for a style share one
 * BitmapFont, and dispose frees every cached font and then the generator.
 */
package com.brilatra.mvm.factory;

import java.util.EnumMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.brilatra.mvm.enums.FontStyle;

/**
 * Builds the font of each FontStyle from the game's TrueType file. Each font is made on its first
 * request and kept until dispose.
 */
public class FontFactory {

	private static final String FONT_FILE = "fonts/DejaVuSans-Bold.ttf";

	// Singleton: unique instance
	private static FontFactory instance;

	private FreeTypeFontGenerator generator;
	private Map<FontStyle, BitmapFont> fonts = new EnumMap<FontStyle, BitmapFont>(FontStyle.class);

	/**
	 * Private constructor.
	 */
	private FontFactory() {
	}

	/**
	 * Returns the unique instance of this class.
	 * 
	 * @return unique instance
	 */
	public static synchronized FontFactory getInstance() {
		if (instance == null) {
			instance = new FontFactory();
		}
		return instance;
	}

	public void initialize() {
		generator = new FreeTypeFontGenerator(Gdx.files.internal(FONT_FILE));
	}

	/**
	 * A cached font is returned as it is, so callers must not dispose it. A style seen for the
	 * first time is generated once and stored. After dispose the map is empty, so initialize must
	 * reopen the generator before the next getFont.
	 */
	public BitmapFont getFont(FontStyle style) {
		BitmapFont font = fonts.get(style);
		if (font == null) {
			FreeTypeFontParameter parameter = new FreeTypeFontParameter();
			parameter.size = style.getFontSize();
			parameter.color = style.getPrimaryColor();
			parameter.borderWidth = style.getBorderWidth();
			parameter.borderColor = style.getSecondaryColor();
			font = generator.generateFont(parameter);
			fonts.put(style, font);
		}
		return font;
	}

	public void dispose() {
		for (BitmapFont font : fonts.values()) {
			font.dispose();
		}
		fonts.clear();
		// The generator goes last, after the fonts it made.
		generator.dispose();
	}
}
