/*
 * Shows up to twelve levels in a 3×4 grid and lets the player open an unlocked level or spend
 * coins to unlock the next one. On resume, goCheckUnlockLevel first unlocks the next level when
 * the previous level's score meets the threshold. goInitView then rebuilds the grid, so the change
 * is visible at once. Each button's view ID carries the level index, with its sign marking the
 * lock state. The click handler uses that sign to choose between opening AppSelectGameActivity and
 * showing the coin unlock dialog.
 */
package com.ralritec.appchinesewordcross4;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralritec.system.base;

public class AppSelectLevelActivity extends AppBasePageActivity {

	private LinearLayout viewLevelButtonTable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id_content = View.inflate(this, R.layout.activity_app_select_level, null);
		// 设置内容区
		id_content_box.addView(id_content);
		goInitView();
	}

	@Override
	public void onResume() {
		super.onResume();
		goCheckUnlockLevel();
		goInitView();
	}

	
	private void goInitView() {
		
this.appDebug("goInitView");
		DatabaseHandler db = new DatabaseHandler(this);
		// Integer division: 250 puzzles give 12 levels, and the last 10 puzzles get no button.
		int gameLevelCount = db.getGameItemCount() / 20;
		
		int colCount = 3;
		int rowCount = 4;
		
this.appDebug("gameLevelCount:" + gameLevelCount);
		viewLevelButtonTable = (LinearLayout)findViewById(R.id.GameItemTable);
		viewLevelButtonTable.removeAllViewsInLayout();
		
		for (int i = 0 ; i < rowCount; i++) {
			LinearLayout row = new LinearLayout(this);
			row.setOrientation(LinearLayout.HORIZONTAL); // 行式操作
			row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
			// Counts the buttons placed in this row, so the loop below can pad the rest of the row
			// with empty cells.
			int last_j = 0;
			int j = 0;
			for (j = 0; j < colCount; j++) {
				// Only indices below the level count get a button, and the grid has room for at
				// most twelve (3×4).
				if (i*colCount+j < gameLevelCount) {
					last_j++;
					GameLevel gameLevel = db.getGameLevelbyID(i*colCount+j);
this.appDebug("gameLevel:" + gameLevel.getStatus());
					ViewLevelButton viewLevelButton = new ViewLevelButton(this,gameLevel,DEVICE_WIDTH/3,(DEVICE_WIDTH/DEVICE_DENSITY));
					// Unlocked levels (status 1) get a positive ID and any other status gets the
					// negated ID, so the sign alone tells the click handler whether the level is
					// open. This requires START_TAG plus the index to be positive.
					if (gameLevel.getStatus()==1) {
						viewLevelButton.setId(AppConfig.START_TAG + i*colCount+j);
					} else {
						viewLevelButton.setId((AppConfig.START_TAG + i*colCount+j) * -1);
					}
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewLevelButton.getLayoutParams();
					int GameItemMargins = base.dip2px(this, 4);
					params.setMargins(GameItemMargins,GameItemMargins,GameItemMargins,GameItemMargins);
					LinearLayout cell = new LinearLayout(this);
					cell.setOrientation(LinearLayout.VERTICAL);
					cell.setGravity(Gravity.CENTER);
					cell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
					cell.addView(viewLevelButton,params);
					row.addView(cell);
					viewLevelButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (v.getId() >0){
								goNextSelectGame(v.getId()-AppConfig.START_TAG);
							} else {
								goShowGameUnlock();
							}
						}
					});
				}
			}
			// Empty weighted cells keep the column widths equal in a partly filled row. For
			// example, with 7 levels the third row holds one button and two blanks, and the fourth
			// row is all blanks.
			for (j = last_j;j < colCount ;j++) {
				LinearLayout cell = new LinearLayout(this);
				cell.setOrientation(LinearLayout.VERTICAL);
				cell.setGravity(Gravity.CENTER);
				cell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
				row.addView(cell);
			}
			viewLevelButtonTable.addView(row);
		}
		db.close();
	}
	

	private void goShowGameUnlock() {
		
		// Current coin balance; below LEVEL_UNLOCK_COINS the player is offered only the app wall.
		int coin_last = AppConfig.getConfigInt(this,AppConfig.GAME_COIN);
		
		if (coin_last < AppConfig.LEVEL_UNLOCK_COINS) {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("解锁需要50个金币，请下载免费应用赚取金币！").setCancelable(false)
			.setIcon(R.drawable.ic_launcher)
			.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// 弹出推广列表
							appSelectWall();
						}
					})
			.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			builder.create();
			builder.show();
			
		} else {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("有金币" + coin_last + "枚，下一关需要50金币，现在解锁吗？").setCancelable(false)
			.setIcon(R.drawable.ic_launcher)
			.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// appUserCoinUse decides whether the spend succeeds, and the level is
							// unlocked only when it returns true.
							if (appUserCoinUse(AppConfig.LEVEL_UNLOCK_COINS)){
								// 解锁下一关
								DatabaseHandler db = new DatabaseHandler(AppSelectLevelActivity.this);
								db.unlockNextGameLevel();
								db.close();
								appAlert("解锁成功");
								// 更新金币
								appUpdateUserCoin();
							} else {
								appAlert("不明错误");
							}
							// 刷新画面
							goInitView();
						}
					})
			.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			builder.create();
			builder.show();
			
		}
		
	}
	
	private void goNextSelectGame(int id) {
		//Create an explicit intent for an Activity in your app
		Intent intent = new Intent();
		intent.setClass(this,AppSelectGameActivity.class);
		// Passes the zero-based level index, which AppSelectGameActivity multiplies by 20 to find
		// that level's puzzles.
		intent.putExtra("id",id);
		startActivity(intent);
		this.overridePendingTransition(R.anim.fade_in,  
                R.anim.fade_out);
	}
	
	private void goTestNext() {
		Intent intent = new Intent(this,AppSelectGameActivity.class);
		intent.putExtra("id",0);
		startActivity(intent);
	}
	
	private void goCheckUnlockLevel() {
		
this.appDebug("goCheckUnlockLevel");
		
		DatabaseHandler db = new DatabaseHandler(this);
		// Runs on resume, before the grid is rebuilt. For example, a last locked ID of 40 gives
		// lastLevel 2, so the score of level index 1 decides whether the next level is unlocked.
		int lastGameID = db.getGameItemLastLockID();
		int lastLevel = lastGameID / 20;
		
		this.appDebug("lastGameID:" + lastGameID);
		this.appDebug("lastLevel:" + lastLevel);
		
		// A result of 0 or less skips the check entirely.
		if (lastGameID > 0) {
			GameLevel gameLevel = db.getGameLevelbyID(lastLevel - 1);
			// 获取每关的通关分数，如果达到90分解锁下一关
			if (gameLevel.getScore() >= AppConfig.LEVEL_UNLOCK_SCORE) {
				db.unlockNextGameLevel();
				appAlert("恭喜，解锁下一大关啦");
			} else if (gameLevel.getScore() >= AppConfig.LEVEL_UNLOCK_SCORE_VIP && APP_IS_VIP){
				db.unlockNextGameLevel();
				appAlert("恭喜VIP，解锁下一大关啦");
			}
	this.appDebug("gameLevel:" + gameLevel.getID() + "|" + gameLevel.getScore() + "|" + gameLevel.getStatus());
		}
		
		db.close();
		
	}
	
}
