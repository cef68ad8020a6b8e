/*
 * Drives the home screen: it inflates its layout into the base container, sizes the title and
 * buttons from DEVICE_WIDTH, and shows the coin balance from AppConfig. It wires five buttons to
 * level select, the coin wall, Weibo, feedback and help. The Weibo path runs in a chain: goWeibo
 * asks Umeng for Sina account info and shares if a uid is present. Otherwise goBindWeibo runs
 * OAuth with a follow listener, whose success calls goPostWeibo. A successful post adds
 * WEIBO_COINS and refreshes the label.
 */
package com.ralritec.appchinesewordcross4;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;
import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

public class AppHomeActivity extends AppBaseHomeActivity {

	protected static final String ACTION_LOGIN = "com.baidu.pushdemo.action.LOGIN";
	public static final String ACTION_MESSAGE = "com.baiud.pushdemo.action.MESSAGE";
	public static final String ACTION_RESPONSE = "bccsclient.action.RESPONSE";
	public static final String ACTION_SHOW_MESSAGE = "bccsclient.action.SHOW_MESSAGE";
	protected static final String EXTRA_ACCESS_TOKEN = "access_token";
	public static final String EXTRA_MESSAGE = "message";

	public static final String RESPONSE_METHOD = "method";
	public static final String RESPONSE_CONTENT = "content";
	public static final String RESPONSE_ERRCODE = "errcode";

