package com.brilatra.mvm.enums;

/**
 * States of a game session. The enum itself puts no order on the transitions between them.
 */
public enum GameStatus {

	/**
	 * Estado para indicar que se esta realizando una animacion
	 */
	ANIMATING,

	/**
	 * Estado para indicar que el jugador se encuentra jugando
	 */
	PLAYING,

	/**
	 * Estado para indicar que el juego esta en pausa
	 */
	PAUSED,

	/**
	 * Estado para indicar que el juego esta parado
	 */
	STOPPED,

	/**
	 * Estado para indicar que el jugador ya ha perdido el juego
	 */
	GAME_OVER,

	/**
	 * Estado para indicar que el juego ha terminado
	 */
	DONE;
}
