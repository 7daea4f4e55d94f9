// Stand-in, not the real service: plays the part of Google Play Games on the desktop.
package com.brilatra.mvm.desktop;

import java.util.EnumSet;
import java.util.Set;

import com.badlogic.gdx.Gdx;
import com.brilatra.mvm.ad.IGdxGameServices;
import com.brilatra.mvm.ad.IGoogleServicesApi;
import com.brilatra.mvm.enums.AchievementsEnum;

/**
 * Stand-in for Google Play Games on the desktop, where the real service can't be had. It keeps a
 * signed-in flag and the achievements unlocked in this run, and only logs the rest it is asked.
 */
public class DesktopGoogleServices implements IGoogleServicesApi {

	private static final String TAG = "PlayGames";

	private IGdxGameServices gameServices;
	private boolean signedIn;
	private Set<AchievementsEnum> unlocked = EnumSet.noneOf(AchievementsEnum.class);

	/**
	 * The game whose screen follows each sign-in change, as the real service's callback does.
	 */
	public void setGameServices(IGdxGameServices gameServices) {
		this.gameServices = gameServices;
	}

	@Override
	public void unlockAchievements(AchievementsEnum achievement) {
		unlocked.add(achievement);
		Gdx.app.log(TAG, "Unlocked achievement " + achievement.getName());
	}

	@Override
	public void showAchievements() {
		for (AchievementsEnum achievement : AchievementsEnum.values()) {
			String state = unlocked.contains(achievement) ? "unlocked" : "locked";
			Gdx.app.log(TAG, achievement.getName() + ": " + achievement.getDescription() + " (" + state + ")");
		}
	}

	@Override
	public void rateGame() {
		Gdx.app.log(TAG, "Asked to rate the game");
	}

	@Override
	public boolean isSignedIn() {
		return signedIn;
	}

	@Override
	public void signOut() {
		signedIn = false;
		Gdx.app.log(TAG, "Signed out");
		gameServices.updateUI();
	}

	@Override
	public void signIn() {
		// Succeeds at once with no account prompt, unlike Play Games sign-in, which runs
		// asynchronously and can fail.
		signedIn = true;
		Gdx.app.log(TAG, "Signed in");
		gameServices.updateUI();
	}

	@Override
	public String getPlayerName() {
		Gdx.app.log(TAG, "Asked for the player name");
		// Always null in this stub, even when signed in, where Play Games would give the player's
		// display name.
		return null;
	}

	@Override
	public void loadSavedGame() {
		Gdx.app.log(TAG, "Asked to load the saved game");
	}

	@Override
	public void saveGame() {
		Gdx.app.log(TAG, "Asked to save the game");
	}
}
