/*
 * Runs one crossword-style puzzle. It loads a GameItem using the "id" intent extra, draws the
 * item's square grid of cells as a GridView, builds a letter keyboard, and shows the across and
 * down clues for the selected cell. Two parallel per-cell arrays, user_answer and
 * user_answer_status, hold the player's letters and each cell's state. They are read from
 * SharedPreferences at start, handed to the grid adapter, and saved again after each accepted
 * letter. Tapping a cell sets game_index; typing a letter stores it, checks both words through
 * that cell, may raise the stored score, saves, and moves the selection on. Leaving through
 * appBack first shows a full-screen ad when one is loaded and a word was solved this session,
 * unless APP_IS_VIP.
 */
package com.ralritec.appchinesewordcross4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bodong.smartad.sdk.FullAdListener;
import com.bodong.smartad.sdk.SmartAdPlatform;
import com.ralritec.system.base;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

/**
 * Uses id_content_box, the DEVICE_* screen values, APP_IS_VIP and the app* helpers, none of which
 * are declared in this class.
 */
public class AppPlayGameActivity extends AppBasePageActivity {
	/**
	 * Loaded from the database in goInitView. Its answer tags decide which cells belong to which
	 * across or down word, and goDBUpdate writes it back when the score rises.
	 */
	private GameItem 		item; 						// 游戏子集
	
	/**
	 * Letter typed into each grid cell, indexed by GridView position, so with 7 lines position 10
	 * is row 1, column 3. A fresh game fills every entry with a single space.
	 */
	private String[] user_answer;
	/**
	 * Per-cell state kept as strings: "0" for a cell outside any word, "1" for a cell still to
	 * fill, and "2" for a cell whose word has been solved. Only "1" cells accept input.
	 */
	private String[] user_answer_status;
	// 是否是向右(下)选择
	private boolean isNextRight = true;
	// 是否完成游戏
	private boolean isGamePlayed = false;

	// 是否已经加载完全屏广告
	private boolean isFlashADLoad = false;
	// 是否已经展示完全屏广告
	private boolean isFlashADShowed = false;


	/**
	 * Taken from the intent extra "id". It keys the saved answers in SharedPreferences, selects
	 * the database row, and gates some score messages in goCheckScore.
	 */
	private int game_id = 0;
	public int screen_height;
	/**
	 * Width and height of the square grid in cells; the cell loops below run over game_lines *
	 * game_lines entries.
	 */
	private int game_lines = 0;

	// 当前选中的题目空格
	private int game_index = -1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		// 载入一个Layout XML 文件,赋值到content View
		id_content = View.inflate(this, R.layout.activity_app_play_game, null);

		// 将这个LayoutView 加入到显示框
		id_content_box.addView(id_content);        

        // 获取Bundle参数
		game_id = this.getIntent().getExtras().getInt("id");
		
		// Ad preparation only starts here and finishes later through its listener; appBack reads
		// the flag that listener sets.
		goInitFlashAD();
		// The order of these calls matters. goInitView sets item and game_lines, which
		// goUserAnswerLoad needs to size and seed the arrays, and goShowPlayArea passes those
		// arrays to the grid adapter, so it must come after the load.
		goInitView();
		
		// 载入本地游戏记录
		goUserAnswerLoad();

		// 显示游戏内容
		goShowPlayArea();	
		goShowKeyboard();
		

		
    }

    @Override
	public void onResume() {
		super.onResume();

		// 从完全屏幕广告返回时退出
		// VIP不进行此操作
		if (isFlashADShowed) {
			// isFlashADShowed is set only after the full-screen ad has opened, so when the
			// activity comes back to the foreground after the ad it leaves at once instead of
			// returning to the puzzle.
			super.onBackPressed();
 		}
	}
	

	@Override
	protected void onDestroy() {
		// 屏幕广告
		SmartAdPlatform.destroy(this);
		
		// The ad platform is released before the superclass teardown runs.
		super.onDestroy();
	}
	

