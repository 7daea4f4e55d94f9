package com.brilatra.mvm.enums;

/**
 * One constant for each saved value: the points record, two sound switches and the auto sign-in
 * flag.
 */
public enum DataManagerKeys {

	POINTS_RECORD,

	DISABLE_SOUND, DISABLE_FX,

	// para habilitar el logeo automatico con google play services
	PGS_AUTO_SIGN_IN;

}
