/*
 * Holds static ad settings: the app name and id, a splash position id, and default and supply
 * position ids for banner, full-screen video, interstitial and reward video ads, all of which are
 * null.
 */
package com.game.BallBlast;

import com.gamejt.fkfcd.mi.StringFog;

public class ByteConstans {

	public static String APP_NAME = StringFog.decrypt("");
	public static String APP_ID = ""; // byte app id

	public static String SPLASH_POSITION_ID = "";

	public static final String DEFAULT_BANNER_POSITION_ID = null;
	public static final String DEFAULT_FullScreenVideo_POSITION_ID = null;
	public static final String DEFAULT_INTERSTIAL_POSITION_ID = null;
	public static final String DEFAULT_RewardVideo_POSITION_ID = null;

	public static final String SUPPLY_INTERSTIAL_POSITION_ID = null;
	public static final String SUPPLY_BANNER_POSITION_ID = null;

}
