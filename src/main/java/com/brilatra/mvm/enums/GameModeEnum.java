package com.brilatra.mvm.enums;

public enum GameModeEnum {

	/**
	 * modo de juego facil con 5 nûmeros
	 */
	EASY {
		@Override
		public int getNumbers() {
			return 5;
		}
	},
	/**
	 * modo de juego medio con 7 nums
	 */
	MEDIUM {
		@Override
		public int getNumbers() {
			return 7;
		}
	},
	/**
	 * modo de juego diffcil con 9 nums
	 */
	HARD {
		@Override
		public int getNumbers() {
			return 9;
		}
	};

	/**
	 * The count of numbers for the mode: 5, 7 or 9, rising with difficulty.
	 */
	public abstract int getNumbers();
}
