/*
 * Checks puzzle rules without opening any screen: how GameItem numbers across and down words in a
 * grid string, which letters a cell accepts, how numbers turn into Chinese numerals, and that
 * every puzzle in the shipped resource array is consistent. A grid is a row-major string of
 * lines×lines cells in which '@' marks a blank.
 */
package com.ralritec.appchinesewordcross4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralritec.system.base;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	/**
	 * Collects the across or down word index of each cell, with -1 where the cell is in no word in
	 * that direction.
	 */
	static int[] tags(GameItem item, boolean across) {
		int[] t = new int[item.getAnswer().length()];
		for (int i = 0; i < t.length; i++) {
			t[i] = across ? item.getAnswerTagX(i) : item.getAnswerTagY(i);
		}
		return t;
	}

	@Test
	public void wordsAreNumberedAcrossByRowsAndDownByColumns() {
		// ab@c / d@ef / ghi@ / xj@k: "ef" ends a row before "ghi", and column 1 starts under the
		// end of column 0's word; lone cells (c, d, k) belong to no word that way.
		GameItem item = new GameItem(1, 4, "ab@cd@efghi@xj@k", "", "", "", 0, 1, 1, 0, "");
		// getAnswerTag is 1 for each letter cell and 0 for each '@', whether or not the cell is in
		// a word; k at index 15 still gets 1.
		assertArrayEquals(new int[] {1, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1, 0, 1, 1, 0, 1}, item.getAnswerTag());
		// Across words need two or more adjacent letters in a row: ab is word 0, ef is 1, ghi is 2
		// and xj is 3, while c, d and k stand alone in their rows.
		assertArrayEquals(new int[] {0, 0, -1, -1, -1, -1, 1, 1, 2, 2, 2, -1, 3, 3, -1, -1}, tags(item, true));
		// Down words are counted column by column: adgx is 0, hj is 1, ei is 2 and cf is 3, while
		// b and k have no letter below them.
		assertArrayEquals(new int[] {0, -1, -1, 3, 0, -1, 2, 3, 0, 1, 2, -1, 0, 1, -1, -1}, tags(item, false));
	}

	@Test
	public void aCellAcceptsEachOfItsLetters() {
		// The letter field is split on '|' into one entry per cell, so cell 0 accepts C or Z, cell
		// 1 accepts only C, and the '@' cells accept nothing.
		GameItem item = new GameItem(1, 2, "长城@@", "CZ|C|@|@", "", "", 0, 1, 1, 0, "");
		assertTrue(item.isLetterRight(0, "C"));
		assertTrue(item.isLetterRight(0, "Z"));
		assertFalse(item.isLetterRight(0, "S"));
		assertFalse(item.isLetterRight(1, "Z"));
		// An index past the 4 cells gives false instead of throwing.
		assertFalse(item.isLetterRight(7, "C"));
	}

	@Test
	public void clueNumbersReadAsChineseNumerals() {
		assertEquals("一", base.toNumber2(1));
		assertEquals("九", base.toNumber2(9));
		assertEquals("十", base.toNumber2(10));
		assertEquals("十二", base.toNumber2(12));
		assertEquals("二十", base.toNumber2(20));
		assertEquals("二十一", base.toNumber2(21));
	}

	@Test
	public void everyShippedPuzzleIsWellFormed() throws Exception {
		String[] puzzles = AppLaunch.context().getResources().getStringArray(R.array.game_data_array_v4);
		// The shipped array holds 40 puzzles, which fill two levels of 20.
		assertEquals(40, puzzles.length);
		for (int id = 1; id <= puzzles.length; id++) {
			JSONObject data = new JSONObject(puzzles[id - 1]);
			// lines is stored as a JSON string, so it is parsed before the size checks.
			int lines = Integer.parseInt(data.getString("lines"));
			String answer = data.getString("answer");
			String[] letters = data.getString("letter").split("\\|");
			String name = "puzzle " + id;
			// Grids run from 5×5 to 9×9, and both the answer and the '|'-split letters need
			// exactly one entry per cell.
			assertTrue(name, lines >= 5 && lines <= 9);
			assertEquals(name, lines * lines, answer.length());
			assertEquals(name, lines * lines, letters.length);
			// Building a GameItem makes the checks use the same word numbering that the game uses.
			GameItem item = new GameItem(id, lines, answer, data.getString("letter"), data.getString("promptX"), data.getString("promptY"), 0, 1, 1, 0, "");
			int across = -1, down = -1;
			for (int i = 0; i < answer.length(); i++) {
				boolean blank = answer.charAt(i) == '@';
				// A cell is blank in the answer exactly when its letter entry is '@'; every other
				// entry must be one or more capital letters.
				assertEquals(name + " cell " + i, blank, letters[i].equals("@"));
				assertTrue(name + " cell " + i, blank || letters[i].matches("[A-Z]+"));
				// Each letter cell must be reachable through an across clue or a down clue.
				assertTrue(name + " cell " + i + " is in no word", blank || item.getAnswerTagX(i) >= 0 || item.getAnswerTagY(i) >= 0);
				across = Math.max(across, item.getAnswerTagX(i));
				down = Math.max(down, item.getAnswerTagY(i));
			}
			// The highest word index plus one must equal the clue count, so 3 across words need
			// exactly 3 '|'-separated promptX entries.
			assertEquals(name, across + 1, data.getString("promptX").split("\\|").length);
			assertEquals(name, down + 1, data.getString("promptY").split("\\|").length);
		}
	}
}
