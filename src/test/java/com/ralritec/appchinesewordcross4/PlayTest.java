package com.ralritec.appchinesewordcross4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays puzzles through the play screen as a user would: tapping grid cells, pressing keys on the
 * on-screen keyboard and choosing menu items. It checks cell highlights and clue text, that a
 * solved word stays filled and raises the score, that progress is kept in the UserInfo preferences
 * and cleared from the menu, the coin and exit after a full solve, the per-level puzzle list, the
 * answer and help menu items, and paying 5 coins to open a closed puzzle. Expected values come
 * from the stored GameItem, so they follow the shipped puzzle data.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	static TextView cell(AppPlayGameActivity game, int index) {
		// Grid cells carry ids of 500 + cell index.
		return (TextView) game.findViewById(500 + index);
	}

	static void tap(AppPlayGameActivity game, int index) {
		// The GridView is the first child of GamePlayArea, and performItemClick goes through the
		// same item-click listener as a touch.
		GridView grid = (GridView) ((LinearLayout) game.findViewById(R.id.GamePlayArea)).getChildAt(0);
		grid.performItemClick(grid.getChildAt(index), index, index);
	}

	/* Presses the key with that text on the on-screen keyboard. */
	static void type(AppPlayGameActivity game, String key) {
		// Searches the three keyboard rows in order, presses the first button whose text matches,
		// and fails the test if no button does.
		for (int line : new int[] {R.id.GamePlayLetterLine1, R.id.GamePlayLetterLine2, R.id.GamePlayLetterLine3}) {
			ViewGroup row = (ViewGroup) game.findViewById(line);
			for (int i = 0; i < row.getChildCount(); i++) {
				Button b = (Button) row.getChildAt(i);
				if (b.getText().toString().equals(key)) {
					b.performClick();
					AppLaunch.idle(0);
					return;
				}
			}
		}
		throw new AssertionError("no key " + key);
	}

	/* Chooses each cell of the word and types its first accepted letter. */
	static void solve(AppPlayGameActivity game, GameItem item, boolean across, int word) {
		// Taps only the cells tagged with that word index in the given direction and types the
		// first letter each cell accepts.
		for (int i = 0; i < item.getAnswer().length(); i++) {
			if ((across ? item.getAnswerTagX(i) : item.getAnswerTagY(i)) == word) {
				tap(game, i);
				type(game, item.getLetterOnIndex(i).substring(0, 1));
			}
		}
	}

	static int background(View v) {
		// Gives the drawable resource the background was created from, so highlight states can be
		// compared by id.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void choosingACellHighlightsItsWordsAndShowsTheirClues() throws Exception {
		AppPlayGameActivity game = AppLaunch.openPuzzle(1);
		GameItem item = AppLaunch.puzzle(1);
		// first is the index of the first non-blank cell: the first letter character is found
		// again in the full answer, and all earlier positions hold '@'.
		int first = item.getAnswer().indexOf(item.getAnswer().replace("@", "").charAt(0));
		int blank = item.getAnswer().indexOf('@');
		TextView prompt = (TextView) game.findViewById(R.id.GamePlayPromptText);

		tap(game, first);
		// The chosen cell uses bg_answer_focus, and every other cell of its across or down word
		// uses bg_answer_focus2.
		assertEquals(R.drawable.bg_answer_focus, background(cell(game, first)));
		String text = prompt.getText().toString();
		assertEquals(0, item.getAnswerTagX(first));
		// The first non-blank cell starts across word 0, so the clue text begins with 横一 and the
		// first across clue, followed by a newline.
		assertTrue(text, text.startsWith("横一:" + item.getPromptXOnIndex(0) + "\n"));
		for (int i = 0; i < item.getAnswer().length(); i++) {
			// A cell shares a word with first only when the tags match and are not -1, since -1 on
			// both sides would otherwise count as a match.
			boolean inWords = i != first && (item.getAnswerTagX(i) == item.getAnswerTagX(first) && item.getAnswerTagX(i) >= 0
					|| item.getAnswerTagY(i) == item.getAnswerTagY(first) && item.getAnswerTagY(i) >= 0);
			if (inWords) {
				assertEquals(R.drawable.bg_answer_focus2, background(cell(game, i)));
			}
		}

		// Tapping a blank cell changes neither the clue text nor the cell's own bg_answer_null
		// background.
		tap(game, blank);
		assertEquals(text, prompt.getText().toString());
		assertEquals(R.drawable.bg_answer_null, background(cell(game, blank)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theClueBoxShowsBothCluesWhole() throws Exception {
		// Native graphics mode measures real text, so the line count and the layout height are
		// meaningful.
		AppPlayGameActivity game = AppLaunch.openPuzzle(4);
		GameItem item = AppLaunch.puzzle(4);
		int both = 0;
		// Finds the first cell that is in both an across and a down word, so that both clues are
		// shown.
		while (item.getAnswerTagX(both) < 0 || item.getAnswerTagY(both) < 0) {
			both++;
		}
		tap(game, both);
		TextView prompt = (TextView) game.findViewById(R.id.GamePlayPromptText);
		AppLaunch.idle(0);
		assertEquals(2, prompt.getLineCount());
		// The needed height is the laid-out text plus padding, and it must fit inside the view so
		// that neither line is cut off.
		int needed = prompt.getLayout().getHeight() + prompt.getTotalPaddingTop() + prompt.getTotalPaddingBottom();
		assertTrue(needed + " in " + prompt.getHeight(), needed <= prompt.getHeight());
	}

	@Test
	public void solvingAWordLocksItRaisesTheScoreAndIsKept() throws Exception {
		AppPlayGameActivity game = AppLaunch.openPuzzle(1);
		GameItem item = AppLaunch.puzzle(1);
		solve(game, item, true, 0);
		for (int i = 0; i < item.getAnswer().length(); i++) {
			if (item.getAnswerTagX(i) == 0) {
				assertEquals(item.getAnswerOnIndex(i), cell(game, i).getText().toString());
			}
		}
		// Solving one word raises the stored score to at least 1 and shows the play_prompt_score_1
		// toast.
		int score = AppLaunch.puzzle(1).getScore();
		assertTrue(score >= 1);
		assertEquals(AppLaunch.context().getString(R.string.play_prompt_score_1), ShadowToast.getTextOfLatestToast());

		// a wrong letter stays open
		int other = -1;
		// Looks for a cell of an across word other than 0 that the solve did not already fill
		// through a crossing word.
		for (int i = 0; i < item.getAnswer().length() && other < 0; i++) {
			if (item.getAnswerTagX(i) > 0 && !cell(game, i).getText().toString().equals(item.getAnswerOnIndex(i))) {
				other = i;
			}
		}
		tap(game, other);
		// Picks a key the cell does not accept: W if Q is listed, otherwise Q.
		String wrong = item.getLetterOnIndex(other).contains("Q") ? "W" : "Q";
		type(game, wrong);
		assertEquals(wrong, cell(game, other).getText().toString());

		// Back finishes the game; reopening restores both the solved word and the wrong letter
		// from the kept progress, and the score is not counted again.
		game.onBackPressed();
		assertTrue(game.isFinishing());
		AppPlayGameActivity again = AppLaunch.openPuzzle(1);
		for (int i = 0; i < item.getAnswer().length(); i++) {
			if (item.getAnswerTagX(i) == 0) {
				assertEquals(item.getAnswerOnIndex(i), cell(again, i).getText().toString());
			}
		}
		assertEquals(wrong, cell(again, other).getText().toString());
		assertEquals(score, AppLaunch.puzzle(1).getScore());
	}

	@Test
	public void levelScreenShowsItsTwentyPuzzlesAndOpensTheOneTapped() throws Exception {
		// Opens level 0's puzzle list through tile 100000 on the level screen.
		Activity puzzles = AppLaunch.click(AppLaunch.click(AppLaunch.home(), R.id.Button01), 100000);
		for (int k = 0; k < 20; k++) {
			ViewGroup tile = (ViewGroup) puzzles.findViewById(100000 + k);
			ViewGroup top = (ViewGroup) tile.getChildAt(0);
			// Each tile shows its 1-based number, a play icon and five stars, with the first star
			// drawn at alpha 60 on a new install.
			assertEquals(String.valueOf(k + 1), ((TextView) ((ViewGroup) top.getChildAt(0)).getChildAt(0)).getText().toString());
			ImageView icon = (ImageView) ((ViewGroup) top.getChildAt(1)).getChildAt(0);
			assertEquals(R.drawable.ic_play, shadowOf(icon.getDrawable()).getCreatedFromResId());
			ViewGroup stars = (ViewGroup) tile.getChildAt(1);
			assertEquals(5, stars.getChildCount());
			assertEquals(60, ((ImageView) stars.getChildAt(0)).getImageAlpha());
		}
		// Tile offset 2 opens AppPlayGameActivity with id 3, because puzzle ids start at 1 while
		// tile offsets start at 0.
		puzzles.findViewById(100000 + 2).performClick();
		Intent play = shadowOf(puzzles).getNextStartedActivity();
		assertEquals(AppPlayGameActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(3, play.getIntExtra("id", 0));
	}

	@Test
	public void solvingEveryCellGivesACoinAndLeaves() throws Exception {
		AppPlayGameActivity game = AppLaunch.openPuzzle(2);
		GameItem item = AppLaunch.puzzle(2);
		// Solves each across word and then each down word, stopping as soon as the screen
		// finishes; word counts come from splitting the prompts on '|'.
		for (int w = 0; w < item.getPromptX().split("\\|").length && !game.isFinishing(); w++) {
			solve(game, item, true, w);
		}
		for (int w = 0; w < item.getPromptY().split("\\|").length && !game.isFinishing(); w++) {
			solve(game, item, false, w);
		}
		assertTrue(game.isFinishing());
		// A full solve gives a score of 5, one coin and the play_prompt_score_5 toast.
		assertEquals(5, AppLaunch.puzzle(2).getScore());
		assertEquals(1, AppConfig.getConfigInt(game, AppConfig.GAME_COIN));
		assertEquals(AppLaunch.context().getString(R.string.play_prompt_score_5), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuLeavesAndClearsTheKeptProgress() throws Exception {
		AppPlayGameActivity game = AppLaunch.openPuzzle(1);
		solve(game, AppLaunch.puzzle(1), true, 0);
		// Progress is kept in UserInfo under UserAnswer_ followed by the puzzle id.
		SharedPreferences kept = game.getSharedPreferences("UserInfo", 0);
		assertTrue(kept.contains("UserAnswer_1"));

		// Menu item 2 removes both the answer key and the status key for this puzzle.
		shadowOf(game).clickMenuItem(2);
		assertFalse(kept.contains("UserAnswer_1") || kept.contains("UserAnswerStatus_1"));
		assertEquals(AppLaunch.context().getString(R.string.play_prompt_clear), ShadowToast.getTextOfLatestToast());
		// typing after the clear keeps no solved cell
		GameItem item = AppLaunch.puzzle(1);
		int other = 0;
		// Finds the first cell of an across word numbered 1 or higher.
		while (item.getAnswerTagX(other) < 1) {
			other++;
		}
		tap(game, other);
		type(game, item.getLetterOnIndex(other).contains("Q") ? "W" : "Q");
		// The default of 2 makes a missing key fail too, so this checks that a status was saved
		// and that it marks no cell as solved.
		assertFalse(kept.getString("UserAnswerStatus_1", "2").contains("2"));

		// Menu item 1 leaves the puzzle.
		shadowOf(game).clickMenuItem(1);
		assertTrue(game.isFinishing());
	}

	@Test
	public void answersShowOnAnOpenedPuzzleAndWeiboHelpAsksForTheUnsolvedWord() throws Exception {
		AppPlayGameActivity game = AppLaunch.openPuzzle(1);
		GameItem item = AppLaunch.puzzle(1);
		// Menu item 3 with no cell chosen asks the user to choose a cell first.
		shadowOf(game).clickMenuItem(3);
		assertEquals("请先选中题目空格", ShadowToast.getTextOfLatestToast());

		// a cell in across word 0 and in a down word: solve the across word, then ask for help
		int both = -1;
		for (int i = 0; i < item.getAnswer().length() && both < 0; i++) {
			if (item.getAnswerTagX(i) == 0 && item.getAnswerTagY(i) >= 0) {
				both = i;
			}
		}
		solve(game, item, true, 0);
		tap(game, both);
		// Menu item 3 then toasts the answers of the chosen cell's across and down words, joined
		// by a newline.
		shadowOf(game).clickMenuItem(3);
		// known rebuilds the down word as the help text should show it: letters in across word 0
		// are already solved and the rest are '?'.
		StringBuilder across = new StringBuilder(), down = new StringBuilder(), known = new StringBuilder();
		for (int i = 0; i < item.getAnswer().length(); i++) {
			if (item.getAnswerTagX(i) == 0) {
				across.append(item.getAnswerOnIndex(i));
			}
			if (item.getAnswerTagY(i) == item.getAnswerTagY(both)) {
				down.append(item.getAnswerOnIndex(i));
				known.append(item.getAnswerTagX(i) == 0 ? item.getAnswerOnIndex(i) : "?");
			}
		}
		assertEquals(across + "\n" + down, ShadowToast.getTextOfLatestToast());

		// Menu item 4 builds a help message that quotes the down clue, the word's length and the
		// known letters, and ends with share_content_weibo.
		shadowOf(game).clickMenuItem(4);
		String help = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(help, help.contains("“" + item.getPromptYOnIndex(item.getAnswerTagY(both)) + "”" + down.length() + "个字的“" + known + "”"));
		assertTrue(help, help.endsWith(AppLaunch.context().getString(R.string.share_content_weibo)));
	}

	@Test
	public void aClosedPuzzleOpensForFiveCoinsOrOffersTheWalls() throws Exception {
		AppLaunch.loadUntilHome();
		// Puzzle 21 belongs to the still-locked second level, so its answers start closed.
		Intent closed = new Intent(AppLaunch.context(), AppPlayGameActivity.class).putExtra("id", 21);

		AppPlayGameActivity poor = AppLaunch.start(closed);
		// With no coins, confirming goes to AppSelectWallActivity and the puzzle stays closed
		// (status open 0).
		shadowOf(poor).clickMenuItem(3);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppLaunch.idle(0);
		assertEquals(AppSelectWallActivity.class.getName(), shadowOf(poor).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, AppLaunch.puzzle(21).getStatusOpen());

		// With 7 coins the offer shows the balance and the 5-coin price, and confirming leaves 2
		// coins and sets status open to 1.
		AppConfig.setConfig(AppLaunch.context(), AppConfig.GAME_COIN, 7);
		AppPlayGameActivity rich = AppLaunch.start(closed);
		shadowOf(rich).clickMenuItem(3);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有7金币，开放答案要5金币，现在开启吗？", shadowOf(offer).getTitle().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppLaunch.idle(0);
		assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, AppConfig.getConfigInt(rich, AppConfig.GAME_COIN));
		assertEquals(1, AppLaunch.puzzle(21).getStatusOpen());
	}
}
