/*
 * Checks the first run from start to finish: the manifest's launcher entry is AppLoadingActivity,
 * which shows a tip toast, writes one game item per shipped puzzle into the database and then
 * opens AppHomeActivity, where a new user has 0 coins.
 */
package com.ralritec.appchinesewordcross4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherLoadsPuzzlesAndOpensHome() throws Exception {
		assertEquals(AppLoadingActivity.class.getName(), AppLaunch.launchIntent().getComponent().getClassName());

		Intent home = AppLaunch.loadUntilHome();
		assertEquals(AppHomeActivity.class.getName(), home.getComponent().getClassName());
		// The tip shown depends on the stored counter, so only its leading ★ is checked.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("★"));
		DatabaseHandler db = new DatabaseHandler(AppLaunch.context());
		// The stored item count equals the length of the shipped array, so loading has written one
		// row per entry.
		assertEquals(AppLaunch.context().getResources().getStringArray(R.array.game_data_array_v4).length, db.getGameItemCount());
		db.close();

		Activity homeScreen = AppLaunch.start(home);
		// A new install starts with 0 coins.
		assertEquals("金币0枚", ((TextView) homeScreen.findViewById(R.id.userCoin)).getText().toString());
	}
}
