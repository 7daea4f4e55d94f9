package com.brilatra.mvm.ad;

import com.brilatra.mvm.enums.AchievementsEnum;

// interface of methods for when using Play Services. Acts as bridge between
// Android code and core game code.
public interface IGoogleServicesApi {

	/**
	 * Each AchievementsEnum constant carries its own Play Games code in getAchievementCode.
	 */
	public abstract void unlockAchievements(AchievementsEnum achievement);

	public abstract void showAchievements();

	public abstract void rateGame();

	public abstract boolean isSignedIn();

	public abstract void signOut();

	public abstract void signIn();

	public abstract String getPlayerName();

	public abstract void loadSavedGame();

	public abstract void saveGame();
}
