// Stand-in for the Umeng social SDK's config: keeps the platforms, the uids to follow and the follow listener.
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.List;

public class SocializeConfig {
    public SHARE_MEDIA[] platforms;
    public final List<String> follows = new ArrayList<String>();
    public SocializeListeners.MulStatusListener followListener;

    public void setPlatforms(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
    }

    public void addFollow(SHARE_MEDIA platform, String uid) {
        follows.add(uid);
    }

    public void setOauthDialogFollowListener(SocializeListeners.MulStatusListener listener) {
        followListener = listener;
    }
}
