/*
 * Provides the fixed set of Google Play Services achievements as enum constants, each supplying
 * its own display name, service code and description through per-constant overrides of three
 * abstract getters. A reverse lookup walks the constants to turn a code from the service back into
 * a constant.
 */
package com.brilatra.mvm.enums;

public enum AchievementsEnum {

	// mejorar longitud snake
	SNAKE_BEGGINER {

		// Display name shown to the player; it is a literal per constant, so renaming one here
		// does not change its service code.
		@Override
		public String getName() {
			return "Snake Begginer";
		}

		// The returned string must match the code registered for this achievement on the service,
		// because getAchievementByCode compares against it exactly.
		@Override
		public String getAchievementCode() {
			return "CgkItoTH88sYEAIQBg";
		}

		@Override
		public String getDescription() {
			return "Get a snake of size 15";
		}
	},
	SNAKE_APPRENTICE_LEVEL_1 {

		@Override
		public String getName() {
			return "Snake Apprentice Level 1";
		}

		@Override
		public String getAchievementCode() {
			return "CgkItoTH88sYEAIQBA";
		}

		@Override
		public String getDescription() {
			return "Get a snake of size 25";
		}
	},
	SNAKE_APPRENTICE_LEVEL_2 {

		@Override
		public String getName() {
			return "Snake Apprentice Level 2";
		}

		@Override
		public String getAchievementCode() {
			return "CgkItoTH88sYEAIQBw";
		}

		@Override
		public String getDescription() {
			return "Get a snake of size 50";
		}
	},
	SNAKE_MASTER {

		@Override
		public String getName() {
			return "Snake Master";
		}

		@Override
		public String getAchievementCode() {
			return "CgkItoTH88sYEAIQBQ";
		}

		@Override
		public String getDescription() {
			return "Get a snake of size 100";
		}
	},
	// mejorar puntaje mundo 1
	BEGINNER_WORLD_1 {

		@Override
		public String getName() {
			return "Beginner World 1";
		}

		@Override
		public String getAchievementCode() {
			return "CgkItoTH88sYEAIQAQ";
		}

		@Override
		public String getDescription() {
			return "Pass the fifth stage of first world";
		}
	},
	APPRENTICE_WORLD_1 {

		@Override
		public String getName() {
			return "Apprentice World 1";
		}

		@Override
		public String getAchievementCode() {
			return "CgkItoTH88sYEAIQCA";
		}

		@Override
		public String getDescription() {
			return "Pass the twentieth stage of first world";
		}
	},
	MASTER_WORLD_1 {

		@Override
		public String getName() {
			return "Master World 1";
		}

		@Override
		public String getAchievementCode() {
			return "CgkItoTH88sYEAIQCQ";
		}

		@Override
		public String getDescription() {
			return "Pass all stages of first world";
		}
	},
	// mejorar puntaje mundo 2
	BEGINNER_WORLD_2 {

		@Override
		public String getName() {
			return "Beginner World 2";
		}

		@Override
		public String getAchievementCode() {
			return "CgkItoTH88sYEAIQCg";
		}

		@Override
		public String getDescription() {
			return "Pass the fifth stage of the second world";
		}
	},
	APPRENTICE_WORLD_2 {

		@Override
		public String getName() {
			return "Apprentice World 2";
		}

		@Override
		public String getAchievementCode() {
			return "CgkItoTH88sYEAIQCw";
		}

		@Override
		public String getDescription() {
			return "Pass the twentieth stage of the second world";
		}
	},
	MASTER_WORLD_2 {

		@Override
		public String getName() {
			return "Master World 2";
		}

		@Override
		public String getAchievementCode() {
			return "CgkItoTH88sYEAIQDA";
		}

		@Override
		public String getDescription() {
			return "Pass all levels of the second world";
		}
	};

	/**
	 * Each constant must override all three abstract getters, or the enum will not compile.
	 */
	public abstract String getName();

	/**
	 * Obtiene el codigo del achievement en Google Play Services
	 */
	public abstract String getAchievementCode();

	public abstract String getDescription();

	/**
	 * Obtiene el logro en base a su codigo de Google
	 * 
	 * @param code
	 *            codigo buscado
	 * @return achievement encontrado o null
	 */
	public static AchievementsEnum getAchievementByCode(String code) {
		// values() yields the constants in declaration order, from SNAKE_BEGGINER through
		// MASTER_WORLD_2, so with equal codes the earlier constant would win.
		for (AchievementsEnum achievement : values()) {
			// The comparison is case-sensitive and is called on the argument, so a null code
			// throws NullPointerException rather than returning null. The ten codes declared here
			// all differ, so at most one constant can match.
			if (code.equals(achievement.getAchievementCode())) {
				return achievement;
			}
		}
		// Reached when no constant's code equals the argument, including an empty string, so
		// callers must handle a null result.
		return null;
	}
}
