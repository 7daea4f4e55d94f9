package com.brilatra.mvm.ad;

import com.brilatra.mvm.gpgs.PlayServicesGameData;

/**
 * syncWithSavedGameData returns the data it judges most recent, which may not be the argument, so
 * callers should keep the returned value.
 */
public interface IGdxGameServices {

	/**
	 * Llama a la interfaz AndroidGameServices para actualizar la ventana de
	 * logeo
	 */
	public abstract void updateUI();

	/**
	 * Regresa el estado actual del logeo automatico
	 * 
	 * @return ture si el loggeo automatico esta activado
	 */
	public abstract boolean isAutoSignIn();

	/**
	 * Establece si el juego se encuentra conectado a Google Play Services
	 * 
	 * @param autoSignIn
	 *            en true para realizar loggeo automatico
	 */
	public abstract void setAutoSignIn(boolean autoSignIn);

	/**
	 * sincroniza los datos guardados con los datos proporcionados, toma la
	 * decision de keys los datos mas recientes
	 * 
	 * @param datos
	 *            datos de juego guardados
	 */
	public abstract PlayServicesGameData syncWithSavedGameData(
			PlayServicesGameData datos);

	/**
	 * obtiene los ultimos datos guardados en el dispositivo con los datos
	 * sincronizados con la nube
	 */
	public abstract PlayServicesGameData getLatestGameData();

}
