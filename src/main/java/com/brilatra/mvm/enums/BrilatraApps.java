/*
 * Maps three app constants to fixed Android package name strings, each through its own override of
 * getPackageName.
 */
package com.brilatra.mvm.enums;

public enum BrilatraApps {

	MONSTEGG {

		@Override
		public String getPackageName() {
			return "com.brilatra.monstegg.android";
		}
	},
	DARK_SNAKE {

		@Override
		public String getPackageName() {
			return "com.brilatra.darksnake";
		}
	},
	DARK_SNAKE_PREMIUM {

		@Override
		public String getPackageName() {
			return "com.brilatra.darksnakepremium";
		}

	};

	/**
	 * obtiene el nombre de paquete del juego
	 */
	public abstract String getPackageName();

}
