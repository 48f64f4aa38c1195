// Stand-in for Qiyu Unicorn's status-bar notification settings (none are used).
package com.qiyukf.unicorn.api;

/**
 * Empty here, while the SDK's class carries notification settings.
 */
public class StatusBarNotificationConfig {
}
