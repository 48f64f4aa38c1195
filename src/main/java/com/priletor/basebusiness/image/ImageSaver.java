/*
 * Downloads images by url, writes them as PNG files under a per-package folder on external
 * storage, then notifies the media scanner and shows a toast. saveImage and saveImages fetch each
 * url through the HTTP helper, and each fetched bitmap goes to SaveBitmapTask, whose background
 * step calls saveBitmapToFile. In a batch, a failed fetch falls back to loadBitmap, which opens
 * the url or content uri directly. The static totalCount and savedCount are reset by each save
 * call and shared by every instance, and they decide when a batch counts as done. Set the listener
 * and its type before saving to receive callbacks.
 */
package com.priletor.basebusiness.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.domain.thirdparty.LoadImageListener;
import com.priletor.core.network.http.builder.RequestBuilder;
import com.priletor.core.network.http.callback.BitmapCallback;
import com.priletor.core.network.http.utils.HttpUtils;
import com.priletor.core.utils.ListUtils;
import com.priletor.core.utils.LogUtils;
import com.priletor.core.utils.Md5Utils;
import com.priletor.core.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ImageSaver {

    /**
     * Number of images the latest saveImage or saveImages call expects. It is static, so a save
     * started on another ImageSaver resets it.
     */
    private static int totalCount;
    /**
     * Images written so far in the current batch; success is reported only when this reaches
     * totalCount.
     */
    private static int savedCount;
    /**
     * Built on the first notifyMediaScanner call with that instance's context, then reused by
     * every instance.
     */
    private static MediaScanner mediaScanner;
    private Context context;



    public ImageSaver(Context context){
        this.context = context;
    }

    /**
     * Returns a folder path ending in a slash. With external storage mounted it is the storage
     * root plus "/saved/" plus the package name, for example /storage/emulated/0/saved/<package>/;
     * otherwise it is the fixed /mnt/sdcard/ with no package folder.
     */
    public static String getSaveDirectory(Context context) {
        String cachePath;
        //判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File sdCardDir = Environment.getExternalStorageDirectory(); //获取跟目录
            cachePath = sdCardDir.getAbsolutePath() + "/saved/" + context.getPackageName() + "/";
        } else {
            cachePath = "/mnt/sdcard/";
        }
        return cachePath;
    }

    /**
     * LoadBitmapTask calls this on the main thread with the decoded bitmap, or with null when
     * opening or decoding failed.
     */
    public interface OnBitmapLoadedListener {
        void onBitmapLoaded(Bitmap result);
    }

    /**
     * A BitmapDrawable gives back its own bitmap, not a copy. Any other drawable is drawn into a
     * new RGB_565 bitmap at its intrinsic size, which drops transparency. A drawable that reports
     * no intrinsic size (-1) makes createBitmap throw.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must cover the canvas before draw, or the drawable paints into whatever
            // bounds it already had.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Opens and decodes one image on a background thread, then hands the result to the callback on
     * the main thread.
     */
    private static class LoadBitmapTask extends AsyncTask<Void, Void, Bitmap> {
        private final Uri imageUri;
        private final Context context;
        private OnBitmapLoadedListener callback;

        public LoadBitmapTask(Context context, Uri imageUri, OnBitmapLoadedListener callback) {
            this.imageUri = imageUri;
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                InputStream ins;
                // http and https urls are read straight from the network, and other schemes such
                // as content or file go through the ContentResolver. A uri with no scheme gives a
                // null getScheme, which throws here and ends in the null result.
                if (imageUri.getScheme().startsWith("http") || imageUri.getScheme().startsWith("https")) {
                    URL url = new URL(imageUri.toString());
                    ins = url.openStream();
                } else {
                    ins = context.getContentResolver().openInputStream(imageUri);
                }
                // decodeStream returns null for data it cannot decode, so the callback can get
                // null even when nothing threw.
                Bitmap bitmap = BitmapFactory.decodeStream(ins);
                ins.close();
                return bitmap;
            } catch (Exception e) {
                LogUtils.error("ImageUtils", "[asyncLoadImage]BitmapFactory-->" + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            callback.onBitmapLoaded(result);
        }
    }

    /**
     * Returns at once; the listener fires later on the main thread.
     */
    public static void loadBitmap(Context context, Uri imageUri, OnBitmapLoadedListener callback) {
        LoadBitmapTask task = new LoadBitmapTask(context, imageUri, callback);
        task.execute();
    }

    // 保存、通知扫描
    private LoadImageListener listener;
    /**
     * Passed back unchanged in every listener call, so the caller can tell which request finished.
     */
    private String listenerType;

    public void setListener(LoadImageListener listener, String shareType){
        this.listener = listener;
        this.listenerType = shareType;
    }

    public void saveImage(String urlStr){
        saveImage(urlStr,"");
    }

    /**
     * imageName is the file name used verbatim. If it is empty, the name becomes the MD5 of the url
     * plus ".png". A null context or an empty url returns without any toast or listener call.
     */
    public void saveImage(final String urlStr, final String imageName){
        if(context == null || StringUtils.isEmpty(urlStr)){
            return;
        }
        // A single save is a batch of one, so its first successful write triggers the scan, the
        // toast and the listener.
        totalCount = 1;
        savedCount = 0;
        RequestBuilder builder = HttpUtils.get();
        builder.url(urlStr);
        // The decoded bitmap is handed to an AsyncTask so the file write runs on a background
        // thread.
        builder.build().execute(new BitmapCallback() {
            @Override
            public void onResponse(Bitmap response, int id) {
                SaveBitmapTask saveBitmapTask = new SaveBitmapTask(context, urlStr, imageName);
                saveBitmapTask.execute(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if(context != null){
                    showToast(context,context.getResources().getString(R.string.save_picture_fail), Toast.LENGTH_SHORT, Gravity.CENTER);
                }
                if(listener != null){
                    listener.onLoadFail(listenerType);
                }
            }
        });
    }

    public void saveImages(List<String> urlLists){
        if(context == null || ListUtils.isEmpty(urlLists)){
            return;
        }
        // Example: three urls set totalCount to 3, and the toast and listener fire only after the
        // third successful write. If any one image is never written, the count stays short and no
        // success is reported for that batch.
        totalCount = urlLists.size();
        savedCount = 0;
        for(final String urlStr : urlLists){
            RequestBuilder builder = HttpUtils.get();
            builder.url(urlStr);
            builder.build().execute(new BitmapCallback() {
                @Override
                public void onResponse(Bitmap response, int id) {
                    SaveBitmapTask saveBitmapTask = new SaveBitmapTask(context, urlStr);
                    saveBitmapTask.execute(response);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed download in a batch is tried once more by opening the url directly;
                    // the listener hears of failure only if that load also yields no bitmap.
                    saveImageFromUrl(urlStr, context);
                }
            });
        }
    }
    private void saveImageFromUrl(final String imageUrl, final Context context) {
        saveImageFromUrl(imageUrl, context, "");
    }
    /**
     * Loads without the HTTP helper, and a decoded bitmap is written the same way as a normal
     * download.
     */
    private void saveImageFromUrl(final String imageUrl, final Context context, final String imageName) {
        loadBitmap(context, Uri.parse(imageUrl), new OnBitmapLoadedListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // A null bitmap saves nothing and is reported as a failure; a loaded one is saved,
                // and the save reports its own result.
                if (bitmap == null) {
                    if(listener != null){
                        listener.onLoadFail(listenerType);
                    }
                    return;
                }

                SaveBitmapTask saveBitmapTask = new SaveBitmapTask(context, imageUrl, imageName);
                saveBitmapTask.execute(bitmap);
            }
        });
    }

    /**
     * Inner class, so it reaches the outer listener and counters. It writes the single bitmap
     * passed to execute and always returns null, so onPostExecute only makes the base call.
     */
    class SaveBitmapTask extends AsyncTask<Bitmap, Void, File> {
        private Context context;
        private String imageUrl;
        private String imageName;

        public SaveBitmapTask(Context context, String imageUrl) {
            this.imageUrl = imageUrl;
            this.context = context;
        }

        public SaveBitmapTask(Context context, String imageUrl, String imageName) {
            this.imageUrl = imageUrl;
            this.context = context;
            this.imageName = imageName;
        }

        @Override
        protected File doInBackground(Bitmap... params) {
            saveBitmapToFile(context, params[0], imageUrl, imageName);
            return null;
        }

        @Override
        protected void onPostExecute(File cropFile) {
            super.onPostExecute(cropFile);
        }
    }
    /**
     * Runs on the SaveBitmapTask worker thread, so toasts go through showToast and listener calls
     * arrive on that worker thread. A null bitmap returns with no failure report.
     */
    private void saveBitmapToFile(Context context, Bitmap bitmap, String imageUrl, String imageName) {
        if (bitmap == null) {
            return;
        }

        File file = new File(getSaveDirectory(context));
        if (!file.exists() || !file.isDirectory()) {
            // The mkdirs result is not checked; if the folder cannot be made, opening the stream
            // below throws FileNotFoundException and the failure path runs.
            file.mkdirs();
        }

        String fileNmae = imageUrl;
        // Example: an empty imageName with url U gives the name md5(U) plus ".png"; a given
        // imageName is used as is, with no extension added.
        if(StringUtils.isEmpty(imageName)){
            fileNmae = generateFileName(imageUrl) + ".png";
        }else{
            fileNmae = imageName;
        }
        File cropFile = new File(file, fileNmae);
        try {
            if (!cropFile.exists()) {
                cropFile.createNewFile();
            }

            // FileOutputStream truncates an existing file, so saving the same name again
            // overwrites the earlier PNG. The quality value 100 has no effect because PNG is
            // lossless.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(cropFile));
            boolean compress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            if (compress) {
                savedCount++;
                // Only the file that completes the batch goes to the media scanner, and the
                // success toast and listener fire once per batch.
                if(savedCount == totalCount){
                    notifyMediaScanner(cropFile);
                    if (context != null) {
                        showToast(context,context.getResources().getString(R.string.save_picture_success), Toast.LENGTH_SHORT, Gravity.CENTER);
                        if(listener != null){
                            listener.onLoadSuccess(listenerType);
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            LogUtils.error(e.getMessage());
            if(context != null){
                showToast(context,context.getResources().getString(R.string.save_picture_fail), Toast.LENGTH_SHORT, Gravity.CENTER);
            }
            if(listener != null){
                listener.onLoadFail(listenerType);
            }
        } catch (IOException e) {
            LogUtils.error(e.getMessage());
            if(context != null){
                showToast(context,context.getResources().getString(R.string.save_picture_fail), Toast.LENGTH_SHORT, Gravity.CENTER);
            }
            if(listener != null){
                listener.onLoadFail(listenerType);
            }
        } finally {
            // The bitmap is recycled whether or not the write succeeded, so callers must not use
            // it after handing it to a save.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }


    private Handler handler;

    /**
     * Posts to the main looper so it can be called from worker threads, where Toast.makeText
     * throws without a looper. The handler is created on first use and then reused.
     */
    public void showToast(final Context context, final String text, final int duration, final int gravity) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, text, duration);
                toast.setGravity(gravity, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * Registers files with the system in two ways: a MediaScanner connection that scans each path
     * with each of five image MIME types, and one scan-file broadcast per file. A null context or
     * list returns at once, and an empty list sends nothing.
     */
    public void notifyMediaScanner(List<File> saveFiles) {

        if (context == null || saveFiles == null) {
            return;
        }

        String[] scanFiles = new String[saveFiles.size()];
        for (int i = 0; i < saveFiles.size(); i++) {
            scanFiles[i] = saveFiles.get(i).getAbsolutePath();
        }
        if (mediaScanner == null) {
            mediaScanner = new MediaScanner(context);
        }
        mediaScanner.scan(scanFiles,
                new String[] { MimeTypeMap.getSingleton().getMimeTypeFromExtension("png"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpeg"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("webp"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("gif") });

        for (File file : saveFiles) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            //让MEDIA_SCANNER_SCAN_FILE的广播接收者收到这个意图
            context.sendBroadcast(intent);
        }
    }

    /**
     * Wraps a single file in a list; a null file does nothing.
     */
    public void notifyMediaScanner(File saveFile) {
        if (saveFile == null) {
            return;
        }

        List<File> saveFiles = new ArrayList<>();
        saveFiles.add(saveFile);
        notifyMediaScanner(saveFiles);
    }

    /**
     * 保存文件名生成算法
     *
     * @return url的md5值,url为空时返回当前时间戳
     */
    public static String generateFileName(String imageUrl) {
        if (StringUtils.isEmpty(imageUrl)) {
            return System.currentTimeMillis() + "";
        } else {
            // Equal urls always give the same name, so saving an image again overwrites the same
            // file.
            return Md5Utils.md5(imageUrl);
        }
    }

}
