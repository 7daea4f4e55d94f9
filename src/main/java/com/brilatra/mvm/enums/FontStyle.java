/*
 * Defines the text styles as enum constants, each giving a font size, fill color, border color,
 * border width and horizontal alignment. Size and both colors must be supplied per constant, while
 * border width and alignment fall back to shared defaults unless overridden. TextLabel reads the
 * alignment from the chosen style and lays its text out with it.
 */
package com.brilatra.mvm.enums;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

public enum FontStyle {

	/**
	 * Estilo de la puntuacion al mostrar record
	 */
	NEW_RECORD() {

		@Override
		public int getFontSize() {
			return 32;
		}

		@Override
		public float getBorderWidth() {
			return 4;
		}

		@Override
		public Color getPrimaryColor() {
			// The shared library Color constant is returned as is, so the same object is handed to
			// every caller of this style.
			return Color.YELLOW;
		}

		@Override
		public Color getSecondaryColor() {
			return Color.MAROON;
		}
	},

	/**
	 * Estilo normal de la puntuacion
	 */
	POINTS() {
		@Override
		public int getFontSize() {
			return 32;
		}

		@Override
		public float getBorderWidth() {
			return 3;
		}

		@Override
		public Color getPrimaryColor() {
			// Shares MESSAGE_TITLE_COLOR with MESSAGE_TITLE, so changing that constant recolors
			// both styles.
			return MESSAGE_TITLE_COLOR;
		}

		@Override
		public Color getSecondaryColor() {
			return POINTS_BORDER_COLOR;
		}
	},

	/**
	 * Estilo normal de los botones simples
	 */
	BUTTON_NORMAL {
		@Override
		public int getFontSize() {
			return 32;
		}

		@Override
		public float getBorderWidth() {
			return 1;
		}

		@Override
		public Color getPrimaryColor() {
			return Color.WHITE;
		}

		@Override
		public Color getSecondaryColor() {
			return DARK_RED;
		}

	},

	/**
	 * Estilo de los botones mas importantes
	 */
	BUTTON_SPECIAL {
		@Override
		public int getFontSize() {
			return 36;
		}

		@Override
		public float getBorderWidth() {
			return 2;
		}

		@Override
		public Color getPrimaryColor() {
			return Color.WHITE;
		}

		@Override
		public Color getSecondaryColor() {
			return DARK_PURPLE;
		}
	},

	/**
	 * Estilo de texto básico de alineación centrada de tamaño 32 y color negro
	 */
	BLACK_32_C {
		@Override
		public int getFontSize() {
			return 32;
		}

		@Override
		public Color getPrimaryColor() {
			return Color.BLACK;
		}

		@Override
		public Color getSecondaryColor() {
			// An alpha of zero makes the secondary color invisible; this style also keeps the
			// default border width of 0.
			return TRANSPARENT_COLOR;
		}

		// Align.center overrides the left default, so TextLabel centers this text within the
		// label's measured width.
		@Override
		public int getAligment() {
			return Align.center;
		}
	},

	/**
	 * estilo para el titulo de los mensajes
	 */
	MESSAGE_TITLE {
		@Override
		public int getFontSize() {
			return 52;
		}

		@Override
		public float getBorderWidth() {
			return 4;
		}

		@Override
		public Color getPrimaryColor() {
			return MESSAGE_TITLE_COLOR;
		}

		@Override
		public Color getSecondaryColor() {
			return Color.BLACK;
		}

		@Override
		public int getAligment() {
			return Align.center;
		}
	},

	/**
	 * Estilo de texto blanco con borde negro, tamaño 60 y alineación centrada
	 */
	WHITE_BLACK_60_C {
		@Override
		public int getFontSize() {
			return 60;
		}

		@Override
		public Color getPrimaryColor() {
			return Color.WHITE;
		}

		@Override
		public Color getSecondaryColor() {
			return Color.BLACK;
		}

		@Override
		public int getAligment() {
			return Align.center;
		}
	},

	START_MESSAGE {
		// START_MESSAGE has no alignment override, so it uses the left default.
		@Override
		public int getFontSize() {
			return 40;
		}

		@Override
		public float getBorderWidth() {
			return 3;
		}

		@Override
		public Color getPrimaryColor() {
			return Color.WHITE;
		}

		@Override
		public Color getSecondaryColor() {
			return DARK_PURPLE;
		}
	};

	/*******************************************************
	 * Abstract methods
	 *******************************************************/
	public abstract int getFontSize();

	public abstract Color getPrimaryColor();

	public abstract Color getSecondaryColor();

	/********************************************************
	 * Getters
	 *******************************************************/
	public float getBorderWidth() {
		// Default of 0 applies to BLACK_32_C and WHITE_BLACK_60_C, which do not override it.
		return 0;
	}

	public int getAligment() {
		// Align.left is used by NEW_RECORD, POINTS, BUTTON_NORMAL, BUTTON_SPECIAL and
		// START_MESSAGE, which do not override it.
		return Align.left;
	}

	/********************************************************
	 * Constants
	 *******************************************************/
	private static Color TRANSPARENT_COLOR = new Color(0, 0, 0, 0);
	/**
	 * These static fields are initialized after the enum constants are built, which works because
	 * constant bodies read them only inside methods called later, never in a constructor.
	 */
	private static Color MESSAGE_TITLE_COLOR = new Color(0.8f, 0f, 1f, 1);
	private static Color POINTS_BORDER_COLOR = new Color(0.267f, 0f, 0.33f, 1f);
	private static Color DARK_RED = new Color(0.47f, 0.129f, 0.129f, 1f);
	private static Color DARK_PURPLE = new Color(0.4f, 0.13f, 0.47f, 1f);

}
