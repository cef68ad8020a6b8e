/*
 * Builds a square answer grid of lines × lines cells for an AdapterView and makes a new cell for
 * each position. Each cell is a black LinearLayout holding a TextView inset by one pixel at the
 * top and left, so the black background shows through as grid lines. A position indexes three
 * parallel sources: the answer string, the user's entered characters and their status codes. An
 * "@" in the answer marks a blocked cell, and status "2" shows the answer character itself.
 */
package com.ralritec.appchinesewordcross4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritec.system.base;

@SuppressLint("ViewConstructor")
public class AnswerTextViewAdapter extends BaseAdapter {
    private Context mContext;
    private int mLines;
    private String mAnswer;
    private String[] mUserAnswer;
    private String[] mUserAnswerStatus;
    private int mCellSize;
    private int mFontSize;

    public AnswerTextViewAdapter(Context c, int lines, String answer, String[] user_answer, String[] user_answer_status, int view_size, float DeviceSPWidth) {
        mContext = c;
        mLines = lines;
        mAnswer = answer;
        mUserAnswer = user_answer; //作答内容
        mUserAnswerStatus = user_answer_status; //作答状态内容

        mCellSize = view_size;
        // The font size is the width in sp divided by the cells per row, then by 1.4; a width of
        // 360 with 9 lines gives 360/9/1.4 = 28.57, cast down to 28.
        mFontSize = (int) (DeviceSPWidth / lines / 1.4);
    }

    @Override
    public int getCount() {
        // One cell per square of the grid; 9 lines gives 81 positions.
        return mLines * mLines;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 网格box
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout bg = new LinearLayout(mContext);
        bg.setBackgroundColor(Color.BLACK); //BLACK
        bg.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));


        TextView t = new TextView(mContext);

        base.fontSizeBox(mContext, mCellSize, 0.65f);

        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.BLACK);
        t.setTextSize(mFontSize);

        // 1pt
        LinearLayout.LayoutParams layoutParam_t = new LinearLayout.LayoutParams(mCellSize - 1, mCellSize - 1);
        layoutParam_t.setMargins(1, 1, 0, 0);
        t.setLayoutParams(layoutParam_t);
        // Each cell's id is the base id plus its position, so every cell in one grid gets a
        // distinct id.
        t.setId(AppConfig.TAG_PLAY_ANSWERCELL_ID + position);

        //自定义答案
        if (mAnswer.length() > position) {
            if (mAnswer.substring(position, position + 1).equalsIgnoreCase("@")) {
                t.setBackgroundResource(R.drawable.bg_answer_null);
            } else {
                t.setBackgroundResource(R.drawable.bg_answer);

                // Status "2" shows the correct character from the answer instead of whatever the
                // user entered.
                if (mUserAnswerStatus[position].equalsIgnoreCase("2")) { //被帮助显示的字
                    t.setText(mAnswer.substring(position, position + 1));
                } else { //用户输入的字
                    // Trimming removes padding around the stored entry, so a blank entry shows as
                    // an empty cell.
                    t.setText(mUserAnswer[position].trim());
                }
            }
        } else {
            Log.i("A", "position:" + position);
            t.setText("");
            t.setBackgroundResource(R.drawable.bg_answer_null);
        }

        bg.addView(t);
        return bg;
    }
}
