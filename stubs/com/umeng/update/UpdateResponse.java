// Stand-in for the Umeng update SDK's answer: a plain class, as no update server answers here.
package com.umeng.update;

public class UpdateResponse {
}