/**
	 * 异步初始化完全屏广告
	 */
	private void goInitFlashAD() 
	{
		// For VIP players the ad is never prepared, so isFlashADLoad stays false and appBack skips
		// the ad.
		if (!APP_IS_VIP) {
			SmartAdPlatform.init(this);
			SmartAdPlatform.prepareFullscreenAd(this, new FullAdListener() 
			{
				@Override
				public void onSucceed() 
				{
					isFlashADLoad = true;
					appDebug("全屏广告准备成功。。");
				}

				@Override
				public void onError(int errorCode, String errorMsg) 
				{
					isFlashADLoad = false;

					// 错误码13也视为已加载
					if (errorCode == 13)
					{
						isFlashADLoad = true;
					}

					appDebug("全屏广告准备失败:" + errorCode + "; " + errorMsg);
				}
			});

		}
	}
	

	/**
	 * 初始化页面
	 */
	private void goInitView()
	{
		appDebug("goInitView");
	
		// 填充游戏Item
		DatabaseHandler db = new DatabaseHandler(this);
		// item and game_lines must be set here, before goUserAnswerLoad and goShowPlayArea run,
		// because both read them.
		item = db.getGameItem(game_id);
		game_lines = item.getLines();
		db.close();	

		
		// GamePlayPromptText
		
		TextView 			GamePlayPromptText = (TextView) findViewById(R.id.GamePlayPromptText);
		// Measured with base.getFontHeight for the same size that is passed to setTextSize below;
		// doubling it fits the two clue lines that goSelectShowPrompt writes.
		int PromptTextHeight = base.getFontHeight(DEVICE_WIDTH / 20);
		
		appDebug("PromptTextHeight:" + PromptTextHeight*2);
		appDebug("PromptTextHeight:" + (int)(DEVICE_WIDTH/10 + 10 * DEVICE_DENSITY));
		
		// The unit is pixels, so the prompt text is width/20 pixels high. The box below is sized
		// to two such lines.
		GamePlayPromptText.setTextSize(TypedValue.COMPLEX_UNIT_PX,DEVICE_WIDTH / 20);
		
		LinearLayout.LayoutParams  layoutParam =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PromptTextHeight*2);
		
		// 小屏隐藏不需要的UI元素以增加显示区域
		if (DEVICE_IS_2X3) {
			// On 2x3 screens the title, back button and coin display are removed, and the prompt
			// keeps only a 1 pixel top margin.
			findViewById(R.id.app_ic_page_title).setVisibility(View.GONE);
			findViewById(R.id.ButtonBack).setVisibility(View.GONE);
			findViewById(R.id.pageUserCoin).setVisibility(View.GONE);

			layoutParam.setMargins(4, 1, 0, 1);
		} else {
			// Otherwise the prompt sits 54 density-scaled pixels from the top, for example 108
			// pixels at density 2.0.
			layoutParam.setMargins(4, (int)(54 * DEVICE_DENSITY), 0, 2);
		}

		GamePlayPromptText.setLayoutParams(layoutParam);


		// GamePlayLetterLine2
		LinearLayout 		GamePlayLetterLine2 = (LinearLayout) findViewById(R.id.GamePlayLetterLine2);
		LinearLayout.LayoutParams layoutParam_GamePlayLetterLine2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		// Keyboard row 2 holds 9 keys and row 3 holds 7 letters plus "+", each a tenth of the
		// width. Margins of width/20 and width/10 on both sides then fill each row exactly: 9 ×
		// 0.1 + 2 × 0.05 = 1 and 8 × 0.1 + 2 × 0.1 = 1. This holds when DEVICE_WIDTH equals the
		// display width used for key_width.
		layoutParam_GamePlayLetterLine2.setMargins(DEVICE_WIDTH/20, 0, DEVICE_WIDTH/20, 0);
		GamePlayLetterLine2.setLayoutParams(layoutParam_GamePlayLetterLine2);

		// GamePlayLetterLine3
		LinearLayout 		GamePlayLetterLine3 = (LinearLayout) findViewById(R.id.GamePlayLetterLine3);
		LinearLayout.LayoutParams layoutParam_GamePlayLetterLine3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		layoutParam_GamePlayLetterLine3.setMargins(DEVICE_WIDTH/10, 0, DEVICE_WIDTH/10, 0);
		GamePlayLetterLine3.setLayoutParams(layoutParam_GamePlayLetterLine3);

	}
	

	/**
	 * 显示游戏区域
	 */
	private void goShowPlayArea()
	{
		// 获取每行个数和屏幕像素
		int lines = item.getLines();
		// Integer division leaves a remainder, which is split between the two sides. With
		// DEVICE_WIDTH 720 and 7 lines, view_size is 102, the grid is 714 pixels, view_Left is 3
		// and view_Right is 3; view_bottom is 7.
		int view_size = DEVICE_WIDTH / lines;					// 单个控件宽度
		int view_Left = (DEVICE_WIDTH - view_size * lines) / 2;  // 游戏区域左边距
		int view_Right = DEVICE_WIDTH - view_size * lines - view_Left;  // 游戏区域右边距
		int view_bottom = DEVICE_WIDTH / 100;					// 游戏底部边距
		
		appDebug("===========================================");
		appDebug("screen_width:" + lines + "/" + DEVICE_WIDTH);
		appDebug("view_size:" + view_size);
		appDebug("view_Left:" + view_Left);
		appDebug("view_Right:" + view_Right);
		appDebug("view_bottom:" + view_bottom);
		appDebug("GridView:" + view_size*lines);
		
		// GamePlayArea
		LinearLayout 		GamePlayArea = (LinearLayout) findViewById(R.id.GamePlayArea);
		// The container spans the full width but is shifted right by view_Left so that the grid
		// starts centred; its height matches the grid's size plus 2 pixels.
		LinearLayout.LayoutParams layoutParam_GamePlayArea = new LinearLayout.LayoutParams(DEVICE_WIDTH, view_size*lines + 2);
		layoutParam_GamePlayArea.setMargins(view_Left, 0, 0, 0);
		GamePlayArea.setLayoutParams(layoutParam_GamePlayArea);
		
		// GridView
		LinearLayout.LayoutParams layoutParam_gridview = new LinearLayout.LayoutParams(view_size*lines + 2, view_size*lines + 2);
		layoutParam_gridview.setMargins(0, 0, 0, 0);
		
		GridView gridview = new GridView(this);
		gridview.setLayoutParams(layoutParam_gridview);
		gridview.setPadding(0,0,0,0);
		gridview.setNumColumns(item.getLines());
		gridview.setColumnWidth(view_size);
		gridview.setMinimumWidth(view_size*lines);
		
		// The adapter receives the current user_answer and user_answer_status arrays, so they must
		// be loaded before this call. Its cells are later looked up by id
		// AppConfig.TAG_PLAY_ANSWERCELL_ID + position.
		gridview.setAdapter(new AnswerTextViewAdapter(this, item.getLines(), item.getAnswer(), user_answer, user_answer_status, view_size, DEVICE_WIDTH / DEVICE_DENSITY ));
		
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// A GridView position is the same number as the cell index in the answer
					// arrays.
					goSelectAnswer(position);
				}
		});

		GamePlayArea.addView(gridview);

	}
	
	/**
	 * 显示键盘
	 */
	private void goShowKeyboard()
	{
		// GamePlayLetterLine
		LinearLayout 	GamePlayLetterLine1 = (LinearLayout) findViewById(R.id.GamePlayLetterLine1);
		LinearLayout 	GamePlayLetterLine2 = (LinearLayout) findViewById(R.id.GamePlayLetterLine2);
		LinearLayout 	GamePlayLetterLine3 = (LinearLayout) findViewById(R.id.GamePlayLetterLine3);
		
		// The loop reads the first 26 entries, so the resource array must hold at least that many.
		String[] game_play_letter = getResources().getStringArray(R.array.game_play_letter);

		// Each key is a tenth of the display width, so the top row of 10 keys fills the screen.
		int key_width = this.getResources().getDisplayMetrics().widthPixels / 10; // 单个控件宽度
		
		// LinearLayout 横向排列 
		// 创建按钮排列
		for (int i = 0; i < 26; i++) {
	
			LetterButton b = new LetterButton(this, game_play_letter[i], key_width);	
			
			b.setOnClickListener(new View.OnClickListener(){

				public void onClick(View v) {
					Button b = (Button)v;	
					// The button's own label is the letter that gets entered.
					goInputLetter(b.getText().toString());
				}

			});
			
			// Keys are split by index into rows of 10, 9 and 7.
			if (i<10) {
				GamePlayLetterLine1.addView(b);
			} 
			
			if (i>=10 && i< 19) {
				GamePlayLetterLine2.addView(b);
			}
				
			if (i>=19) {
				GamePlayLetterLine3.addView(b);
			}
		}
		
		// The extra "+" key on row 3 opens the options menu built in onCreateOptionsMenu.
		LetterButton b = new LetterButton(this, "+", key_width);

		b.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				openOptionsMenu();
			}

		});
		GamePlayLetterLine3.addView(b);
		
	}
	
	
	/**
	 * 
	 * 
	 * 获取闯关信息
	 * 
	 */
	private String getAnswerString() {
		String strWords = "";
		String strWords1 = "";
		String strWords2 = "";
		
		// Returns an empty string until a cell is selected; menu item 3 treats that as a prompt to
		// select a cell first.
		if (game_index >= 0) {
			int tag = item.getAnswerTagX(game_index);
			int tag2 = item.getAnswerTagY(game_index);
			
			// 横向闯关信息
			if (tag >= 0) {
				// Collects the answer text of every cell that shares the selected cell's across
				// tag, in cell order. A negative tag means the cell has no across word.
				for (int i = 0; i < game_lines * game_lines; i++) {
					if (item.getAnswerTagX(i) == tag) {
						strWords1 += item.getAnswerOnIndex(i);
					}
				}
			}
			
			// 纵向闯关信息
			if (tag2 >= 0) {
				for (int i = 0; i < game_lines * game_lines; i++) {
					if (item.getAnswerTagY(i) == tag2) {
						strWords2 += item.getAnswerOnIndex(i);
					}
				}
			}	
			
			strWords = strWords1 + strWords2;
			
			// The two words are joined by a newline only when both exist; a cell at a crossing
			// yields the across word, a newline, then the down word.
			if (strWords1.length() > 0  && strWords2.length() > 0) {
				strWords = strWords1 + "\n" + strWords2;
			}
	
		}
		
		return strWords;
	} 

	/**
	 * 
	 * 
	 * 获取帮助请求
	 * 
	 */
	private String getHelpString() {
		String strPrompt = "";
		String strWords = "";
		boolean isNeedHelp = false;
		
		if (game_index >= 0) {
			int tag = item.getAnswerTagX(game_index);
			int tag2 = item.getAnswerTagY(game_index);
			// 横向闯关信息
			if (tag >= 0) {
				strPrompt = item.getPromptXOnIndex(tag);
				
				for (int i = 0; i < game_lines * game_lines; i++) {
					if (item.getAnswerTagX(i) == tag) {
						if (user_answer_status[i].equalsIgnoreCase("2")) {
							strWords += item.getAnswerOnIndex(i);
						} else {
							strWords += "?";
							isNeedHelp = true;
						}
					}
				}
			}
			
			// 纵向闯关信息
			if (tag2 >= 0 && !isNeedHelp) {
				strPrompt = item.getPromptYOnIndex(tag2);
				strWords = "";
				
				for (int i = 0; i < game_lines * game_lines; i++) {
					if (item.getAnswerTagY(i) == tag2) {
						if (user_answer_status[i].equalsIgnoreCase("2")) {
							strWords += item.getAnswerOnIndex(i);
						} else {
							strWords += "?";
							isNeedHelp = true;
						}
					}
				}
			}	
	
		}
		
		String strHelp = "";
		
		if (isNeedHelp) {
			// Example: for a three-cell word where only the middle cell is solved, strWords is
			// that cell's answer between two "?" and the message states 3.
			strHelp = "最好玩的填字游戏#疯狂填字#，"
						+ "这个题目“"
						+ strPrompt
						+ "”" 
						+ strWords.length()
						+ "个字的“"
						+ strWords
						+ "”到底是什么东东呀，大家帮帮我吧，谢谢！@疯狂填字";
		} else {
			strHelp = this.getResources().getString(R.string.share_content_default);
		}
		
		return strHelp;
	}        	

	           
    /**
	 * 
	 * 答案焦点重置
	 * 
	 */
	private void goSelectClearFocus()
	{
		// 设置提示区
		TextView 			GamePlayPrompt = (TextView) findViewById(R.id.GamePlayPromptText);
		GamePlayPrompt.setText(R.string.play_prompt_defalut);

		// Every cell is repainted, not just the previous selection: cells whose answer tag is 0
		// get the blank background and all others the normal one.
		for (int i = 0; i < game_lines * game_lines; i++) {
			// Each grid cell is looked up by view id TAG_PLAY_ANSWERCELL_ID + cell index. The
			// adapter's cells must use the same numbering.
			TextView t = (TextView)findViewById(AppConfig.TAG_PLAY_ANSWERCELL_ID + i);
			
			// 背景重置
			if (item.getAnswerTag()[i] == 0) {
				t.setBackgroundResource(R.drawable.bg_answer_null);
			} else {
				t.setBackgroundResource(R.drawable.bg_answer);
			}
		}
	} 
							
	
	/**
	 * 
	 * 答案焦点激活
	 * 
	 */
	private void goSelectFocus(int index)
	{
		// 横向处理
		if (item.getAnswerTagX(index) >= 0) {
			// Every cell in the same across word, and then in the same down word, gets the
			// secondary highlight.
			for (int i = 0; i < game_lines * game_lines; i++) {
		    	if (item.getAnswerTagX(i) == item.getAnswerTagX(index)) {
		    		TextView t = (TextView) findViewById(AppConfig.TAG_PLAY_ANSWERCELL_ID + i);
		    		t.setBackgroundResource(R.drawable.bg_answer_focus2);
		    	}
		    }
		}
		
		// 纵向处理
		if (item.getAnswerTagY(index) >= 0) {
			for (int i = 0; i < game_lines * game_lines; i++) {
		    	if (item.getAnswerTagY(i) == item.getAnswerTagY(index)) {
		    		TextView t = (TextView) findViewById(AppConfig.TAG_PLAY_ANSWERCELL_ID + i);
		    		t.setBackgroundResource(R.drawable.bg_answer_focus2);
		    	}
		    }
		}
		
		
		// 设置自身
		TextView 			GamePlayAnswer = (TextView) findViewById(index + AppConfig.TAG_PLAY_ANSWERCELL_ID);
		// The selected cell is painted last, so its own highlight overrides the word highlight it
		// also received.
		GamePlayAnswer.setBackgroundResource(R.drawable.bg_answer_focus);
		
	} 

	/**
	 * 
	 * 
	 * 显示提示文字
	 * 
	 */
	private void goSelectShowPrompt(int index)
	{
		String x = "";
		String y = "";
				
		if (item.getAnswerTagX(index) >= 0) {
			// Tags are zero-based, so tag 0 is labelled with base.toNumber2(1).
			x = "横" + base.toNumber2(item.getAnswerTagX(index) + 1) + ":";
			x += item.getPromptXOnIndex(item.getAnswerTagX(index));
		}
			
		if (item.getAnswerTagY(index) >= 0) {
			y = "纵" + base.toNumber2(item.getAnswerTagY(index) + 1) + ":";
			y += item.getPromptYOnIndex(item.getAnswerTagY(index));
		}
		// 设置提示内容
		
		TextView 			GamePlayPrompt = (TextView) findViewById(R.id.GamePlayPromptText);
		// Both lines are always joined with a newline, so for a cell in only one word the other
		// line stays empty.
		GamePlayPrompt.setText(x + "\n" + y);
		
	}
	
	/**
	 * 
	 * 
	 * 填字选中事件
	 * 
	 */
	private void goSelectAnswer(int index)
	{
		// 如果为空白位置则不响应
		if (!user_answer_status[index].equalsIgnoreCase("0")) {
			// 清除以前的焦点
			goSelectClearFocus();
			// Old highlights are cleared before game_index changes, so goSelectFocus starts from
			// plain backgrounds. A tap on a "0" cell leaves the selection unchanged.
			game_index = index;
			
			// 显示不同底色
			goSelectFocus(index);
			
			// 填充提示文字. 显示不同的提示文字
			goSelectShowPrompt(index);
		}			
	
	}
	
	
	/**
	 * 
	 * 
	 * 检查闯关X是否正确
	 * 
	 */
	private boolean goCheckAnswerX(int order) {
		boolean result = false;
		
		Boolean isError = false;
		
		// A word passes only when every cell with this across tag holds a non-empty entry that
		// item.isLetterRight accepts. A fresh entry is a single space, which the empty test does
		// not catch, so isLetterRight decides it.
		for (int i = 0; i < game_lines * game_lines; i++) {
			if (item.getAnswerTagX(i) == order) {
				if (user_answer[i] == null || user_answer[i].compareTo("") == 0) {
					isError = true;
				} else {
					if (item.isLetterRight(i, user_answer[i]) == false) {
						isError = true;
					}
				}
			}
		}
		
		// 闯关成功的字
		if (!isError) {
			// On success each cell shows the official answer and is marked "2". That locks the
			// cell against input in goInputLetter and counts it as solved in goCheckScore.
			for (int i = 0; i < game_lines * game_lines; i++) {
				if (item.getAnswerTagX(i) == order) {
					TextView t = (TextView) findViewById(AppConfig.TAG_PLAY_ANSWERCELL_ID + i);
					t.setText(item.getAnswerOnIndex(i));
					user_answer_status[i] = "2";
				}
			}						
		}
		
		if (!isError) {
			result = true;
		}
		
		return result;
	}
	
	/**
	 * 
	 * 
	 * 检查闯关y是否正确
	 * 
	 */
	private boolean goCheckAnswerY(int order) {
		boolean result = false;
		
		Boolean isError = false;
		
		// Applies the same rule as goCheckAnswerX to the cells that share down tag order.
		for (int i = 0; i < game_lines * game_lines; i++) {
			if (item.getAnswerTagY(i) == order) {
				if (user_answer[i] == null || user_answer[i].compareTo("") == 0) {
					isError = true;
				} else {
					if (item.isLetterRight(i, user_answer[i]) == false) {
						isError = true;
					}
				}
			}
		}
		
		// 闯关成功的字
		if (!isError) {
			for (int i = 0; i < game_lines * game_lines; i++) {
				if (item.getAnswerTagY(i) == order) {
					TextView t = (TextView) findViewById(AppConfig.TAG_PLAY_ANSWERCELL_ID + i);
					t.setText(item.getAnswerOnIndex(i));
					user_answer_status[i] = "2";
				}
			}						
		}
		
		if (!isError) {
			result = true;
		}
		
		return result;
	}

	/**
	 * 
	 * 入库更新得分
	 * 
	 */
	private void goDBUpdate() 
	{
		// Persists item, including the score that goCheckScore has just set.
		DatabaseHandler db = new DatabaseHandler(this);
		db.updateGameItemStatus(item);
		db.close();			
	}

	/**
	 * 
	 * 检查得分
	 * 
	 */
	private void goCheckScore() 
	{
		int unsolved = 0;
		int solved = 0;
		
		String prompt = "";
		
		// Counts cells by status. "0" cells are skipped, so the score is a share of playable cells
		// only.
		for (int i = 0; i < user_answer_status.length; i++) {
			switch(Integer.parseInt(user_answer_status[i])) {
				case 0: break;
				case 1: unsolved++; break;
				case 2: solved++; break;
			}
		}

		// Integer division on a 0 to 5 scale: 6 solved out of 10 playable cells gives 30 / 10 = 3,
		// and only a fully solved grid reaches 5.
		int score = (5 * solved) / (unsolved + solved);
		
		// Nothing happens unless the new score beats the stored one, so messages and the coin
		// reward are triggered only by a rise to that score.
		if (score > item.getScore()) {
			switch (score) {
				case 0: break;
				case 1: 
                                        // Messages for scores 1, 2 and 4 appear only for game ids
                                        // up to 10, and the message for score 3 for game ids up to
                                        // 20.
                                        if (game_id <= 10) prompt = getResources().getString(R.string.play_prompt_score_1);
                                       break;
				case 2: 
                                        if (game_id <= 10) prompt = getResources().getString(R.string.play_prompt_score_2);
                                        break;
				case 3: 
                                        if (game_id <= 20) prompt = getResources().getString(R.string.play_prompt_score_3);
                                        break;
				case 4: 
                                        if (game_id <= 10) prompt = getResources().getString(R.string.play_prompt_score_4);
                                        break;
				case 5: 
					// A full grid always gets its message, adds AppConfig.LEVEL_FINISH_COIN coins
					// and starts leaving through appBack. The lines after the switch still run, so
					// the new score is stored.
					prompt = getResources().getString(R.string.play_prompt_score_5);
					
					// 奖励金币
					appUserCoinAdd(AppConfig.LEVEL_FINISH_COIN);
					
					appBack();
					
					break;
			}
			
			item.setScore(score);
			this.goDBUpdate();
			
			if (prompt != "") {
                Toast t = Toast.makeText(this, prompt, Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();	
			}
		}
	}
	/**
	 * 
	 * 检查闯关是否正确
	 * 
	 */
	private void goCheckAnswer(int index) 
	{
		boolean x = false;
		boolean y = false;
		
		// Both words through the cell are checked; the down word is checked even when the across
		// word has already passed.
		if (item.getAnswerTagX(index) >= 0) {
			x = goCheckAnswerX(item.getAnswerTagX(index));		
		}
		
		if (item.getAnswerTagY(index) >= 0) {
			y = goCheckAnswerY(item.getAnswerTagY(index));		
		}
		
		// 检查是否通关		
		if (x || y) {
			// isGamePlayed becomes true once any word is completed in this session, which lets
			// appBack show the ad.
			this.goCheckScore();
			isGamePlayed = true;
		}
	}
	
	
	/**
	 * 
	 * 
	 * 下一填字(X)
	 * 
	 */
	private boolean goSelectAnswerNextX(int index) {
		boolean result = false;

		int tag = item.getAnswerTagX(index);
		
		if (tag >= 0) {
			// Scans the across word in cell order. The first other cell whose entry is blank is
			// chosen, even if it lies before the current cell; otherwise the first later cell
			// still at "1" is chosen. Example: with word cells 14, 15 and 16 and cell 15 selected,
			// a blank 14 is picked, and failing that an unsolved 16.
			for (int i = 0; i < game_lines * game_lines; i++) {
				if (item.getAnswerTagX(i) == tag && i != index) {
					// 空格直接弹出
					if (user_answer[i].trim().equalsIgnoreCase("")) {
						goSelectAnswer(i);
						return true;
					}
					
					// 如果有下一个待选空白位置，则移动过去
					if (i > index) {
						if (user_answer_status[i].equalsIgnoreCase("1")) {
							goSelectAnswer(i);
							return true;
						}
					}
				}
			}
		}
		
		// false means nothing was selected, so the caller can try the other direction.
		return result;
	}
	
	/**
	 * 
	 * 
	 * 下一填字(y)
	 * 
	 */
	private boolean goSelectAnswerNextY(int index) {
		boolean result = false;
		
		// Mirrors goSelectAnswerNextX for the down word.
		int tag = item.getAnswerTagY(index);
		if (tag >= 0) {
			for (int i = 0; i < game_lines * game_lines; i++) {
				if (item.getAnswerTagY(i) == tag && i != index) {
					// 空格直接弹出
					if (user_answer[i].trim().equalsIgnoreCase("")) {
						goSelectAnswer(i);
						return true;
					}
					
					// 如果有下一个待选空白位置，则移动过去
					if (i > index) {
						if (user_answer_status[i].equalsIgnoreCase("1")) {
							goSelectAnswer(i);
							return true;
						}
					}
				}
			}		
		}
		
		return result;
	}
	
	/**
	 * 
	 * 
	 * 下一填字
	 * 
	 */
	private void goSelectAnswerNext() {
		
		// isNextRight remembers the direction of travel. While going across, the down word is used
		// only when the across word has no target, and the direction flips to down if that
		// succeeds. While going down, a failed down search falls back to across and flips back to
		// across whether or not a cell is found.
		if (isNextRight) {
			// 下一个为X
			if (!goSelectAnswerNextX(game_index)) {
				if (goSelectAnswerNextY(game_index)) {
					isNextRight = false;
				}
			}
		} else {
			if (!goSelectAnswerNextY(game_index)) {
				goSelectAnswerNextX(game_index);
				isNextRight = true;
			}
		}
	}
	
	/**
	 * 
	 * 保存当前闯关情况
	 * 
	 */
	private void goUserAnswerSave() 
	{
		// Both arrays are stored as "|"-joined strings under keys suffixed with game_id, and
		// goUserAnswerLoad splits them back, so an entry must not contain "|".
		String user_answer_string = base.join(user_answer,"|");
    	String user_answer_status_string = base.join(user_answer_status,"|");
	    
		SharedPreferences info = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		
		// 保存游戏通关记录
		info.edit().putString("UserAnswer_" + game_id, user_answer_string).commit();
		
		// 保存游戏通关状态
		info.edit().putString("UserAnswerStatus_" + game_id, user_answer_status_string).commit();
	}
	
	/**
	 * 
	 * 载入当前闯关情况
	 * 
	 */
	private void goUserAnswerLoad() 
	{
		SharedPreferences info = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		
		String user_answer_string = info.getString("UserAnswer_" + game_id, "");
		
		// With nothing saved, every cell starts as a single space, which goSelectAnswerNextX
		// treats as blank after trim.
		if (user_answer_string.compareTo("") == 0) {
			String[] user_answer_temp = new String[game_lines * game_lines];
			
			for (int i = 0; i < user_answer_temp.length; i++) {
				user_answer_temp[i] = " ";
			}
			
			user_answer =  user_answer_temp;
		} else {
			// split takes a regular expression, so the bar is escaped.
			user_answer = user_answer_string.split("\\|");
		}
		
		String user_answer_status_string = info.getString("UserAnswerStatus_" + game_id, "");
		
		if (user_answer_status_string.compareTo("") == 0) {
			String[] user_answer_status_temp = new String[game_lines * game_lines];
			
			for (int i = 0; i < user_answer_status_temp.length; i++) {
				// Fresh statuses follow the answer tags: tag 0 marks a cell outside any word as
				// "0", and any other tag makes it "1".
				if (item.getAnswerTag()[i] == 0) {
					user_answer_status_temp[i] = "0";
				} else {
					user_answer_status_temp[i] = "1";
				}
			}

			this.user_answer_status = user_answer_status_temp;
		} else {
			this.user_answer_status = user_answer_status_string.split("\\|");
		}

	}
	
	
	/**
	 * 
	 * 
	 * 输入字符
	 * 
	 */
	private void goInputLetter(String input) {
		// 如果没有通关，只允许输入空格(待选)
		
		if (game_index >= 0 && (user_answer_status[game_index].equalsIgnoreCase("1"))) {
			// Only a selected cell at status "1" accepts a letter. The letter is shown, stored,
			// checked and saved in that order, so a word solved by this letter is saved with its
			// "2" statuses before the selection moves on.
			TextView t = (TextView)findViewById(game_index + AppConfig.TAG_PLAY_ANSWERCELL_ID);
			t.setText(input);
			user_answer[game_index] = input;
			
			// 检查本地答案
			goCheckAnswer(game_index);
			// 保存到本地
			goUserAnswerSave();
			// 选择下一个答案
			goSelectAnswerNext();
		}
	}


	/**
	 * 
	 * 查看答案
	 * 
	 */
	private void showGameOpen() 
	{
		// The coin balance decides which dialog appears. With enough coins the dialog offers to
		// unlock the answers; otherwise its confirm button leads to appSelectWall.
		int coin_last = AppConfig.getConfigInt(this, AppConfig.GAME_COIN);
		
		if (coin_last  >= AppConfig.LEVEL_OPEN_COIN) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("有" + coin_last + "金币，开放答案要5金币，现在开启吗？")
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id) 
					{
						// Coins are spent through appUserCoinUse first; the unlock is written to
						// the database only when that call returns true.
						if (appUserCoinUse(AppConfig.LEVEL_OPEN_COIN)) {
							DatabaseHandler db = new DatabaseHandler(AppPlayGameActivity.this);
							db.openGameItem(game_id);
							db.close();		
							
							appAlert("开启成功");
							
							// 更新金币数据
							appUpdateUserCoin();
						} else {
							appAlert("不明错误");
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
								
					}
				});

			builder.create();
			builder.show();				
			
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("开启答案需要5金币，请下载免费应用赚取金币！")
				.setCancelable(false)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id) 
					{
						appSelectWall();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
								
					}
				});

			builder.create();
			builder.show();	

		}		
		
	}
	

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// onOptionsItemSelected matches on item ids 1 to 4. Group 0 holds back and clear, and
    	// group 1 holds reveal and share.
    	menu.add(0, 1, 1, "返回").setIcon(android.R.drawable.ic_menu_revert);
    	menu.add(0, 2, 2, "清空").setIcon(android.R.drawable.ic_menu_rotate);    
    	menu.add(1, 3, 3, "查看答案").setIcon(android.R.drawable.ic_menu_search);
    	menu.add(1, 4, 4, "微博求助").setIcon(R.drawable.ic_menu_sina);

        return super.onCreateOptionsMenu(menu);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == 1) {
			// Calls the superclass back handling directly instead of appBack, so this path shows
			// no ad.
			super.onBackPressed();
		}   
		
    	if (item.getItemId() == 2) {
    		// Removing both keys and reloading makes goUserAnswerLoad rebuild the fresh arrays
    		// from the answer tags.
    		SharedPreferences info = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
    		
    		// 清楚游戏通关记录
    		info.edit().remove("UserAnswer_" + game_id).remove("UserAnswerStatus_" + game_id).commit();
    		// 内存中的记录也重置，之后的保存不再写回旧记录
    		goUserAnswerLoad();
    		
    		Toast t = Toast.makeText(this, R.string.play_prompt_clear, Toast.LENGTH_SHORT);
            t.show();	
    		
    	}

		if (item.getItemId() == 3) {
			// 查看答案
			
			DatabaseHandler db = new DatabaseHandler(this);	
			// The open flag is read from a fresh database row rather than from the field item,
			// because showGameOpen records an unlock only through db.openGameItem.
			GameItem game_item = db.getGameItem(this.game_id);	
			if (game_item.getStatusOpen() == 1) {
				String share_content = this.getAnswerString();
				if (share_content.length() > 0) {
					appAlert(share_content);
				} else {
					appAlert("请先选中题目空格");
				}
			} else {
				this.showGameOpen();
			}
			
			db.close();	
			
		}			

		// 求助微博
		if (item.getItemId() == 4) {
			// The help text from getHelpString is followed by a Weibo-specific suffix and passed
			// to the Umeng share call for Sina.
			String share_content = this.getHelpString() + "\n" + this.getResources().getString(R.string.share_content_weibo);
			UMServiceFactory.shareTo(this, SHARE_MEDIA.SINA, share_content,null);	
		}
		
		//求助人人
		if (item.getItemId() == 6) {
			String share_content = this.getHelpString() + "\n" + this.getResources().getString(R.string.share_content_renren);
			UMServiceFactory.shareTo(this, SHARE_MEDIA.RENREN, share_content,null);	
			
		}
		
		//求助QQ 空间
		if (item.getItemId() == 5) {
			String share_content = this.getHelpString() + "\n" + this.getResources().getString(R.string.share_content_qq);
			UMServiceFactory.shareTo(this, SHARE_MEDIA.TENCENT, share_content,null);	
			
		}
		

		return true;
	    
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean ret_bool = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is always routed through appBack so that the exit ad can be shown.
			// Returning false reports the key event as not handled.
			this.appBack();
		    
		    ret_bool = false;
		} else {
			ret_bool = super.onKeyDown(keyCode, event);		
		}

        return ret_bool;
	}
	
	@Override
	public void appBack()
	{
		
		// 如果未加载广告或是VIP，则不展示广告
		if (APP_IS_VIP) {
			super.onBackPressed();
			return;
		}
		
		// Once the ad has been shown, further back presses do nothing here; onResume closes the
		// activity when it returns to the foreground.
		if (!isFlashADShowed) {
		
			// The ad needs both a successful preparation and a word solved in this session;
			// otherwise the activity exits directly.
			if (isFlashADLoad && isGamePlayed) {
                SmartAdPlatform.openFullscreenAd(this, new FullAdListener() {
					@Override
					public void onSucceed() {
						appDebug("全屏广告展示成功。。");
						isFlashADShowed = true;
					}

					@Override
					public void onError(int errorCode, String errorMsg) {
						appDebug("全屏广告打开失败:" + errorCode + "; " + errorMsg);

						// If the ad cannot open, the activity leaves at once through the
						// superclass back handling, the same as when no ad is shown.
						AppPlayGameActivity.super.onBackPressed();
					}
                    
				});
			} else {
				super.onBackPressed();
			}
			
		}
	}
}
