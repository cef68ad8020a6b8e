/*
 * Shows a page of offer-wall buttons, opens the chosen wall, and turns points earned on each wall
 * into local game coins. onCreate initializes every wall SDK, binds the buttons and shows the
 * stored coin count. The first onResume checks all walls, and a later resume checks only the wall
 * last opened. Each check passes the remote balance through SDK callbacks into a per-wall total
 * field, spends it remotely, then credits it locally through appUserCoinADAdd and refreshes the
 * coin label. currentWallID is the shared state that decides which check runs on resume.
 */
package com.ralritec.appchinesewordcross4;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.immob.sdk.AdUtility;
import cn.immob.sdk.listener.AdUtilityListener;

import com.dianle.Dianle;
import com.dianle.GetTotalMoneyListener;
import com.dianle.SpendMoneyListener;
import com.emar.escore.scorewall.ScoreWallSDK;
import com.emar.escore.sdk.YjfSDK;
import com.emar.escore.sdk.widget.UpdateScordNotifier;
import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.webservice.WebServiceListener;
import com.umeng.analytics.MobclickAgent;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;

/**
 * Every wall follows the same claim cycle: query the remote balance, spend all of it, then credit
 * the same amount to local coins. DianJin spends and credits at most 500 per claim. The total
 * fields carry the amount from the query callback to the spend callback.
 */
