/*
 * Shows the twenty puzzles of one level as a 4×5 button grid and opens the puzzle the player
 * chooses. The level index arrives in the intent extra "id" from AppSelectLevelActivity.
 * goInitView rebuilds the grid from the database on create and again on every resume, so changed
 * puzzle states show on return. A click turns the button's view ID back into a zero-based puzzle
 * index, which goSelectGame records and passes on as a one-based ID.
 */
package com.ralritec.appchinesewordcross4;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralritec.system.base;

public class AppSelectGameActivity extends AppBasePageActivity {

	private LinearLayout gameItemShowButtonTable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id_content = View.inflate(this, R.layout.activity_app_select_game, null);
		// 设置内容区
		id_content_box.addView(id_content);
		goInitView();
	}

	@Override
	public void onResume() {
		super.onResume();
		goInitView();
	}
	
	private void goInitView() {
		
this.appDebug("goInitView");
		
		// Zero-based level index; each level covers twenty consecutive database IDs.
		int levelID = this.getIntent().getExtras().getInt("id");
		
this.appDebug("levelID:" + levelID);
	
		DatabaseHandler db = new DatabaseHandler(this);
		
		int colCount = 4;
		int rowCount = 5;

		gameItemShowButtonTable = (LinearLayout)findViewById(R.id.GameItemTable);
		// Clears the previous grid, since this method runs again on each resume.
		gameItemShowButtonTable.removeAllViewsInLayout();
		for (int i = 0 ; i < rowCount; i++) {
			LinearLayout row = new LinearLayout(this);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
			for (int j = 0; j < colCount; j++) {
				// One-based database ID: level 2, row 1, column 3 gives 2*20 + 1*4 + 3 + 1 = 48.
				GameItem gameItem = db.getGameItem(levelID*20 + i*colCount + j + 1);
				GameItemShowButton gameItemShowButton = new GameItemShowButton(this,gameItem,DEVICE_WIDTH/4,DEVICE_WIDTH/DEVICE_DENSITY);
				// Stores the zero-based index (47 in that example), offset by START_TAG, so the
				// click handler can recover it by subtraction.
				gameItemShowButton.setId(AppConfig.START_TAG + levelID*20 + i*colCount + j);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gameItemShowButton.getLayoutParams();
				int GameItemMargins = base.dip2px(this, 2);
				params.setMargins(GameItemMargins,GameItemMargins,GameItemMargins,GameItemMargins);
				LinearLayout cell = new LinearLayout(this);
				cell.setOrientation(LinearLayout.VERTICAL);
				cell.setGravity(Gravity.CENTER);
				cell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
				cell.addView(gameItemShowButton,params);
				row.addView(cell);
				gameItemShowButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						goSelectGame(v.getId()-AppConfig.START_TAG);
					}
				});
			}
			gameItemShowButtonTable.addView(row);
		}

		db.close();
		
	}
	
	private void goSelectGame(int game_id) {
		// 记录最后点击的题目
		SharedPreferences userInfo = getSharedPreferences("SystemInfo",Context.MODE_PRIVATE);
		// commit() writes the value synchronously, so it is stored before the game activity
		// starts.
		userInfo.edit().putInt("idLastClick",game_id).commit();
		// 进入游戏
		Intent intent = new Intent();
		intent.setClass(this,AppPlayGameActivity.class);
		// Adds 1 back to turn the zero-based index into the one-based database ID.
		intent.putExtra("id",game_id+1);
		startActivity(intent);
	}
	
	private void goTestNext() {
		Intent intent = new Intent(this,AppPlayGameActivity.class);
		intent.putExtra("id",1);
		startActivity(intent);
	}
}
