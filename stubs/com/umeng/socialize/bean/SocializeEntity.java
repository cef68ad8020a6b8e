// Stand-in for the Umeng social SDK's entity: a plain class.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
