/*
 * Shows a loading screen that fills a progress bar from three sources and then opens the home
 * screen. onCreate reads the installed version name, creates MyHandler on the UI thread, starts a
 * worker that rebuilds or checks the puzzle table through goInit, and starts an update check. The
 * update setup and the worker each add 40, and the update callback adds 20, all as goAddProgress
 * messages. When the total reaches 100 the handler shows a rotating tip and opens AppHomeActivity
 * a second later. If the check reports an update, the total stops at 80 and the user leaves
 * through the home button instead.
 */
package com.ralritec.appchinesewordcross4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class AppLoadingActivity extends AppBaseActivity {

	
	/**
	 * Created on the UI thread in onCreate, so progress messages sent from the worker thread are
	 * applied on the UI thread. It must exist before the worker starts and before goUmengServices
	 * runs, since both send through it.
	 */
	MyHandler myHandler;
	private ProgressBar id_progress = null;
	private Button id_home_button = null;
	
	/**
	 * Gates the update dialog in onUpdateReturned; while it is false, a found update only reveals
	 * the home button.
	 */
	Boolean isUpdateNotConfirm = false;
	
	/**
	 * Running total of progress points; the three contributions 40 + 40 + 20 add up to 100, the
	 * value that triggers the move to the home screen.
	 */
	int progress_number = 0;
	
	String game_version_now = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appDebug("PackageName:"+getPackageName());
		// 设置内容区
		id_content = View.inflate(this, R.layout.activity_app_loading, null);
		id_content_box.addView(id_content);
		//隐藏返回按钮
		findViewById(R.id.ButtonBack).setVisibility(View.GONE);
		
        id_progress = (ProgressBar) findViewById(R.id.id_progress);
        id_home_button = (Button) findViewById(R.id.id_home_button);
        id_home_button.setOnClickListener(clickListener_Activity);
        // 获取并显示版本号
        String app_version_title = this.getResources().getString(R.string.app_version_title);
		PackageManager pm = getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			TextView versionNumber = (TextView)findViewById(R.id.versionNumber);
			game_version_now  = pi.versionName;
			String versionString = app_version_title + pi.versionName;
			versionNumber.setText(versionString);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        // 设置进度条
        id_progress.setProgress(progress_number);
        // 设置处理器并运行线程
        myHandler = new MyHandler();
		// goInit does database work, so it runs off the UI thread and reaches the progress bar
		// only through myHandler.
		MyThread thread = new MyThread();
        new Thread(thread).start();
        // 初始化友盟升级
        goUmengServices();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		this.appDebug(">=====onStop=====<");
	}

	private void goNext() {
		this.appDebug("goNext");
		//Create an explicit intent for an Activity in your app
		Intent intent = new Intent(this,AppHomeActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.fade_in,  
                R.anim.fade_out);
		finish();
	}

	/* 增加进度条 */
	private void goAddProgress(int progress_number_add) {
	    // Packs the increment into a Bundle so handleMessage can add it to progress_number on the
	    // UI thread.
	    Message msg = new Message();
	    Bundle bundle = new Bundle();
		bundle.putInt("progress_number_add", progress_number_add);
		msg.setData(bundle);
		myHandler.sendMessage(msg);	    
	}
	
	// 更新数据库信息
	private void goInit() {
		// Runs on the worker thread. It rebuilds the puzzle table from the bundled JSON array when
		// the table has fewer rows than the array or the stored version differs from the installed
		// one; otherwise it only asks the database to check the next level.
		PackageManager pm = getPackageManager();
		String game_version_now = "";
		try {
			// Looks up the package named in the app_package_name resource rather than
			// getPackageName(); a lookup failure is only logged.
			PackageInfo pi = pm.getPackageInfo(this.getResources().getString(R.string.app_package_name), 0);
			game_version_now  = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 获取现有关卡信息
		String game_version = AppConfig.getConfigString(this,AppConfig.CONFIG_VERSION);
		this.appDebug("version:" + game_version + "/" + game_version_now);
		DatabaseHandler db = new DatabaseHandler(this);
		int game_sum = db.getGameItemCount();
		// 重新读取关卡信息并制作数据表
		Resources res = this.getResources();
		// The array is chosen by the running package name and falls back to game_data_array when
		// none of the four names match.
		String[] dataGameArray = res.getStringArray(R.array.game_data_array);
		if (getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross")) {
			dataGameArray = res.getStringArray(R.array.game_data_array);
		} 
		if (getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross2")) {
			dataGameArray = res.getStringArray(R.array.game_data_array_v2);
		} 
		if (getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross3")) {
			dataGameArray = res.getStringArray(R.array.game_data_array_v3);
		} 
		if (getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross4")) {
			dataGameArray = res.getStringArray(R.array.game_data_array_v4);
		} 
		boolean is_debug = false;
		if (is_debug) {
			dataGameArray = res.getStringArray(R.array.game_data_array_test);
		} 
		int game_data_sum = dataGameArray.length;
		// 判断数据库是否需要覆盖
		if (game_sum < game_data_sum || !game_version_now.equalsIgnoreCase(game_version) || is_debug) {
			// The version is saved before the rows are written. Rows that fail to parse do not
			// undo the save.
			AppConfig.setConfig(this,AppConfig.CONFIG_VERSION,game_version_now);
			int i;
			// Rewrites existing rows in place and keeps database IDs one-based: array index i
			// becomes ID i+1.
			for (i = 0; i < game_sum && i < game_data_sum; i++) {
				
				String dataGameString = dataGameArray[i];
				try {
					JSONObject dataGame = new JSONObject(dataGameString);
					GameItem item = new GameItem(i+1);
					item.setLines(Integer.parseInt(dataGame.getString("lines")));
					item.setAnswer(dataGame.getString("answer"));
					item.setLetter(dataGame.getString("letter"));
					item.setPromptX(dataGame.getString("promptX"));
					item.setPromptY(dataGame.getString("promptY"));
					item.checkItem();
					db.updateGameItem(item);
					appDebug("id " + i + " udpated");
				} catch (Exception e) {
					appError("ID: " + i + " Error:" + e.toString());
				}
			}
			// Appends only the entries beyond the stored count; it starts at game_sum, so no ID is
			// added twice.
			for (i = game_sum; i < game_data_sum; i++) {
				String dataGameString = dataGameArray[i];
				try {
					JSONObject dataGame = new JSONObject(dataGameString);
					GameItem item = new GameItem(i+1);
					item.setLines(Integer.parseInt(dataGame.getString("lines")));
					item.setAnswer(dataGame.getString("answer"));
					item.setLetter(dataGame.getString("letter"));
					item.setPromptX(dataGame.getString("promptX"));
					item.setPromptY(dataGame.getString("promptY"));
					item.checkItem();
					db.addGameItem(item);
					appDebug("id " + i + " added");
				} catch (Exception e) {
					appError("ID: " + i + " Error:" + e.toString());
				}
			}
		} else {
			db.checkNextGameLevel();
		}
		db.close();
	}

	class MyThread implements Runnable {
		@Override
		public void run() {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			goInit();
			// Adds the worker's 40 only after goInit returns, so the bar cannot reach 100 before
			// the table is ready.
			goAddProgress(40);
		}
	}
	
	class MyHandler extends Handler {
		public MyHandler() {
		}
		public MyHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int progress_number_add = msg.getData().getInt("progress_number_add");
			// The increments accumulate; 100 is reached only after all three contributions arrive,
			// whatever their order.
			progress_number += progress_number_add;
			id_progress.setProgress(progress_number);
			if (progress_number >= 100) {
				goTips();
				// This Handler is created on the UI thread, so goNext runs there about one second
				// later, while the tip is still visible.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						goNext();
					}
				}, 1000);
			}
		}
	}
	
	class MyThread2 implements Runnable {
		@Override
		public void run() {
		}
	}

	private View.OnClickListener clickListener_Activity = new View.OnClickListener() {
		public void onClick(View v) {
			// The home button becomes visible only when an update is found, which gives a way
			// forward while progress stops at 80.
			if (v.getId() == R.id.id_home_button) {
				goNext();
			} 
		}
	};
	
	private void goShowHomeButton() {
		// 隐藏进度条，显示首页按钮
		id_progress.setVisibility(View.GONE);
		id_home_button.setVisibility(View.VISIBLE);
	}
	
	// 轮流显示提示
	private void goTips() {
		String[] tips = {"游戏时输入拼音首字母即可","完成全部小关题目，即可开启下一大关",
				"开放一题答案只要金币5枚","游戏界面有菜单可以发微博求助","绑定微博也有金币100枚赠送哟","免费安装软件、游戏赚取金币",
				"关注疯狂填字微博有惊喜哟","苹果手机也有疯狂填字的呢","提前开启大关需要金币50枚"};
		// TIPS_TAG holds the index of the next tip and wraps to 0 after the last of the nine tips.
		// For example, a stored 8 shows the final tip and saves 0.
		int tips_tag = AppConfig.getConfigInt(this, AppConfig.TIPS_TAG);
		appAlert("★" + tips[tips_tag] +"★");
		tips_tag ++;
		if (tips_tag >= tips.length) {
			tips_tag = 0;
		}
		AppConfig.setConfig(this,AppConfig.TIPS_TAG,tips_tag);
	}
	
	private void goUmengServices() {
		// The listener is registered before update() so the result reaches onUpdateReturned. The
		// 40 below is added at once, without waiting for that result.
		UmengUpdateAgent.setUpdateListener(updateListener);
		UmengUpdateAgent.update(this);
	    goAddProgress(40);
	    UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);
	}

	/* 友盟更新 */
	UmengUpdateListener updateListener = new UmengUpdateListener() {
		@Override
		public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		    // Detaches the listener from the agent first, so later results no longer reach this
		    // activity.
		    UmengUpdateAgent.setUpdateListener(null);
			switch (updateStatus) {
			case 0: // has update
				appDebug("有更新");
				if (isUpdateNotConfirm) {
					isUpdateNotConfirm = false;
					UmengUpdateAgent.showUpdateDialog(AppLoadingActivity.this, updateInfo);
				}
				break;
			case 1: // has no update
				appDebug("没有更新");
				break;
			case 2: // none wifi
				appDebug("没有wifi连接不更新");
				break;
			case 3: // time out
				appDebug("检查更新超时");
				break;
			}
			// Any status other than 0, including values not listed above, completes the bar with
			// the final 20. Status 0 stops at 80 and shows the home button.
			if (updateStatus != 0) {
				goAddProgress(20);
			} else {
				goShowHomeButton();
			}
		}
	};

}
