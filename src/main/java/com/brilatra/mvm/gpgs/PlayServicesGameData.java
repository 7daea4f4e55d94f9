/*
 * Converts between a PlayServicesGameData object and a byte array by wrapping a byte stream in a
 * buffered character writer or reader. Stream errors are logged through the libGDX application
 * logger instead of being thrown. As a result, callers get null or a new object back rather than
 * an exception.
 */
package com.brilatra.mvm.gpgs;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;

public class PlayServicesGameData implements Serializable {
	private static final long serialVersionUID = 1001L;
	private static final String TAG = "PlayServicesGameData";

	/**
	 * Pushes the writer chain's buffered characters into the byte buffer with flush, then copies
	 * the buffer out with toByteArray. If flushing throws, the error is logged and null is
	 * returned, because data keeps its initial value.
	 */
	public static byte[] parse(PlayServicesGameData gameData) {
		byte[] data = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		OutputStreamWriter osw = new OutputStreamWriter(baos);
		BufferedWriter writer = new BufferedWriter(osw);
		try {
			writer.flush();
			data = baos.toByteArray();
		} catch (IOException e) {
			Gdx.app.error(TAG, "Error at parsing game data: " + e.getMessage(),
					e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					Gdx.app.error(TAG,
							"Error at closing writer: " + e.getMessage(), e);
				}
			}
		}

		return data;
	}

	/**
	 * Opens a reader chain over src and closes it again. The result is always a newly created
	 * instance. A null src fails when the ByteArrayInputStream is built, before any of this runs.
	 */
	public static PlayServicesGameData parse(byte[] src) {
		PlayServicesGameData gameData = new PlayServicesGameData();

		ByteArrayInputStream bais = new ByteArrayInputStream(src);
		InputStreamReader isr = new InputStreamReader(bais);
		BufferedReader reader = new BufferedReader(isr);

		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
				Gdx.app.error(TAG,
						"Error at closing reader: " + e.getMessage(), e);
			}
		}

		return gameData;
	}

}
