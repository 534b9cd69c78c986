/*
 * Holds app and ad identifiers as static strings: a float icon id, banner, interstitial and reward
 * video position ids, an app id and key, a splash position id and a second app id. The final
 * fields are fixed when the class loads; the others can be reassigned while running.
 */
package com.game.BallBlast;

import com.gamejt.fkfcd.mi.StringFog;

public class Constans {
	public static final String MI_FLOAT_ICON_ID = StringFog.decrypt("");
	public static final String DEFAULT_BANNER_POSITION_ID = StringFog.decrypt("");
	public static final String DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt("");
	
	public static final String SUPPLY_BANNER_POSITION_ID = StringFog.decrypt("");
	public static final String SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt("");

	public static final String DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt("");

	public static String AppId = StringFog.decrypt("");
	public static String AppKey = StringFog.decrypt("");
	public static String APP_ID = StringFog.decrypt("");
	public static String SPLASH_POSITION_ID = StringFog.decrypt("");
	public static String GDT_APP_ID = StringFog.decrypt("");

}
