// Stand-in for the Umeng feedback SDK's reply notice types.
package com.umeng.fb;

public enum NotificationType {
    AlertDialog
}
