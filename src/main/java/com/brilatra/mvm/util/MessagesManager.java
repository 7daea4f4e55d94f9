/*
 * Singleton wrapper around a libGDX I18NBundle read from the i18n/messages files, which picks the
 * variant for the JVM's default locale. initialize must be called before get, otherwise the bundle
 * field is null.
 */
package com.brilatra.mvm.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

/**
 * Localized messages holder.
 */

public class MessagesManager {

	private static MessagesManager instance;
	
	private I18NBundle bundle; 

	/**
	 * Private constructor.
	 */
	private MessagesManager() {
	}

	public void initialize() {
		FileHandle baseFileHandle = Gdx.files.internal("i18n/messages");
		bundle = I18NBundle.createBundle(baseFileHandle, Locale.getDefault());		
	}
	
	/**
	 * Returns the unique instance of this class.
	 * 
	 * @return unique instance
	 */
	public static synchronized MessagesManager getInstance() {
		if (instance == null) {
			instance = new MessagesManager();
		}
		return instance;
	}
	
	public String get(String key) {
		return bundle.get(key);
	}
	
	public String get(String key, Object...args) {
		// Fills the message's placeholders with args through I18NBundle.format.
		return bundle.format(key, args);
	}
	
	public void dispose() {
		
	}
}
