// Stand-in for Qiyu Unicorn's options.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public boolean isDefaultLoadMsg;
    public QuickEntryListener quickEntryListener;
}
