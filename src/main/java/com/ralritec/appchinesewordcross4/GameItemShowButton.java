/*
 * Builds a square level-select tile for one game: the game number and a status icon on top, and a
 * row of five stars showing the score below. Sizes are derived from the given button size and
 * screen width, except on devices matched by base, where fixed dp values are used instead. The
 * background drawable is chosen by the running package name.
 */
package com.ralritec.appchinesewordcross4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritec.system.base;

@SuppressLint("ViewConstructor")
public class GameItemShowButton extends LinearLayout {

	public GameItemShowButton(Context context, GameItem item, int ButtonSize, float DeviceSPWidth) {
		super(context);

		int Button_Padding = 0;		
		int StarSize = 0;
		int StarPadding_Left = 0;
		int StarPadding_Top = 0;
		int FontSizeB3 = 0;
		int FontSizeB4 = 0;
		
		// Derived sizes for ButtonSize 104: 100 after the 4-pixel shrink, padding 10, star size 19
		// from 98/5, left padding (100-95)/2 = 2, and top padding 100-95-2 = 3.
		ButtonSize = ButtonSize-4;
		Button_Padding = ButtonSize/10;
		StarSize = (ButtonSize-2)/5;
		StarPadding_Left = (ButtonSize-StarSize*5)/2;
		StarPadding_Top = ButtonSize-StarSize*5-StarPadding_Left;
		// The cast applies before the division, so a width of 360 gives font sizes 30 and 24.
		FontSizeB3 = (int) DeviceSPWidth/12 ;
		FontSizeB4 = (int) DeviceSPWidth/15 ;
		
		if ( base.isKindle(context) ){
			ButtonSize = base.dip2px(context, 135.0F);
			Button_Padding = base.dip2px(context, 6.0F);
			StarSize =  base.dip2px(context, 25.0F);
			StarPadding_Left = base.dip2px(context, 3.0F);
			StarPadding_Top = base.dip2px(context, 8.0F);
			FontSizeB3 = 44;
			FontSizeB4 = 36;
		}
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ButtonSize, ButtonSize);
		this.setLayoutParams(layoutParams);
		this.setClickable(true);
		this.setFocusable(true);
		
		// Each known package name selects its own background, and any other name keeps the default
		// background.
		if (context.getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross")) {
			setBackgroundResource(R.drawable.bg_game_select);
		}
		if (context.getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross2")) {
			setBackgroundResource(R.drawable.bg_game_select_v2);
		}
		if (context.getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross3")) {
			setBackgroundResource(R.drawable.bg_game_select_v3);
		}
		if (context.getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross4")) {
			setBackgroundResource(R.drawable.bg_game_select_v4);
		}

		this.setOrientation(VERTICAL);

		LinearLayout row1 = new LinearLayout(context);
		row1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ButtonSize * 2 / 3));
		row1.setOrientation(HORIZONTAL);
		row1.setPadding(Button_Padding, Button_Padding, Button_Padding, 0);

		// button 
	    ImageView mButtonImage = new ImageView(context);
		/* Text View Button */
        TextView mButtonText = new TextView(context);
        mButtonText.setText(""+item.getID());
        mButtonText.setTextColor(Color.BLACK);

		// IDs of three or more digits use the smaller font.
		if (item.getID() < 100) {
			mButtonText.setTextSize(FontSizeB3);
		} else {
			mButtonText.setTextSize(FontSizeB4);
		}
        mButtonText.setGravity(Gravity.CENTER_HORIZONTAL);
        mButtonText.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        
		// A lock flag of 0 shows the lock icon. Unlocked games show the done icon at the full
		// score of 5 and the play icon otherwise.
		if (item.getStatusLock() == 0){
			mButtonImage.setImageResource(R.drawable.ic_lock);
		}
		else{
			if (item.getScore() == 5){
				mButtonImage.setImageResource(R.drawable.ic_ok);


			}
			else{
				mButtonImage.setImageResource(R.drawable.ic_play);
			}
		}
        mButtonImage.setLayoutParams(new LinearLayout.LayoutParams(StarSize, StarSize,  (float) 7.0));
        
		// EMBED 
		LinearLayout row11 = new LinearLayout(context);
		// The number cell takes half the tile width and the icon cell takes 5/16 of it.
		row11.setLayoutParams(new LinearLayout.LayoutParams(ButtonSize*1/2, LinearLayout.LayoutParams.MATCH_PARENT));
		row11.setGravity(Gravity.CENTER);
		
		LinearLayout row12 = new LinearLayout(context);
		row12.setLayoutParams(new LinearLayout.LayoutParams(ButtonSize*5/16, LinearLayout.LayoutParams.MATCH_PARENT));
		row12.setGravity(Gravity.NO_GRAVITY);
        
		row11.addView(mButtonText);
		row12.addView(mButtonImage);
       
        row1.addView(row11);
        row1.addView(row12);
        this.addView(row1);
        
		LinearLayout row2 = new LinearLayout(context);
		row2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ButtonSize * 1 / 3));
		row2.setOrientation(HORIZONTAL);
		row2.setPadding(StarPadding_Left, StarPadding_Top,0,0);

		for (int i = 0; i < 5; i++) {
			ImageView imageStar = new ImageView(context);
			imageStar.setImageResource(R.drawable.ic_star);
			imageStar.setLayoutParams(new LinearLayout.LayoutParams(StarSize, StarSize));
			imageStar.setPadding(0, 0, 0, 0);
			// Stars at positions at or beyond the score are drawn at alpha 60 out of 255. A score
			// of 3 leaves stars 0 to 2 full and stars 3 and 4 faded.
			if ( i >= item.getScore() ){
				imageStar.setAlpha(60);
			}
			row2.addView(imageStar);
		}
		this.addView(row2);
	}
}