public class AppSelectWallActivity extends AppBasePageActivity implements
		AdUtilityListener, UpdateScordNotifier, GetTotalMoneyListener,
		SpendMoneyListener {
	// 在主线程刷新金币显示，SDK回调可能来自后台线程
	MyHandler updateUserCoinHandler = new MyHandler(Looper.getMainLooper());
	private int djCoinTotal = 0;
	private int wapsCoinTotal = 0;
	private int yijifenCoinTotal = 0;
	private int limeiCoinTotal = 0;
	private int dianleCoinTotal = 0;
	/**
	 * -1 means the page has not resumed yet, and 0 means the initial check of every wall was
	 * scheduled. Any other value is the id of the last clicked button. Android resource ids are
	 * positive, so the > 0 test in onResume matches only a clicked button.
	 */
	private int currentWallID = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated and attached to the base container before goInitView and
		// goUpdateUserCoin, because findViewById finds the buttons and the userCoin label only
		// once they are in the view hierarchy.
		super.id_content = View.inflate(this,
				R.layout.activity_app_select_wall, null);
		super.id_content_box.addView(id_content);
		// The SDKs are initialized before the buttons are bound, so no click or resume can query a
		// wall first.
		goInitWall();
		goInitView();
		this.goUpdateUserCoin();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs once, on the first resume: the value 0 keeps this block from scheduling again.
		if (this.currentWallID == -1) {
			this.currentWallID = 0;
			// 延迟查询
			new Handler().postDelayed(new Runnable() {
				public void run() {
					goCheckCoin();
				}
			}, 500);
		}

		// Returning from a wall rechecks only that wall. After the check button is clicked,
		// currentWallID holds ButtonWallCheck, which matches no branch here, so nothing is
		// rechecked on resume.
		if (this.currentWallID > 0) {
			if (this.currentWallID == R.id.ButtonWallDianJin) {
				goCheckCoinDianJing();
			} else if (this.currentWallID == R.id.ButtonWallYouMi) {
				goCheckCoinYouMi();
			} else if (this.currentWallID == R.id.ButtonWallDianLe) {
				goCheckCoinDianLe();
			} else if (this.currentWallID == R.id.ButtonWallLiMei) {
				goCheckCoinLiMei();
			} else if (this.currentWallID == R.id.ButtonWallYiJiFen) {
				// The YiJiFen query starts off the main thread, and goCheckCoinYiJiFen then starts
				// a further thread of its own.
				new Thread(new Runnable() {
					public void run() {
						goCheckCoinYiJiFen();
					}
				}).start();
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.goDestroyWall();
		this.finish();
	}

	private void goDestroyWall() {
		OffersManager.getInstance(this).onAppExit();
		// 释放YjfSd资源
		YjfSDK.getInstance(this, null).recordAppClose();
	}

	private void goCheckCoin() {
		// The alert is shown once per full check, before any query starts.
		appAlert("查询获赠金币...");
		new Thread(new Runnable() {
			public void run() {
				goCheckCoinYiJiFen();

			}
		}).start();

		// The remaining walls are queried 500 ms after the YiJiFen thread starts, through a
		// Handler on the caller's looper. Both callers, onResume and the click listener, run on
		// the main thread.
		new Handler().postDelayed(new Runnable() {
			public void run() {

				goCheckCoinLiMei();
				goCheckCoinDianJing();
				goCheckCoinYouMi();
				goCheckCoinDianLe();
			}
		}, 500);
	}

	private void goInitWall() {
		// 初始化 SDK
		DianJinPlatform.initialize(this, 33429,
				"YOUR_DIANJIN_APP_KEY");
		// 初始化应用
		AdManager.getInstance(this).init("YOUR_YOUMI_APP_ID",
				"YOUR_YOUMI_APP_SECRET", false);

		// 如果使用应用列表页面，请加上此句代码。
		OffersManager.getInstance(this).onAppLaunch();

		// Turns off the SDK's own notification and toast when points are earned.
		PointsManager.getInstance(this)
				.setEnableEarnPointsNotification(false);
		PointsManager.getInstance(this).setEnableEarnPointsToastTips(false);

		/**
		 * 渠道号，如果在后台申请了新的渠道，请在此处改为相应的渠道，无则默认添0
		 */
		String channel = "527";
		/**
		 * 前面我们申请到的XXX领取的key，请填写到这个地方
		 */
		final String key = "YOUR_YIJIFEN_KEY";
		/**
		 * 前面我们申请到的广告位ID,请填写到这个地方
		 */
		final String app = "21";
		/**
		 * 打印log的tag，无特别要求
		 */
		final String tag = "sdk 3.1.3";// log的tag

		YjfSDK.getInstance(this, null).initInstance(channel, key, app, tag);// 初始化yjfSdk

		Dianle.initDianleContext(this, "YOUR_DIANLE_APP_ID",
				"cid");
	}

	private void goInitView() {
		appDebug("goInitView");
		this.findViewById(R.id.ButtonWallDianJin).setOnClickListener(
				clickListener_Activity);
		this.findViewById(R.id.ButtonWallYouMi).setOnClickListener(
				clickListener_Activity);
		this.findViewById(R.id.ButtonWallDianLe).setOnClickListener(
				clickListener_Activity);
		this.findViewById(R.id.ButtonWallLiMei).setOnClickListener(
				clickListener_Activity);
		this.findViewById(R.id.ButtonWallYiJiFen).setOnClickListener(
				clickListener_Activity);
		this.findViewById(R.id.ButtonWallCheck).setOnClickListener(
				clickListener_Activity);
	}

	private View.OnClickListener clickListener_Activity = new View.OnClickListener() {
		public void onClick(View v) {
			// The id is stored before dispatch so that the next onResume knows which wall to
			// recheck.
			AppSelectWallActivity.this.currentWallID = v.getId();
			if (v.getId() == R.id.ButtonWallDianJin) {
				goShowWallDianJing();
			} else if (v.getId() == R.id.ButtonWallYouMi) {
				goShowWallYouMi();
			} else if (v.getId() == R.id.ButtonWallDianLe) {
				goShowWallDianLe();
			} else if (v.getId() == R.id.ButtonWallLiMei) {
				goShowWallLiMei();
			} else if (v.getId() == R.id.ButtonWallYiJiFen) {
				goShowWallYiJiFen();
			} else if (v.getId() == R.id.ButtonWallCheck) {
				goCheckCoin();
			} else {
				// Any other view id that uses this listener shows the test prompt.
				appAlert(getResources().getString(R.string.app_prompt_test));
			}
		}
	};

	// 更新金币显示
	private void goUpdateUserCoin() {
		appDebug("goUpdateUserCoin");
		// The label shows the stored GAME_COIN value, which appUserCoinADAdd is expected to have
		// raised before this is called.
		int coin_last = AppConfig.getConfigInt(AppSelectWallActivity.this,
				AppConfig.GAME_COIN);
		TextView userCoin = (TextView) AppSelectWallActivity.this
				.findViewById(R.id.userCoin);
		userCoin.setText("金币" + coin_last + "枚");

		// For VIP builds the plain text is replaced by the prefixed one.
		if (APP_IS_VIP) {
			userCoin.setText("【VIP版】金币" + coin_last + "枚");
		}

		appUpdateUserCoin();
	}

	// 点金接口
	private void goShowWallDianJing() {
		DianJinPlatform.showOfferWall(this, DianJinPlatform.Oriention.SENSOR,
				DianJinPlatform.OfferWallStyle.BLUE);
	}

	// 获赠金币
	public void goCheckCoinDianJing() {
		appDebug("goCheckCoinDianJing");
		// 查询帐号余额
		DianJinPlatform.getBalance(this, new WebServiceListener<Float>() {

			@Override
			public void onResponse(int result_code, Float t) {
				// A claim starts only for result 0 with a positive balance. A zero balance and
				// each error code are only logged.
				switch (result_code) {
				case 0:
					appDebug("DianJin获取余额成功");
					// 帐号余额 t
					if (t > 0) {
						goAddCoinDianJing(t);
					}
					break;
				case -1:
					appDebug("DianJin获取余额失败");
					break;
				default:
					appDebug("DianJin未知错误，错误码为:" + result_code);
					break;
				}
			}
		});
	}

	// 领取金币
	public void goAddCoinDianJing(float moneyTotal) {
		// The float balance is truncated to whole coins, so 12.7 consumes and credits 12, and at
		// most 500 is consumed and credited. Of a balance of 800, 300 stays for the next claim.
		djCoinTotal = Math.min((int) moneyTotal, AppConfig.DJWALL_MAX_COINS);
		appDebug("goAddCoinDianJing:" + djCoinTotal);
		// 点金账户扣款
		DianJinPlatform.consume(this, djCoinTotal,
				new WebServiceListener<Integer>() {

					@Override
					public void onResponse(int result_code, Integer t) {
						switch (result_code) {
						case 0:
							// 消费成功, 消费后点金账户余额 t
							appDebug("getCoin:" + djCoinTotal);
							// The credit is djCoinTotal, the capped amount that was consumed, not
							// t, which is the balance left after consuming.
							int addCoin = djCoinTotal;
							appAlert("获取金币" + addCoin + "枚");
							appUserCoinADAdd(addCoin);
							goUpdateUserCoin();
							MobclickAgent.onEvent(AppSelectWallActivity.this,
									AppConfig.UM_EVENT_TAG_GETCOIN_DIANJIN);
							break;
						case 6001:
							appDebug("支付请求失败");
							break;
						case 6002:
							appDebug("余额不足");
							break;
						case 6003:
							appDebug("账号不存在");
							break;
						case 6004:
							appDebug("订单号重复");
							break;
						case 6005:
							appDebug("一次性交易金额超过最大限定金额");
							break;
						case 6006:
							appDebug("不存在该类型的消费动作ID");
							break;
						default:
							appDebug("未知错误，错误码为:" + result_code);
							break;
						}
					}
				});
	}

	// 有米接口

	public void goShowWallYouMi() {
		appDebug("goShowWallYouMi");
		OffersManager.getInstance(this).showOffersWallDialog(this);
	}

	// 获赠金币
	public void goCheckCoinYouMi() {
		// queryPoints returns the balance directly, so this wall needs no query callback.
		int queryCoin = PointsManager.getInstance(this).queryPoints();
		// 查询的积分结果
		appDebug("goCheckCoinYouMi:" + queryCoin);
		if (queryCoin > 0) {
			goAddCoinYouMi(queryCoin);
		}
	}

	// 领取金币
	public void goAddCoinYouMi(int moneyTotal) {
		appDebug("goAddCoinYouMi:" + moneyTotal);
		if (moneyTotal > 0) {
			// The local credit follows spendPoints at once and its result is not checked, so the
			// whole queried amount is credited.
			PointsManager.getInstance(this).spendPoints(moneyTotal);
			appUserCoinADAdd(moneyTotal);
			goUpdateUserCoin();
			MobclickAgent.onEvent(this, AppConfig.UM_EVENT_TAG_GETCOIN_YOUMI);
		}
	}

	// Waps接口

	public void getUpdatePoints(String currencyName, int pointTotal) {
		// A zero or negative total is ignored, so no empty claim is posted.
		if (pointTotal > 0) {
			this.wapsCoinTotal = pointTotal;
			// wapsHandler is created with the activity on the main thread, so goAddCoinWaps runs
			// there and can update the coin label.
			wapsHandler.post(mUpdateResults);
		}
	}

	final Handler wapsHandler = new Handler();
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			goAddCoinWaps();
		}
	};

	public void getUpdatePointsFailed(String error) {
		appDebug("getUpdatePointsFailed:" + error);
	}

	public void goShowWallWaps() {
		appDebug("goShowWallWaps");
	}

	// 获赠金币
	public void goCheckCoinWaps() {
		// 查询积分结果已经回调，因此不再需要查询
	}

	// 领取金币
	public void goAddCoinWaps() {
		appDebug("goAddCoinWaps:" + this.wapsCoinTotal);
		int addCoin = this.wapsCoinTotal;
		appUserCoinADAdd(addCoin);
		goUpdateUserCoin();
		// The reset keeps a repeated post of mUpdateResults from adding the same amount twice.
		this.wapsCoinTotal = 0;
		MobclickAgent.onEvent(this, AppConfig.UM_EVENT_TAG_GETCOIN_WAPS);
	}

	// LiMei
	// 积分墙接口
	public void goShowWallLiMei() {
		// The LiMei wall opens in its own activity. Returning from it triggers onResume, which
		// rechecks this wall.
		Intent intent = new Intent();
		intent.setClass(this, AppBaseWallLiMeiContainerActivity.class);
		startActivity(intent);
	}

	public void goCheckCoinLiMei() {
		appDebug("goCheckCoinLiMei");
		// Passing this as the listener routes the result to onReceiveScore or
		// onReceiveScoreFailed.
		AdUtility.getScore("YOUR_LIMEI_APP_TOKEN",
				AppSelectWallActivity.this, this, null);
	}

	public void goAddCoinLiMei(int moneyTotal) {
		appDebug("goAddCoinLiMei:" + moneyTotal);
		appUserCoinADAdd(moneyTotal);
		goUpdateUserCoin();
		MobclickAgent.onEvent(this, AppConfig.UM_EVENT_TAG_GETCOIN_LIMEI);
	}

	@Override
	public void onReceiveScore(int type, int score) {
		// Type 1 is the query result and type 2 is the spend result. A query of 30 stores 30 and
		// reduces the remote score by 30, and the type 2 callback then credits those 30 coins.
		switch (type) {
		// 积分查询类型
		case 1:
			appDebug("你当前的积分是:" + score);
			if (score > 0) {
				this.limeiCoinTotal = score;
				AdUtility.reducScore("YOUR_LIMEI_APP_TOKEN",
						AppSelectWallActivity.this, this, score, null);
			}
			break;
		// 积分消费类型
		case 2:
			appDebug("你减少积分还剩余:" + score);
			// The credit happens only when a query stored an amount. Resetting to 0 makes a second
			// spend callback credit nothing.
			if (this.limeiCoinTotal > 0) {
				goAddCoinLiMei(this.limeiCoinTotal);
				this.limeiCoinTotal = 0;
			}
			break;
		}
	}

	@Override
	public void onReceiveScoreFailed(int type, int code) {
		switch (type) {
		// 积分查询类型
		case 1:
			appDebug("查询积分错误，错误码是：" + code);
			break;
		// 积分消费类型
		case 2:
			appDebug("减少积分错误，错误码是：" + code);
			break;
		}
	}

	// 易积分

	public void goShowWallYiJiFen() {
		ScoreWallSDK.getInstance(this, this).showAdlist();
	}

	public void goCheckCoinYiJiFen() {
		appDebug("goCheckCoinYiJiFen");
		new Thread(new Runnable() {
			public void run() {
				// The result arrives in updateScoreSuccess or updateScoreFailed, since this
				// activity is passed as the notifier.
				ScoreWallSDK.getInstance(AppSelectWallActivity.this,
						AppSelectWallActivity.this).getScore();
			}
		}).start();
	}

	public void goAddCoinYiJiFen(int moneyTotal) {
		appDebug("goAddCoinYiJiFen:" + moneyTotal);
		appUserCoinADAdd(moneyTotal);
		// The label is refreshed by MyHandler.handleMessage on the main looper, not directly here.
		updateUserCoinHandler.sendEmptyMessage(0);// 发送更新消息
		MobclickAgent.onEvent(this, AppConfig.UM_EVENT_TAG_GETCOIN_YIJIFEN);
	}

	@Override
	public void updateScoreFailed(int type, int errType, String msg) {
		appDebug("易积分goCheckCoinYiJiFen updateScoreFailed:" + type + "/" + msg
				+ "/" + errType);
	}

	@Override
	public void updateScoreSuccess(int type, int old, int change, String msg) {
		// 查询结果
		if (type == 1 && old > 0) {
			appDebug("易积分申请消费：" + old);
			this.yijifenCoinTotal = old;
			ScoreWallSDK.getInstance(this, this).consumeScore(
					this.yijifenCoinTotal);
		}
		// 消费结果
		if (type == 2) {
			appDebug("易积分成功消费：" + this.yijifenCoinTotal);
			this.goAddCoinYiJiFen(this.yijifenCoinTotal);
		}
		if (type == 3 && old > 0) {
			appDebug("易积分申请消费：" + old);
			this.yijifenCoinTotal = old;
			ScoreWallSDK.getInstance(this, this).consumeScore(
					this.yijifenCoinTotal);
		}
		appDebug("易积分goCheckCoinYiJiFen updateScoreSuccess:" + type + "/" + old
				+ "/" + change);
	}

	/**
	 * Created with the main looper in updateUserCoinHandler, so every message refreshes the coin
	 * label on the UI thread, whatever thread sent it.
	 */
	class MyHandler extends Handler {

		public MyHandler() {
		}

		public MyHandler(Looper L) {
			super(L);
		}

		// 接收数据
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 此处可以更新UI
			goUpdateUserCoin();
		}
	}

	// 点乐

	public void goShowWallDianLe() {
		Dianle.showOffers();
	}

	// 获赠金币
	public void goCheckCoinDianLe() {
		appDebug("goCheckCoinDianLe");
		// The total arrives in getTotalMoneySuccessed, since this activity is the listener.
		Dianle.getTotalMoney(this);
	}

	// 领取金币
	public void goAddCoinDianLe(int moneyTotal) {
		appDebug("goAddCoinLiMei:" + moneyTotal);
		appUserCoinADAdd(moneyTotal);
		goUpdateUserCoin();
		MobclickAgent.onEvent(this, AppConfig.UM_EVENT_TAG_GETCOIN_DIANLE);
	}

	public void getTotalMoneyFailed(String error) {

	}

	@Override
	public void getTotalMoneySuccessed(String currencyName, long totalMoney) {
		// currencyName为货币名称, totalMoney为累计金额

		this.dianleCoinTotal = (int) totalMoney;
		if (this.dianleCoinTotal > 0) {
			Dianle.spendMoney(this.dianleCoinTotal, this);
		}
	}

	@Override
	public void spendMoneyFailed(String error) {

	}

	@Override
	public void spendMoneySuccess(long spentMoney) {
		// spentMoney为消耗金额
		if (this.dianleCoinTotal > 0) {
			goAddCoinDianLe(this.dianleCoinTotal);
			this.dianleCoinTotal = 0;
		}
	}

}
