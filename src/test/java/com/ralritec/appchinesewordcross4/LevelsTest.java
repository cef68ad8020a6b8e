package com.ralritec.appchinesewordcross4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Covers levels of 20 puzzles: how the level list draws scores and locks, how a locked level is
 * bought for 50 coins or sends the user to the walls screen, when the next level unlocks by score,
 * how scores and locks survive reloads and a version change, how DatabaseHandler finds and unlocks
 * the lowest locked game, and how coins are spent and VIP status is earned. The helpers write
 * scores straight to the database, read one level's row and confirm the latest dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	/**
	 * Writes the score to count consecutive game items starting at firstId through
	 * updateGameItemStatus, so level totals change without playing any puzzle.
	 */
	static void setScores(int firstId, int count, int score) {
		DatabaseHandler db = new DatabaseHandler(AppLaunch.context());
		for (int id = firstId; id < firstId + count; id++) {
			GameItem item = db.getGameItem(id);
			item.setScore(score);
			db.updateGameItemStatus(item);
		}
		db.close();
	}

	static GameLevel level(int id) {
		// Levels are numbered from 0, so level(1) is the second level.
		return AppLaunch.read(db -> db.getGameLevelbyID(id));
	}

	static AlertDialog confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Presses the positive button of the latest dialog and runs the looper, so the button's
		// action has taken effect before the caller checks anything.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppLaunch.idle(0);
		return dialog;
	}

	@Test
	public void levelScreenShowsEachFullLevelWithScoreBarAndLock() throws Exception {
		AppHomeActivity home = AppLaunch.home();
		// Ten puzzles at 5 points each give level 0 a score of 50 out of 100.
		setScores(1, 10, 5);
		Activity levels = AppLaunch.click(home, R.id.Button01);
		// An open level's tile has id 100000 + index and a locked one has -(100000 + index); the
		// tile's first child holds its views.
		ViewGroup open = (ViewGroup) ((ViewGroup) levels.findViewById(100000)).getChildAt(0);
		ViewGroup locked = (ViewGroup) ((ViewGroup) levels.findViewById(-100001)).getChildAt(0);
		assertEquals("1", ((TextView) open.getChildAt(2)).getText().toString());
		assertEquals("2", ((TextView) locked.getChildAt(2)).getText().toString());
		// The locked tile carries one more child view than the open one.
		assertEquals(4, open.getChildCount());
		assertEquals(5, locked.getChildCount());
		// level 1 scores 50 of 100: its bar is half of the full width
		ViewGroup.LayoutParams bar = open.getChildAt(0).getLayoutParams();
		// Bar width is the full width (screen width / 3 − 4) × 0.80, truncated, then scaled by
		// score / 100; a 480 px screen gives (160 − 4) × 0.8 = 124.8, truncated to 124, and half
		// of that is 62.
		assertEquals((int) (((int) ((levels.getResources().getDisplayMetrics().widthPixels / 3 - 4) * 0.80)) * 0.5), bar.width);
		// The 40 shipped puzzles fill levels 0 and 1 only, so no third tile exists.
		assertNull(levels.findViewById(100002));

		levels.findViewById(100000).performClick();
		Intent puzzles = shadowOf(levels).getNextStartedActivity();
		assertEquals(AppSelectGameActivity.class.getName(), puzzles.getComponent().getClassName());
		// The puzzle list receives the 0-based level index as its id extra.
		assertEquals(0, puzzles.getIntExtra("id", -1));
	}

	@Test
	public void aLockedLevelOffersTheWallsOrUnlocksForFiftyCoins() throws Exception {
		Activity levels = AppLaunch.click(AppLaunch.home(), R.id.Button01);
		// With no coins, confirming the dialog sends the user to AppSelectWallActivity.
		levels.findViewById(-100001).performClick();
		assertEquals("解锁需要50个金币，请下载免费应用赚取金币！", shadowOf(confirm()).getTitle().toString());
		assertEquals(AppSelectWallActivity.class.getName(), shadowOf(levels).getNextStartedActivity().getComponent().getClassName());

		// With 60 coins the same click offers to unlock; confirming spends 50, leaves 10, updates
		// the coin label and turns tile -100001 into 100001.
		AppConfig.setConfig(levels, AppConfig.GAME_COIN, 60);
		levels.findViewById(-100001).performClick();
		assertEquals("有金币60枚，下一关需要50金币，现在解锁吗？", shadowOf(confirm()).getTitle().toString());
		assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
		assertEquals(10, AppConfig.getConfigInt(levels, AppConfig.GAME_COIN));
		assertEquals("金币\n10枚", AppLaunch.text(levels, R.id.pageUserCoin));
		levels.findViewById(100001).performClick();
		assertEquals(1, shadowOf(levels).getNextStartedActivity().getIntExtra("id", -1));
	}

	@Test
	public void theNextLevelUnlocksAtNinetyOrEightyForVip() throws Exception {
		AppHomeActivity home = AppLaunch.home();
		// 17 puzzles at 5 points make 85, which is below 90, so level 1 stays locked for a normal
		// user.
		setScores(1, 17, 5);
		Activity levels = AppLaunch.click(home, R.id.Button01);
		assertEquals(85, level(0).getScore());
		assertEquals(0, level(1).getStatus());

		// More than 200 ad coins make the user a VIP, whose lower threshold of 80 lets 85 unlock
		// level 1 the next time the level list opens.
		AppConfig.setConfig(levels, AppConfig.GAME_COIN_AD, 201);
		levels = AppLaunch.click(home, R.id.Button01);
		assertEquals("恭喜VIP，解锁下一大关啦", ShadowToast.getTextOfLatestToast());
		assertEquals(1, level(1).getStatus());
	}

	@Test
	public void theNextLevelUnlocksByItselfAtNinety() throws Exception {
		AppHomeActivity home = AppLaunch.home();
		// 18 × 5 = 90 reaches the normal threshold, and the unlock happens as the level list
		// opens.
		setScores(1, 18, 5);
		Activity levels = AppLaunch.click(home, R.id.Button01);
		assertEquals("恭喜，解锁下一大关啦", ShadowToast.getTextOfLatestToast());
		levels.findViewById(100001).performClick();
		assertEquals(1, shadowOf(levels).getNextStartedActivity().getIntExtra("id", -1));
	}

	@Test
	public void scoresAndLocksOutlastRestartsAndNewVersions() throws Exception {
		// A first load fills the database; the test then changes a score, the next level's lock
		// and a clue to see what later loads keep.
		AppLaunch.loadUntilHome();
		setScores(3, 1, 4);
		DatabaseHandler db = new DatabaseHandler(AppLaunch.context());
		db.unlockNextGameLevel();
		GameItem item = db.getGameItem(3);
		item.setPromptX("旧提示");
		db.updateGameItem(item);
		db.close();

		// A second load under the same stored version keeps the edited clue, so existing rows are
		// not rewritten.
		AppLaunch.loadUntilHome();
		assertEquals("旧提示", AppLaunch.puzzle(3).getPromptX());

		// A different stored config version makes loading rewrite the puzzle text from the array
		// while keeping score 4, the unlock of puzzle 40 and level 1's status.
		AppConfig.setConfig(AppLaunch.context(), AppConfig.CONFIG_VERSION, "3.0");
		AppLaunch.loadUntilHome();
		GameItem rewritten = AppLaunch.puzzle(3);
		assertEquals(new org.json.JSONObject(AppLaunch.context().getResources().getStringArray(R.array.game_data_array_v4)[2]).getString("promptX"), rewritten.getPromptX());
		assertEquals(4, rewritten.getScore());
		assertEquals(1, AppLaunch.puzzle(40).getStatusLock());
		assertEquals(1, level(1).getStatus());
	}

	@Test
	public void databaseUnlocksFromTheLowestLockedGame() {
		DatabaseHandler db = new DatabaseHandler(AppLaunch.context());
		// An empty database has no locked game, which it reports as -1.
		assertEquals(-1, db.getGameItemLastLockID());
		// Sixty one-cell items make three levels of 20.
		for (int id = 1; id <= 60; id++) {
			GameItem item = new GameItem(id);
			item.setLines(1);
			item.setAnswer("字");
			db.addGameItem(item);
		}
		// 20 × 3 = 60 is level 0's score; level 0 reads as unlocked, level 1 does not, and the
		// lowest locked game is 21.
		setScores(1, 20, 3);
		assertEquals(21, db.getGameItemLastLockID());
		assertEquals(60, db.getGameLevelbyID(0).getScore());
		assertEquals(1, db.getGameLevelbyID(0).getStatus());
		assertEquals(0, db.getGameLevelbyID(1).getStatus());

		// After games 21 to 39 are unlocked one by one, the lowest locked id is 40, and level 1
		// already reads as unlocked while game 40 is still locked.
		for (int id = 21; id <= 39; id++) {
			db.unlockGameItembyID(id);
		}
		assertEquals(40, db.getGameItemLastLockID());
		assertEquals(1, db.getGameLevelbyID(1).getStatus());
		// The first call unlocks game 40 and the second leaves game 41 and level 2 locked.
		db.checkNextGameLevel();
		assertEquals(41, db.getGameItemLastLockID());
		db.checkNextGameLevel();
		assertEquals(41, db.getGameItemLastLockID());
		assertEquals(0, db.getGameLevelbyID(2).getStatus());
		// unlockNextGameLevel opens all of level 2 at once and leaves no locked game (-1).
		db.unlockNextGameLevel();
		assertEquals(-1, db.getGameItemLastLockID());
		assertEquals(1, db.getGameLevelbyID(2).getStatus());
		db.close();
	}

	@Test
	public void coinsAreSpentOnlyWhenCoveredAndAdCoinsAboveTwoHundredMakeVip() throws Exception {
		AppBaseActivity screen = AppLaunch.start(new Intent(AppLaunch.context(), AppHomeActivity.class));
		// Ad coins go both to the spendable GAME_COIN and to the GAME_COIN_AD total, and a total
		// of 200 is not yet VIP.
		screen.appUserCoinADAdd(200);
		assertFalse(screen.APP_IS_VIP);
		// A charge above the balance fails and takes nothing, while an exact charge of 200
		// succeeds and leaves 0.
		assertFalse(screen.appUserCoinUse(201));
		assertEquals(200, AppConfig.getConfigInt(screen, AppConfig.GAME_COIN));
		assertTrue(screen.appUserCoinUse(200));
		assertEquals(0, AppConfig.getConfigInt(screen, AppConfig.GAME_COIN));
		// The ad total reaches 201 even though the spendable coins were spent, and a total above
		// 200 sets APP_IS_VIP.
		screen.appUserCoinADAdd(1);
		assertTrue(screen.APP_IS_VIP);
		assertEquals(201, AppConfig.getConfigInt(screen, AppConfig.GAME_COIN_AD));
	}
}
