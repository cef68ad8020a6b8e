// Stand-in for the Umeng social SDK's follow result: each followed uid with its status.
package com.umeng.socialize.bean;

import java.util.Map;

public class MultiStatus {
    private final Map<String, Integer> children;

    public MultiStatus(Map<String, Integer> children) {
        this.children = children;
    }

    public Map<String, Integer> getAllChildren() {
        return children;
    }
}
