// Stand-in for the Umeng feedback SDK: a plain dialog stands for the feedback screen, and what is sent goes to the log.
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

public class UMFeedbackService {

    public static void openUmengFeedbackSDK(Context context) {
        final EditText text = new EditText(context);
        new AlertDialog.Builder(context).setTitle("用户反馈").setView(text)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("UMFeedbackService", "feedback: " + text.getText());
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /* With no feedback server no reply ever comes, so there is nothing to notify. */
    public static void enableNewReplyNotification(Context context, NotificationType type) {
    }
}
