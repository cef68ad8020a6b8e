// Stand-in for the Umeng social SDK's listeners.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import java.util.Map;

/**
 * In these stubs, each listener gets onStart, then onComplete, in one posted run on the main
 * thread.
 */
public class SocializeListeners {
    public interface UMDataListener {
        void onStart();

        void onComplete(int status, Map<String, Object> info);
    }

    public interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
    }

    public interface MulStatusListener {
        void onStart();

        void onComplete(MultiStatus multiStatus, int st, SocializeEntity entity);
    }
}
