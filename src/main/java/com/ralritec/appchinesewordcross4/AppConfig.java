/*
 * Holds the game's fixed settings as constants (feature flags, coin amounts, level unlock
 * thresholds, analytics event ids and preference key names) plus static helpers that read and
 * write one private SharedPreferences file. Each setter writes a single typed value and commits at
 * once. Each getter opens the same file and returns false, an empty string or 0 when the key has
 * never been written. The coin balance lives there as an int under GAME_COIN, which the home
 * screen reads on create and resume.
 */
package com.ralritec.appchinesewordcross4;

import android.content.Context;
import android.content.SharedPreferences;

/* 客户端配置 */
public class AppConfig {
	// ==============================================================
	public static final boolean CONFIG_DEBUG = false; // debug

	/**
	 * The fourth package name equals this class's own package.
	 */
	public static final String APP_VERSION_1 = "com.ralritec.appchinesewordcross";
	public static final String APP_VERSION_2 = "com.ralritec.appchinesewordcross2";
	public static final String APP_VERSION_3 = "com.ralritec.appchinesewordcross3";
	public static final String APP_VERSION_4 = "com.ralritec.appchinesewordcross4";

	// ==============================================================
	public static final boolean CONFIG_AD_IS_SHOW = false;
	
	// ==============================================================
	public static final boolean CONFIG_FREE = false;
	
	// ==============================================================
	public static final String DOMOB_ID = "DOMOB_ID_PLACEHOLDER";
	public static final String GDT_ID = "GDT_ID_PLACEHOLDER"; // 广点通ID
	public static final String Ader_KEY = "ADER_KEY_PLACEHOLDER";

	public static final String YouMiPlatform_ID = "YOUMI_ID_PLACEHOLDER";
	public static final String YouMiPlatform_KEY = "YOUMI_KEY_PLACEHOLDER";
	public static final String YiJiFen_ID = "YIJIFEN_ID_PLACEHOLDER";
	public static final String YiJiFen_APPID = "YIJIFEN_APPID_PLACEHOLDER";
	public static final String YiJiFen_KEY = "YIJIFEN_KEY_PLACEHOLDER";
	public static final String DianLePlatform_ID = "DIANLE_ID_PLACEHOLDER";
	public static final String WapsPlatform_KEY = "WAPS_KEY_PLACEHOLDER";
	public static final String DianJinPlatform_KEY = "DIANJIN_KEY_PLACEHOLDER";
	public static final int DianJinPlatform_ID = 0;
	public static final String LiMei_KEY = "LIMEI_KEY_PLACEHOLDER";

	// ==============================================================
	public static final int DATABASE_VERSION = 120;

	// ==============================================================
	public static final int DJWALL_MIN_COINS = 50;
	public static final int DJWALL_MAX_COINS = 500;

	/**
	 * Level unlock rules are expressed in scores and coins; the VIP score threshold is 80, ten
	 * points below the regular 90.
	 */
	public static final int LEVEL_UNLOCK_DEFAULT = 20;
	public static final int LEVEL_UNLOCK_COINS = 50;
	public static final int LEVEL_UNLOCK_SCORE = 90; // 必须达到的评分
	public static final int LEVEL_UNLOCK_SCORE_VIP = 80; // 必须达到的评分
	public static final int LEVEL_UNLOCK_COIN = 5;
	public static final int LEVEL_OPEN_COIN = 5;
	public static final int LEVEL_FINISH_COIN = 1;
	/**
	 * goPostWeibo in AppHomeActivity adds this many coins after a successful share, but its alert
	 * text spells out 100 separately, so the two must be changed together.
	 */
	public static final int WEIBO_COINS = 100; // 绑定微博送的金币数量

