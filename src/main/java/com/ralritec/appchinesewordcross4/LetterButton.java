/*
 * Creates a button showing one letter that fills its share of a horizontal row.
 */
package com.ralritec.appchinesewordcross4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralritec.system.base;

@SuppressLint("ViewConstructor")
public class LetterButton extends Button {
    /**
     * Text size scales with the key width through fontSizeBox. Weight 20 splits the row space among
     * sibling buttons.
     */
    public LetterButton(Context context, String letter, int key_width) {
        super(context);
        float view_font_size = base.fontSizeBox(context, key_width,
        		0.7F);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 20);
		this.setLayoutParams(layoutParams);
		this.setBackgroundResource(R.drawable.app_bg_letter_xml);
        this.setText(letter);
        this.setTextSize(view_font_size);
        // The 5-pixel bottom padding raises the text slightly, and the shadow is semi-transparent
        // white drawn one pixel below the text.
        this.setPadding(0,0,0,5);
		this.setShadowLayer(
				0.5f, 0, 1.0f, 0xAAFFFFFF);
    }
    
}
