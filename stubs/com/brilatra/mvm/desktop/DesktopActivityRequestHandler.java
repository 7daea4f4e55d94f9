// Stand-in, not the real service: plays the part of the interstitial ad network on the desktop.
package com.brilatra.mvm.desktop;

import com.badlogic.gdx.Gdx;
import com.brilatra.mvm.ad.IActivityRequestHandler;

/**
 * Stand-in for the interstitial ad network on the desktop, where none can be had. It only logs the
 * ads that it is asked to load and show.
 */
public class DesktopActivityRequestHandler implements IActivityRequestHandler {

	private static final String TAG = "Ads";

	private boolean adLoaded;

	@Override
	public void showInterstitialAd() {
		Gdx.app.log(TAG, adLoaded ? "Showing the loaded interstitial ad" : "No interstitial ad loaded to show");
		adLoaded = false;
	}

	@Override
	public void prepareInterstitial() {
		// Marks an ad loaded at once and never fails in this stub, unlike a real ad network, which
		// loads over the network and can fail.
		adLoaded = true;
		Gdx.app.log(TAG, "Interstitial ad loaded");
	}
}
