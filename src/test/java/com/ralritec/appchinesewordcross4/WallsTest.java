/*
 * Tests how offer-wall balances become game coins: each test sets balances on the wall SDK
 * classes, opens screens through AppLaunch, and clicks buttons. It then idles the main looper
 * until the GAME_COIN config value reaches the expected total. The balances are static, so each
 * test sets the ones it relies on.
 */
package com.ralritec.appchinesewordcross4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import cn.immob.sdk.AdUtility;
import cn.immob.sdk.ImmobView;

import com.dianle.Dianle;
import com.emar.escore.scorewall.ScoreWallSDK;
import com.nd.dianjin.DianJinPlatform;
import com.qq.e.ads.AdView;

import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WallsTest {

	/**
	 * Reads the coin total from the app config, the value the screens' claims write.
	 */
	static int coins() {
		return AppConfig.getConfigInt(AppLaunch.context(), AppConfig.GAME_COIN);
	}

	static void waitForCoins(int expected) throws InterruptedException {
		// Claims are answered through posts to the main looper, so the test idles until the total
		// matches rather than asserting at once.
		AppLaunch.idleUntil(() -> coins() == expected);
	}

	/**
	 * Clicks a wall button, runs the looper once, and returns the title of the latest alert
	 * dialog. The wall dialogs' titles name their wall, so this title shows which wall opened.
	 */
	static String wallShown(AppSelectWallActivity wall, int button) {
		wall.findViewById(button).performClick();
		AppLaunch.idle(0);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void eachWallsBalanceIsClaimedOnFirstReturnOnCheckAndOnReturnFromIt() throws Exception {
		AppHomeActivity home = AppLaunch.home();
		DianJinPlatform.setBalance(600);
		PointsManager.setPoints(30);
		Dianle.setTotalMoney(40);
		AdUtility.setScore(20);
		ScoreWallSDK.setScore(0);
		home.findViewById(R.id.Button02).performClick();
		ActivityController<AppSelectWallActivity> controller = Robolectric.buildActivity(AppSelectWallActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		AppSelectWallActivity wall = controller.get();
		// 590 = 500 of DianJin's 600 + YouMi 30 + DianLe 40 + LiMei 20 + YiJiFen 0. The other 100
		// stays in DianJin.
		waitForCoins(500 + 30 + 40 + 20);
		assertEquals("【VIP版】金币590枚", AppLaunch.text(wall, R.id.userCoin));
		assertEquals("金币\n590枚", AppLaunch.text(wall, R.id.pageUserCoin));

		// the DianJin balance above the 500 cap stays for the next claim
		PointsManager.setPoints(5);
		// 590 + the 100 left in DianJin + YouMi's new 5 = 695.
		wall.findViewById(R.id.ButtonWallCheck).performClick();
		waitForCoins(695);

		assertEquals("点金积分墙", wallShown(wall, R.id.ButtonWallDianJin));
		assertEquals("有米积分墙", wallShown(wall, R.id.ButtonWallYouMi));
		assertEquals("点乐积分墙", wallShown(wall, R.id.ButtonWallDianLe));
		assertEquals("易积分积分墙", wallShown(wall, R.id.ButtonWallYiJiFen));
		ScoreWallSDK.setScore(9);
		// Pausing and resuming the wall screen makes it claim again: 695 + YiJiFen's 9 = 704.
		controller.pause().resume();
		waitForCoins(704);

		AppBaseWallLiMeiContainerActivity liMei = AppLaunch.click(wall, R.id.ButtonWallLiMei);
		// The LiMei screen puts the wall view as the first child of R.id.layout. It is visible
		// only after display() runs.
		ImmobView view = (ImmobView) ((ViewGroup) liMei.findViewById(R.id.layout)).getChildAt(0);
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals("立米积分墙", view.getText().toString());
		AdUtility.setScore(3);
		controller.pause().resume();
		// 704 + LiMei's 3 = 707. GAME_COIN_AD must show the same 707.
		waitForCoins(707);
		assertEquals(707, AppConfig.getConfigInt(wall, AppConfig.GAME_COIN_AD));
	}

	@Test
	public void homeClaimsTheDianJinBalanceOnEachReturn() throws Exception {
		ActivityController<AppHomeActivity> controller = Robolectric.buildActivity(AppHomeActivity.class).setup();
		// The balance is set only after this idle, so the 30 can only come from the resume that
		// follows.
		AppLaunch.idle(1000);
		DianJinPlatform.setBalance(30);
		controller.pause().resume();
		waitForCoins(30);
		AppLaunch.idle(1000);
		assertEquals("金币30枚", AppLaunch.text(controller.get(), R.id.userCoin));
	}

	@Test
	public void aboveTwoHundredAdCoinsThePlayerIsVipWithoutBanner() throws Exception {
		AppHomeActivity plain = AppLaunch.home();
		// With no ad coins, child 1 of the content box is the banner.
		assertTrue(plain.id_content_box.getChildAt(1) instanceof AdView);
		// 201 is above 200, so the next home screen to claim it shows the VIP label.
		DianJinPlatform.setBalance(201);
		AppHomeActivity vip = AppLaunch.home();
		waitForCoins(201);
		AppLaunch.idle(1000);
		assertEquals("【VIP版】金币201枚", AppLaunch.text(vip, R.id.userCoin));
		AppHomeActivity next = AppLaunch.home();
		// A home screen opened after the claim must have no banner among any of its children.
		for (int i = 0; i < next.id_content_box.getChildCount(); i++) {
			assertTrue(!(next.id_content_box.getChildAt(i) instanceof AdView));
		}
	}
}
