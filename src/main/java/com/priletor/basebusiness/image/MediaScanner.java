/*
 * Wraps a MediaScannerConnection so a set of files is scanned with one call. scan stores the paths
 * and types and connects, the connected callback requests a scan for every path and type pair, and
 * the completion callback counts finished scans and disconnects after the last. Paths and types
 * live in fields, so a second scan before the first ends replaces them.
 */
package com.priletor.basebusiness.image;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection connection = null;
    private String[] filePaths;
    private String[] mimeTypes;
    private int scannedCount = 0;

    public MediaScanner(Context appContext) {
        connection = new MediaScannerConnection(appContext, this);
    }
    /**
     * 扫描功能
     */
    public void scan(String[] filePaths, String[] mimeTypes) {
        if (filePaths == null || filePaths.length == 0) {
            return;
        }
        if (mimeTypes == null || mimeTypes.length == 0) {
            return;
        }
        this.filePaths = filePaths;
        this.mimeTypes = mimeTypes;
        connection.connect();// 和mediaScanner建立连接,连接后每个文件都会调用onScanCompleted();
    }
    @Override
    public void onMediaScannerConnected() {
        if (filePaths == null || filePaths.length == 0) {
            return;
        }
        for (int i = 0; i < filePaths.length; i++) {
            if (mimeTypes == null || mimeTypes.length == 0) {
                break;
            }
            for (int j = 0; j < mimeTypes.length; j++) {
                connection.scanFile(filePaths[i], mimeTypes[j]);
            }
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {// 每个文件都调用
        scannedCount++;
        // Example: one path and five types expect five completions; the count is then reset so the
        // connection can be reused.
        if (filePaths != null && mimeTypes != null && scannedCount == filePaths.length * mimeTypes.length) {
            connection.disconnect();// 所有文件扫描完成后断开连接
            scannedCount = 0;
        }
    }
}
