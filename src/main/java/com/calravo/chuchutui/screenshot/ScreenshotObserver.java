/*
 * Watches the internal and external image MediaStore tables and, when the newest image looks like
 * a fresh screenshot, opens a share screen through an ARouter route. start must be called first:
 * it sets the context, starts a background HandlerThread that runs the observers' onChange, and
 * registers the observers only for the two listed package names. Each change queries the latest
 * image. showShareDialog then filters it by path keyword, age, foreground state, the enabled flag,
 * and a list of recently shown paths that both observers share.
 */
package com.calravo.chuchutui.screenshot;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 截屏监控类，开启热敏后，当截屏事件发生时，弹出分享dialog
 *
 */
public class ScreenshotObserver {

    /**
     * Each keyword is matched as a substring of the lowercased path, so a path such as
     * ".../Pictures/Screenshots/a.png" matches "screenshot".
     */
    private static final String[] SCREENSHOT_KEYWORDS = {
            "screenshot", "截屏", "screenshots", "screen_shot", "screen-shot",
            "screen shot", "screencapture", "screen_capture", "screen-capture",
            "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap"
    };
    private static final String[] MEDIA_COLUMNS = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN};
    /**
     * Paths that already opened the share screen, shared by both observers so the same image is
     * not offered twice.
     */
    private final List<String> recentPaths = new ArrayList<>();
    long previousChangeTime;
    long lastChangeTime;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private Context context;
    private HandlerThread handlerThread;
    private Handler handler;
    //控制截屏热敏功能开关,true:弹截屏分享弹窗,false:不弹截屏分享弹窗
    private boolean enabled;
    /**
     * Set on each start; images whose date taken is earlier are ignored.
     */
    private long startTime;

    public static ScreenshotObserver getInstance() {
        return ScreenshotObserver.InstanceHolder.INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean isShow) {
        enabled = isShow;
    }

    public void start(Context context) {
        this.context = context;
        // The observers get this thread's handler, so their onChange and the query run off the
        // caller's thread.
        handlerThread = new HandlerThread("Screenshot_Observer");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        // For any other package nothing is registered, and the enabled flag has no effect.
        if (AppUtils.getPackageName().equalsIgnoreCase("com.calravo.chuchutui")
                || AppUtils.getPackageName().equalsIgnoreCase("com.calravo.sousougou")) {
            recentPaths.clear();
            startTime = System.currentTimeMillis();
            internalObserver = new ScreenshotObserver.MediaStoreObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
            externalObserver = new ScreenshotObserver.MediaStoreObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
            // notifyForDescendants is false, so only changes reported on these exact URIs trigger
            // onChange.
            this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
            this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
        }
    }

    private void queryLatestImage(Uri contentUri) {
        Cursor cursor = null;
        try {
            // 按添加时间排序查询最近一张图片path
            cursor = context.getContentResolver().query(contentUri, MEDIA_COLUMNS, null,
                    null, "date_added desc limit 1");
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int datetakenIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                // 根据列获取值
                String path = cursor.getString(dataIndex);
                long datetaken = cursor.getLong(datetakenIndex);
                showShareDialog(path, datetaken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void showShareDialog(String screenshotUrl, long datetaken) {
        // isNewPath runs last, so a path is recorded only after it passes every other check. A
        // screenshot skipped while disabled or in the background can still be offered on a later
        // change, if it is still the newest image and within 30 seconds.
        if (!isScreenshot(screenshotUrl, datetaken) ||
                !AppUtils.isAppForeground(context) ||
                !isEnabled() ||
                !isNewPath(screenshotUrl)) {
            return;
        }
        // NEW_TASK lets the route start an activity from this non-activity, background-thread
        // context.
        ARouter.getInstance().build("/dialog/screenshot/activity")
                .withString("screenshot_share_url", screenshotUrl)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    private boolean isNewPath(String imagePath) {
        if (recentPaths.contains(imagePath)) {
            return false;
        }

        // prevent leakage
        if (recentPaths.size() >= 20) {
            for (int i = 0; i < 5; i++) {
                recentPaths.remove(0);
            }
        }
        recentPaths.add(imagePath);
        return true;
    }

    private boolean isScreenshot(String path, long dateTaken) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            // Times are in milliseconds. With now at 50000, a dateTaken of 15000 is 35000 old and
            // rejected, while 25000 is accepted, provided startTime is not later than dateTaken.
            if (dateTaken < startTime || System.currentTimeMillis() - dateTaken > 30000) {
                return false;
            } else {
                // Lowercased so that names such as "Screenshot_01.png" match the lowercase
                // keywords.
                path = path.toLowerCase();
                for (String keyword : SCREENSHOT_KEYWORDS) {
                    if (path.contains(keyword))
                        return true;
                }
                return false;
            }
        }
    }

    /**
     * One instance per content URI, so each change queries the table that reported it.
     */
    private class MediaStoreObserver extends ContentObserver {

        private Uri uri;

        public MediaStoreObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            lastChangeTime = System.currentTimeMillis();

            queryLatestImage(uri);

            previousChangeTime = lastChangeTime;
        }
    }

    private static class InstanceHolder {
        private static final ScreenshotObserver INSTANCE = new ScreenshotObserver();
    }

}
