package com.brilatra.mvm.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.brilatra.mvm.enums.DataManagerKeys;
import com.brilatra.mvm.gpgs.PlayServicesGameData;

/**
 * This is more like a database, but it is still a Singleton accessed by any
 * class in need of persisted data
 */

public class DataManager {

	/**
	 * Created lazily and holds no state of its own. Every accessor reopens the preferences file by
	 * name.
	 */
	private static DataManager instance = null;
	
	@SuppressWarnings("unused")
	private static final String TAG = "DataManager";


	/** Preferences Key Values */
	private static final String PREFERENCES_FILENAME = "com.brilatra.monkeyvisualmemory.preferences";

	private DataManager() {
		
	}

	public static synchronized DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}

	public void initialize() {
	}
	
	public void dispose() {
	}
	
	/**
	 * Reset all preference values
	 */
	public void resetAll() {

		Preferences prefs = Gdx.app.getPreferences(PREFERENCES_FILENAME);
		
		// Only keys listed in DataManagerKeys are removed; any other key in the file survives a
		// reset.
		for (DataManagerKeys key: DataManagerKeys.values()) {
			prefs.remove(key.name());
		}
		// Without flush the removals may live only in memory and not reach storage.
		prefs.flush();
	}
	
	public int getPointsRecord() {
		Preferences prefs = Gdx.app.getPreferences(PREFERENCES_FILENAME);
		return prefs.getInteger(DataManagerKeys.POINTS_RECORD.name(), 0);
	}
	
	
	/**
	 * Set a new points record, but only if it is higher than the current one
	 * 
	 * @param received the points obtained
	 * @return true if the points record was updated
	 */
	public boolean setPointsRecord(int received) {
		boolean updated = false;
		int stored = getPointsRecord();
		
		// The comparison is strict, so an equal score returns false and writes nothing. Because
		// the stored default is 0, a score of zero or below never becomes a record.
		if (stored < received) {
			updated = true;
			Preferences prefs = Gdx.app.getPreferences(PREFERENCES_FILENAME);
			prefs.putInteger(DataManagerKeys.POINTS_RECORD.name(), received);
			prefs.flush();
		}
		
		return updated;
	}
	
	public boolean soundEnabled() {
		Preferences prefs = Gdx.app.getPreferences(PREFERENCES_FILENAME);
		// Note that it is saved as disabled sound
		boolean soundDisabled = prefs.getBoolean(DataManagerKeys.DISABLE_SOUND.name(), false);
		// A missing key reads as false, so sound is on until the player turns it off.
		return !soundDisabled;
	}
	
	public void setSoundEnabled(boolean value) {
		Preferences prefs = Gdx.app.getPreferences(PREFERENCES_FILENAME);
		// The value is stored inverted, matching the read in soundEnabled.
		prefs.putBoolean(DataManagerKeys.DISABLE_SOUND.name(), !value);
		prefs.flush();
	}
	
	/**
	 * Tells if the game FX are enabled
	 */
	public boolean fxEnabled() {
		Preferences prefs = Gdx.app.getPreferences(PREFERENCES_FILENAME);
		// Note that it is saved as disabled fx
		boolean disabledFx = prefs.getBoolean(DataManagerKeys.DISABLE_FX.name(), false);
		return !disabledFx;
	}

	public void setFxEnabled(boolean value) {
		Preferences prefs = Gdx.app.getPreferences(PREFERENCES_FILENAME);
		prefs.putBoolean(DataManagerKeys.DISABLE_FX.name(), !value);
		prefs.flush();
	}
	
	/** 
	 * Tells if the player prefers a vibrating device
	 */
	public boolean isVibrationActive() {
		return false;
	}
	
	public void setVibrationActive(boolean value) {
	}
	
	// ==========
	// Play Game Services
	// ==========
	
	/**
	 * Check whether the game should automatically sign in PGS
	 */
	public boolean isAutoSignIn() 
	{
		Preferences prefs = Gdx.app.getPreferences(PREFERENCES_FILENAME);
		// Defaults to true, so sign-in is attempted until the player disables it.
		return prefs.getBoolean(DataManagerKeys.PGS_AUTO_SIGN_IN.name(), true);
	}
	
	/**
	 * Set if the game should automatically sign in PGS
	 */
	public void setAutoSignIn(boolean automaticConnect)
	{
		Preferences prefs = Gdx.app.getPreferences(PREFERENCES_FILENAME);
		prefs.putBoolean(DataManagerKeys.PGS_AUTO_SIGN_IN.name(), automaticConnect);
		prefs.flush();
	}
	
	/**
	 * Returns a new Game Data object
	 */
	public PlayServicesGameData getLatestGameData() {
		Gdx.app.getPreferences(PREFERENCES_FILENAME);
		// A new object is returned on every call.
		return new PlayServicesGameData();
	}
}
