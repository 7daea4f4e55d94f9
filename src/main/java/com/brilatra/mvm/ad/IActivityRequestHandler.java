package com.brilatra.mvm.ad;

// standard interface for handling the interstitial ad
public interface IActivityRequestHandler {

	public void showInterstitialAd();

	/**
	 * Kept separate from showing, so an ad can be loaded before it is needed.
	 */
	public void prepareInterstitial();
}