	public static int initialCnt = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id_content = View.inflate(this, R.layout.activity_app_home, null);
		id_content_box.addView(id_content);
		goInitView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The Handler is created on the UI thread, so the refresh runs there. One second after
		// each resume it rereads GAME_COIN, picking up a balance changed while another screen was
		// in front.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				goUpdateUserCoin();
			}
		}, 1000);
	}

	@Override
	public void onStart() {
		super.onStart();
		appDebug(">=====onStart=====<");
	}

	private View.OnClickListener clickListener_Activity = new View.OnClickListener() {
		public void onClick(View v) {
			// Dispatch compares view ids in an if chain; any view reaching the final else gets a
			// test prompt.
			if (v.getId() == R.id.Button01) {
				goNextSelectLevel();
			} else if (v.getId() == R.id.Button02) {
				goNextSelectWall();
			} else if (v.getId() == R.id.Button03) {
				goWeibo();
			} else if (v.getId() == R.id.Button04) {
				UMFeedbackService.openUmengFeedbackSDK(AppHomeActivity.this);
			} else if (v.getId() == R.id.Button05) {
				goHelp();
			} else {
				appAlert(getResources().getString(R.string.app_prompt_test));
			}
		}
	};

	/* 初始化页面 */
	private void goInitView() {
		appDebug("goInitView");

		findViewById(R.id.Button01).setOnClickListener(clickListener_Activity);
		findViewById(R.id.Button02).setOnClickListener(clickListener_Activity);
		findViewById(R.id.Button03).setOnClickListener(clickListener_Activity);
		findViewById(R.id.Button04).setOnClickListener(clickListener_Activity);
		findViewById(R.id.Button05).setOnClickListener(clickListener_Activity);

		// 标题
		ImageView app_ic_home_title = (ImageView) findViewById(R.id.app_ic_home_title);
		// The title image becomes a square as wide as the screen.
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(DEVICE_WIDTH, DEVICE_WIDTH);
		app_ic_home_title.setLayoutParams(layoutParam);

		// 按钮
		LinearLayout content = (LinearLayout) findViewById(R.id.content);
		RelativeLayout.LayoutParams layoutParam_content = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The top margin is 0.6875 of the screen width; at 480 px that is 330 px.
		layoutParam_content.setMargins(0, (int) (DEVICE_WIDTH * 0.6875), 0, 10);
		content.setLayoutParams(layoutParam_content);

		LinearLayout.LayoutParams layoutParam_button = new LinearLayout.LayoutParams(
				(int) (DEVICE_WIDTH * 0.46875), (int) ((DEVICE_WIDTH * 0.46875) * 0.32));
		findViewById(R.id.Button01).setLayoutParams(layoutParam_button);
		findViewById(R.id.Button02).setLayoutParams(layoutParam_button);
		findViewById(R.id.Button03).setLayoutParams(layoutParam_button);
		findViewById(R.id.Button04).setLayoutParams(layoutParam_button);

		// Also called here so the balance is shown at once, before the delayed refresh in
		// onResume.
		goUpdateUserCoin();
	}

	/* 更新用户游戏币信息 */
	private void goUpdateUserCoin() {
		appDebug("goUpdateUserCoin");
		// Reads 0 on a first run, when no coins have been stored.
		int coin_last = AppConfig.getConfigInt(this, AppConfig.GAME_COIN); // GAME_COIN
		TextView userCoin = (TextView) findViewById(R.id.userCoin);
		userCoin.setText("金币" + coin_last + "枚");
		// For VIP the label is overwritten with a prefixed version, so only one text is ever
		// visible.
		if (APP_IS_VIP) {
			userCoin.setText("【VIP版】金币" + coin_last + "枚");
		}
	}
	
	/* Go To SelectLevel */
	private void goNextSelectLevel() {
		appDebug("goNextSelectLevel");

		Intent intent = new Intent(this, AppSelectLevelActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/* Go To SelectWall */
	private void goNextSelectWall() {
		appDebug("goNextSelectWall");

		Intent intent = new Intent(this, AppSelectWallActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	

	/* goHelp */
	private void goHelp() {
		appDebug("goHelp");

		Intent intent = new Intent(this, AppHelpActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	/* 已绑定新浪微博则分享，否则先绑定 */
	private void goWeibo() {

		// Sets the app key on a static field before any service is requested, so it applies to
		// every later Umeng social call.
		SocializeConstants.APPKEY = "UMENG_APPKEY_PLACEHOLDER";

		// goWeibo, goPostWeibo and goBindWeibo all pass the same descriptor and request type.
		final UMSocialService controller = UMServiceFactory.getUMSocialService("test", RequestType.SOCIAL);
		
		controller.getPlatformInfo(this, SHARE_MEDIA.SINA, new SocializeListeners.UMDataListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(int status, Map<String, Object> info) {
				// A 200 with info logs every field and shares only when uid is non-empty; an empty
				// uid does nothing. Any other status, or null info, starts binding instead.
				if (status == 200 && info != null) {
					StringBuilder sb = new StringBuilder();

					Set<String> keys = info.keySet();
					for (String kStr : keys) {
						sb.append(kStr + "=" + info.get(kStr).toString() + "\r\n");
					}
					appDebug(sb.toString());
					if (!info.get("uid").toString().equals("")) {
				        UMServiceFactory.shareTo(AppHomeActivity.this, SHARE_MEDIA.SINA, getResources().getString(R.string.share_content_topic),null);
					}
				} else {
					goBindWeibo();
				}
			}

		});
	}
	
	/* 发布微博，成功后赠送金币 */
	private void goPostWeibo() {

		final UMSocialService mController = UMServiceFactory.getUMSocialService("test", RequestType.SOCIAL);
		
		final UMShareMsg shareMsg = new UMShareMsg();
		shareMsg.text = getResources().getString(R.string.share_content_default);
		
		mController.postShare(this, SHARE_MEDIA.SINA, shareMsg, new SocializeListeners.SnsPostListener() {

		    @Override
		    public void onStart() {
		        appDebug("开始分享.");
		    }
		    @Override
		    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
		        // On code 200 the coins are added, the label refreshed and the bind event
		        // reported; -101 gets a "not authorized" note, and any other code shows only the
		        // number.
		        if (eCode == 200) {
		        	appUserCoinAdd(AppConfig.WEIBO_COINS);
		        	appAlert("绑定成功，赠送金币100枚");
		        	goUpdateUserCoin();
		        	MobclickAgent.onEvent(AppHomeActivity.this, AppConfig.UM_EVENT_TAG_BINDWEIBO);
		        } else {
		        	String eMsg = "";
		            if (eCode == -101){
		            	eMsg = "没有授权";
		            }
		            appAlert("分享失败[" + eCode + "] " +eMsg);
		        }
		    }  
		});
	}

	
	/* goBindWeibo */
	private void goBindWeibo() {
		// Default share text is set before authorization so the OAuth dialog uses it.
		final UMSocialService controller = UMServiceFactory.getUMSocialService("test", RequestType.SOCIAL);
		
		controller.setShareContent(getResources().getString(R.string.share_content_default));
		
		SocializeConfig config = new SocializeConfig();
		config.setPlatforms(SHARE_MEDIA.SINA);
		// Adds a follow of one Sina account to the OAuth dialog; its result comes back through the
		// listener below.
		config.addFollow(SHARE_MEDIA.SINA, "WEIBO_FOLLOW_UID_PLACEHOLDER");
		config.setOauthDialogFollowListener(new SocializeListeners.MulStatusListener() {
			@Override
			public void onStart() {
				appDebug("Follow Start");
			}

			@Override
			public void onComplete(MultiStatus multiStatus, int st, SocializeEntity entity) {
				// On 200 each followed id is logged with its status and the post is sent; any
				// other status ends the flow silently.
				if (st == 200) {
					
					Map<String, Integer> allChildren = multiStatus.getAllChildren();
					Set<String> set = allChildren.keySet();
					for (String fid : set) {
						appDebug(fid + "    " + allChildren.get(fid));
					}
					
					goPostWeibo();
					
				}
			}
		});

		controller.setConfig(config);
		// Starts Sina authorization; the post is triggered only through the follow listener in
		// config, since the listener passed here is null.
		controller.doOauthVerify(this, SHARE_MEDIA.SINA, null);

	}
	
	
	/* Go To NextActivity */
	private void goTestNext() {
		// Opens level select with an int extra "id" of 1.
		Intent intent = new Intent(this, AppSelectLevelActivity.class);
		intent.putExtra("id", 1);
		startActivity(intent);
	}

}