	/**
	 * Event ids passed to MobclickAgent.onEvent; AppHomeActivity sends UM_EVENT_TAG_BINDWEIBO
	 * after a successful Weibo post.
	 */
	public static final String UM_EVENT_TAG_GETCOIN = "get_coin";
	public static final String UM_EVENT_TAG_BINDWEIBO = "bind_weibo"; // 微博绑定
	public static final String UM_EVENT_TAG_GETCOIN_WAPS = "get_coin_waps";
	public static final String UM_EVENT_TAG_GETCOIN_RENREN = "get_coin_renren"; // 人人积分墙
	public static final String UM_EVENT_TAG_GETCOIN_YOUMI = "get_coin_youmi"; // 有米积分墙
	public static final String UM_EVENT_TAG_GETCOIN_YIJIFEN = "get_coin_yijifen"; // 億積分积分墙
	public static final String UM_EVENT_TAG_GETCOIN_DIANLE = "get_coin_dianle"; // 點樂积分墙
	public static final String UM_EVENT_TAG_GETCOIN_DIANJIN = "get_coin_dianjin"; // 點金积分墙
	public static final String UM_EVENT_TAG_GETCOIN_LIMEI = "get_coin_limei"; // LiMei积分墙

	// ==============================================================
	public static final String CONFIG_NAME = "CONFIG"; // 设置名称
	public static final String CONFIG_VERSION = "CONFIG_VERSION"; // 版本
	public static final String CONFIG_FREECOIN_ID = "CONFIG_FREECOIN_ID";
	public static final String CONFIG_SOUND = "CONFIG_SOUND"; // 声音设置
	public static final String CONFIG_BINDPUSH = "CONFIG_BINDPUSH"; // 注册百度推送设置
	public static final String CONFIG_PUSH_URL = "CONFIG_PUSH_URL"; // 推送url设置
	public static final String AD_BANNER_INDEX = "AD_BANNER_INDEX";

	public static final int TAG_PLAY_ANSWERCELL_ID = 500; // 游戏答案
	public static final int START_TAG = 100000;

	// ==============================================================
	public static final String GAME_COIN = "GAME_COIN"; // 游戏金币数值
	public static final String GAME_COIN_AD = "GAME_COIN_AD"; // 免费广告数量

	// ==============================================================
	public static final String TIPS_TAG = "TIPS_TAG";

	// /////////////////////////////////////////////////////////////

	/* 设置游戏页面Config */
	public static void setConfig(Context context, String config_name, boolean config_value) {
		// Every accessor opens the same file, CONFIG_NAME, in MODE_PRIVATE. A key must be
		// read with the getter matching the type it was written with; SharedPreferences throws
		// ClassCastException on a type mismatch.
		SharedPreferences settings = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
		// commit writes to disk synchronously on the calling thread, and its boolean success
		// result is discarded.
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(config_name, config_value);
		editor.commit();
	}

	/* 设置游戏页面Config */
	public static void setConfig(Context context, String config_name, String config_value) {
		SharedPreferences settings = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(config_name, config_value);
		editor.commit();
	}

	/* 设置游戏页面Config */
	public static void setConfig(Context context, String config_name, int config_value) {
		// Overload choice follows the argument's static type: a literal 5 lands here as an int,
		// while 5L goes to the long version, and the two are not readable through each other's
		// getter.
		SharedPreferences settings = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(config_name, config_value);
		editor.commit();
	}

	/* 设置游戏页面Config */
	public static void setConfig(Context context, String config_name, long config_value) {
		SharedPreferences settings = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(config_name, config_value);
		editor.commit();
	}

	/* 获取Config */
	public static boolean getConfigBoolean(Context context, String config_name) {
		SharedPreferences settings = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
		// Returns false for a missing key, so a flag that was never set reads the same as one
		// turned off.
		boolean config_value = settings.getBoolean(config_name, false);
		return config_value;
	}

	/* 获取Config */
	public static String getConfigString(Context context, String config_name) {
		SharedPreferences settings = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
		// A missing key yields an empty string rather than null, so callers cannot tell an absent
		// value from a stored empty one.
		String config_value = settings.getString(config_name, "");
		return config_value;
	}

	/* 获取Config */
	public static int getConfigInt(Context context, String config_name) {
		SharedPreferences settings = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
		// Defaults to 0, which is what a first run shows as the coin balance.
		int config_value = settings.getInt(config_name, 0);
		return config_value;
	}

	/* 获取Config */
	public static long getConfigLong(Context context, String config_name) {
		SharedPreferences settings = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
		// Defaults to 0 for a missing key, matching the int getter.
		long config_value = settings.getLong(config_name, 0);
		return config_value;
	}
}
