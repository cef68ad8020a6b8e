/*
 * Exercises the side features of the launcher and home screens through AppLaunch: the rotating
 * startup tip, the path taken when the update check answers, the banner page and its permission
 * message, the one-time coin reward of Button03, and the feedback, help and double-Back exit
 * behaviour. Each test starts from the launcher or the home screen, drives clicks, keys and the
 * main looper, and reads results from toasts, dialogs, views and AppConfig.
 */
package com.ralritec.appchinesewordcross4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.qq.e.ads.AdView;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest {

	@Test
	public void tipsRotateOverTheNineAcrossStarts() throws Exception {
		// Two launches move the stored tip counter from 8 to 1, so it wraps around and does not
		// keep growing.
		AppConfig.setConfig(AppLaunch.context(), AppConfig.TIPS_TAG, 8);
		AppLaunch.loadUntilHome();
		assertEquals("★提前开启大关需要金币50枚★", ShadowToast.getTextOfLatestToast());
		AppLaunch.loadUntilHome();
		assertEquals("★游戏时输入拼音首字母即可★", ShadowToast.getTextOfLatestToast());
		assertEquals(1, AppConfig.getConfigInt(AppLaunch.context(), AppConfig.TIPS_TAG));
	}

	@Test
	public void anUpdateAnswerShowsTheHomeButtonInstead() throws Exception {
		// With update status 0 the loading screen stops instead of opening home on its own; the
		// finally block restores 1 so that later launches load normally.
		UmengUpdateAgent.setUpdateStatus(0);
		try {
			AppLoadingActivity loading = AppLaunch.start(AppLaunch.launchIntent());
			// Progress stops at 80 on this path, and the extra 2 seconds show that no delayed
			// start of the next screen follows.
			AppLaunch.idleUntil(() -> loading.progress_number == 80);
			AppLaunch.idle(2000);
			assertNull(shadowOf(loading).getNextStartedActivity());
			assertEquals(View.GONE, loading.findViewById(R.id.id_progress).getVisibility());
			assertEquals("版本：4.0", AppLaunch.text(loading, R.id.versionNumber));
			// Here the home button, not a timer, leads on to AppHomeActivity.
			assertTrue(AppLaunch.click(loading, R.id.id_home_button) instanceof AppHomeActivity);
		} finally {
			UmengUpdateAgent.setUpdateStatus(1);
		}
	}

	@Test
	public void theBannerLoadsItsPageWithThePermissionsAndHidesBackOnNarrowScreens() throws Exception {
		AppHomeActivity denied = AppLaunch.home();
		// The banner AdView is the second child of id_content_box and holds its WebView as its
		// first child.
		WebView deniedPage = (WebView) ((AdView) denied.id_content_box.getChildAt(1)).getChildAt(0);
		// Without granted permissions the banner page lists the permissions the app needs, and on
		// the default narrow screen the Back button is hidden.
		assertTrue(shadowOf(deniedPage).getLastLoadDataWithBaseURL().data.contains("请确保应用程序拥有以下权限"));
		assertEquals(View.GONE, denied.findViewById(R.id.ButtonBack).getVisibility());

		// Granting these four permissions makes the banner load its ad page instead of the
		// permission message.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// A 400 dp wide screen is the case in which ButtonBack is shown.
		RuntimeEnvironment.setQualifiers("w400dp-h700dp");
		AppHomeActivity granted = AppLaunch.home();
		AdView banner = (AdView) granted.id_content_box.getChildAt(1);
		WebView page = (WebView) banner.getChildAt(0);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("广告位"));
		// Hiding the banner first shows that onPageFinished itself makes it visible again.
		banner.setVisibility(View.GONE);
		shadowOf(page).getWebViewClient().onPageFinished(page, null);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.VISIBLE, granted.findViewById(R.id.ButtonBack).getVisibility());
	}

	@Test
	public void bindingWeiboOnceGivesAHundredCoinsThenShares() throws Exception {
		AppHomeActivity home = AppLaunch.home();
		// The first click on Button03 binds the account and adds 100 coins, shown both in the
		// toast and in the userCoin label.
		home.findViewById(R.id.Button03).performClick();
		AppLaunch.idle(0);
		assertEquals(100, AppConfig.getConfigInt(home, AppConfig.GAME_COIN));
		assertEquals("绑定成功，赠送金币100枚", ShadowToast.getTextOfLatestToast());
		assertEquals("金币100枚", AppLaunch.text(home, R.id.userCoin));

		// A second click shares instead: the dialog shows share_content_topic and the coins stay
		// at 100, so the reward is given once.
		home.findViewById(R.id.Button03).performClick();
		AppLaunch.idle(0);
		assertEquals(home.getString(R.string.share_content_topic), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(100, AppConfig.getConfigInt(home, AppConfig.GAME_COIN));
	}

	@Test
	public void feedbackHelpAndExitFromHome() throws Exception {
		AppHomeActivity home = AppLaunch.home();
		// Button04 shows a dialog instead of starting a new screen.
		home.findViewById(R.id.Button04).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		AppHelpActivity help = AppLaunch.click(home, R.id.Button05);
		// The help screen loads readme.html from the assets, and the asset text is read directly
		// to check that it explains input by pinyin initials.
		String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl().trim();
		assertEquals("file:///android_asset/readme.html", url);
		try (InputStream page = help.getAssets().open("readme.html")) {
			// The \A delimiter makes the Scanner return the whole stream as one token.
			assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("拼音首字母"));
		}

		// The first Back only warns and sets isExit, and the activity keeps running.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(home.isExit);
		assertFalse(home.isFinishing());
		// After 2 seconds isExit is cleared, so a later Back warns again instead of exiting.
		AppLaunch.idle(2000);
		assertFalse(home.isExit);
	}
}
