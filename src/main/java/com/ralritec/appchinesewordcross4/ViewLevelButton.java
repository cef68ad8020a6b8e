/*
 * Builds one square level-select tile for a GameLevel, sizing every part from the given button
 * size and the device width. It stacks a background board, a score progress bar, a mask, the level
 * number, a caption and, when the level's status is 0, a lock image, then attaches an entry
 * animation to the bar. The bar's width scales with the level's score.
 */
package com.ralritec.appchinesewordcross4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/***
 * 说明：闯关模式级别按钮
 **/
@SuppressLint("ViewConstructor")
public class ViewLevelButton extends LinearLayout {

    /**
     * 参数说明：在需要的模板界面动态加载按钮
     *
     * @param context      传入主程序上下文
     * @param gameLevel    传入闯关模式数据ID、得分、解锁状态
     * @param ButtonSize   按钮尺寸
     * @param DeviceSPWidth 设备分辨率宽度
     **/
    public ViewLevelButton(Context context, GameLevel gameLevel, int ButtonSize, float DeviceSPWidth) {

        super(context);

        //参数定义及计算
        int		mButtonSize			= ButtonSize-4;
        // The cast applies to DeviceSPWidth before the integer division: a width of 360 gives
        // number text 72 and caption text 25.
        int		mFontLeveData		= (int) DeviceSPWidth/5;
        int		mFontLeveWord		= (int) DeviceSPWidth/14;

        // All bar geometry is a fraction of mButtonSize: at 100 the bar is 80 by 14, with left
        // margin 10, top margin 70 and right margin 10.
        int		mProgressWidth		= (int) (mButtonSize*0.80);
        int		mProgressHeight		= (int) (mButtonSize*0.14);
        int		mProgressPadding[]	= new int[]{(int)(mButtonSize*0.10), (int)(mButtonSize*0.7),(int)(mButtonSize*0.10),0};

        // The score is read as a percentage, and dividing by 100.0 stops integer division from
        // truncating the fraction to zero: score 50 on an 80-wide bar gives 40, and score 0 gives
        // a zero-width bar.
        int		mProgressWidthScore	= (int) (mProgressWidth*(gameLevel.getScore()/100.0));
        Log.e("DB", "ProgressWidthScore"+mProgressWidthScore);
        //布局
        LinearLayout.LayoutParams mLayoutParameter	= new LinearLayout.LayoutParams(mButtonSize, mButtonSize);
        setLayoutParams(mLayoutParameter);
        setClickable(true);
        setFocusable(true);
        setOrientation(LinearLayout.VERTICAL);
        //按钮底板
        RelativeLayout mButtonBackBoard		= new RelativeLayout(context);
        mButtonBackBoard.setBackgroundResource(R.drawable.app_bg_level);
        //底板得分进度
        LinearLayout icScore = new LinearLayout(context);
        RelativeLayout.LayoutParams mScoreParams = new RelativeLayout.LayoutParams(mProgressWidthScore, mProgressHeight);
        mScoreParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mScoreParams.setMargins(mProgressPadding[0], mProgressPadding[1], mProgressPadding[2], mProgressPadding[3]);
        icScore.setLayoutParams(mScoreParams);
        icScore.setBackgroundColor(0xCC875F38);
        icScore.setBackgroundResource(R.drawable.app_progress);
        mButtonBackBoard.addView(icScore);
        //底板遮罩
        ImageView icLevelMask = new ImageView(context);
        icLevelMask.setLayoutParams(new LinearLayout.LayoutParams(mButtonSize, mButtonSize));
        icLevelMask.setBackgroundResource(R.drawable.app_bg_level_mask);
        mButtonBackBoard.addView(icLevelMask);
        //按钮数据
        TextView mButtonText = new TextView(context);
        // The expression is evaluated left to right, so the integer addition comes first: ID 0
        // shows "1".
        mButtonText.setText(gameLevel.getID()+1+"");
        mButtonText.setTextColor(getResources().getColor(R.color.app_button_text));
        // The int font size is applied in scaled-pixel units, the default unit of setTextSize.
        mButtonText.setTextSize(mFontLeveData);
        mButtonText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        mButtonText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mButtonText.setShadowLayer((float) 0.5,0,1,0xAAFFFFFF);
        mButtonBackBoard.addView(mButtonText);
        //按钮文字
        TextView mButtonWord = new TextView(context);
        // The leading newline starts the caption on its second line.
        mButtonWord.setText("\n第      关");
        mButtonWord.setTextColor(getResources().getColor(R.color.app_button_text));
        mButtonWord.setTextSize(mFontLeveWord);
        mButtonWord.setGravity(Gravity.CENTER);
        mButtonWord.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mButtonWord.setShadowLayer((float) 0.5,0,1,0xAAFFFFFF);
        mButtonBackBoard.addView(mButtonWord);
        //未解锁时的锁定图标
        Log.e("DB", "getStatus"+gameLevel.getStatus());
        // Status 0 is the locked state; only then is the lock image added, as the top layer.
        if(gameLevel.getStatus()==0){
            ImageView icLevelLock = new ImageView(context);
            icLevelLock.setLayoutParams(new LinearLayout.LayoutParams(mButtonSize, mButtonSize));
            icLevelLock.setBackgroundResource(R.drawable.app_bg_level_lock);
            mButtonBackBoard.addView(icLevelLock);
        }
        //组装
        mButtonBackBoard.setGravity(Gravity.CENTER);
        addView(mButtonBackBoard);
        //动画
        //底板入场动画
        Animation icScoreAnimation = AnimationUtils.loadAnimation(context, R.anim.progress);
        // setAnimation only attaches the animation; it begins when the bar is first drawn.
        icScore.setAnimation(icScoreAnimation);

    }
}
