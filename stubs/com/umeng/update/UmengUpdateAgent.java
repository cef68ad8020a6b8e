// Stand-in for the Umeng update SDK: with no update server to ask, every check answers "no update"
// (status 1); only a test's own call to setUpdateStatus changes that answer.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;
    private static int status = 1;

    public static void setUpdateStatus(int updateStatus) {
        status = updateStatus;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /* Reports the status on the main thread to the listener kept at that time. */
    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(status, null);
                }
            }
        });
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
        new AlertDialog.Builder(context).setTitle("发现新版本").setPositiveButton("确定", null).show();
    }
}
