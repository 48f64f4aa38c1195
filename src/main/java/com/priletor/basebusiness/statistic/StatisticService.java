/*
 * Background service that uploads statistics sent to it by intent. Each onStartCommand reads a
 * StatisticPackage and an app-stat string from the intent, when present, and offers them to two
 * separate blocking queues. onCreate starts one worker thread per queue. The package worker sends
 * a GET to the URL given by the package's toString, and the app-stat worker wraps the string in
 * upload JSON, signs it and POSTs it to the static uploadUrl. The running flag is shared by both
 * workers, the idle timer task and onDestroy.
 */
package com.priletor.basebusiness.statistic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.priletor.basebusiness.statistic.model.StatisEvent;
import com.priletor.basebusiness.statistic.model.StatisticPackage;
import com.priletor.basebusiness.statistic.model.UploadEvent;
import com.priletor.core.network.http.factory.RequestFactory;
import com.priletor.core.network.http.request.HttpPostRequest;
import com.priletor.core.network.http.request.HttpRequest;
import com.priletor.core.utils.LogUtils;
import com.priletor.core.utils.Md5Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Response;

/**
 * 统计-上传 服务.
 * <p/>
 * 两个队列：
 * 1.统计上传队列，用于存储收集到的统计事件
 * 2.app启停统计队列，用于存储做启停统计事件
 * <p/>
 * 两个队列相互独立，为了防止服务频繁启停，使用一个队列控制关闭
 * 服务超过设置的时间间隔( 默认2分钟 )，没有任务新增则关闭服务。
 */
public class StatisticService extends Service {

    // 日志Tag
    private static final String TAG = StatisticService.class.getSimpleName();

    // 统计上传队列
    BlockingQueue<StatisticPackage> packageQueue = new LinkedBlockingQueue<>();
    // app启停统计队列
    BlockingQueue<String> appStatQueue = new LinkedBlockingQueue<>();

    // 线程控制
    private volatile boolean running = true;
    /**
     * Kept so onDestroy can interrupt the worker.
     */
    private Thread uploadStaticsThread;
    private Thread uploadAppstatThread;

    // 上传地址
    public static String uploadUrl;

    // 定时闲置检查
    private Timer timer;
    /**
     * Only one idle task is pending at a time, because scheduleIdleStop cancels the previous one
     * before scheduling a new one.
     */
    private TimerTask idleTask;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The workers start here rather than per command, so one pair exists for the service's
        // lifetime however many intents arrive.
        startUploadThreads();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        enqueueFromIntent(intent);
        // Events live only in the in-memory queues, so nothing queued survives the process.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Ends the upload threads blocked in take and the idle-check timer with the service.
        running = false;
        uploadStaticsThread.interrupt();
        uploadAppstatThread.interrupt();
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    // 启动任务的上传线程
    private void startUploadThreads() {
        // 启动统计上传队列线程
        uploadStaticsThread = new Thread("statics_upload_thread") {
            @Override
            public void run() {
                super.run();
                // An interrupt (at destroy) ends this thread; a failed upload is only logged.
                try {
                    uploadStatistics();
                } catch (InterruptedException e) {
                    // Either exception leaves the upload loop and ends this thread, and nothing
                    // restarts it while the service lives.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        uploadStaticsThread.start();

        // 启动app启停上传队列线程
        uploadAppstatThread = new Thread("app_state_upload_thread") {
            @Override
            public void run() {
                super.run();
                try {
                    uploadAppStats();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        uploadAppstatThread.start();
    }


    // 统计签名参数
    public Map<String, String> buildSignedParams(String json) {
        // The form fields for one upload are the JSON as data, the app key, the current
        // millisecond time as timestamp, and a sign computed over that same time and JSON.
        Map<String, String> params = new HashMap<>();
        params.put("data", json);
        params.put("appkey", "YOUR_APP_KEY");

        String time = "" + System.currentTimeMillis();
        params.put("timestamp", time);

        String sign = sign(time, json, "YOUR_SECRET_KEY");
        params.put("sign", sign);

        return params;
    }

    private String sign(String time, String json, String secretKey) {
        // The order is time, then JSON, then secret key, with no separators, and the MD5 string of
        // the result is uppercased; time "12" and json "{}" hash "12{}" followed by the key.
        String str = time + json + secretKey;
        return Md5Utils.md5(str).toUpperCase();
    }

    public String buildUploadJson(String jsonString) {
        // The single app-stat string becomes the uri of one StatisEvent inside the UploadEvent's
        // event list, serialized with fastjson; getEvents must return a live, non-null list for
        // the add to take effect.
        UploadEvent uploadEvent = new UploadEvent();
        StatisEvent event = new StatisEvent();
        event.setUri(jsonString);
        uploadEvent.getEvents().add(event);
        return JSON.toJSONString(uploadEvent);
    }

    // app启停上传方法、
    private void uploadAppStats() throws InterruptedException, IOException {
        // 循环队列，取出元素，如果获取不到则一直等待
        // 上传异常只记日志，中断时当前线程终止
        while (running) {
            // 上传地址为空则不处理
            if(TextUtils.isEmpty(uploadUrl)){
                // While uploadUrl is empty the loop re-checks without taking anything, so queued
                // app-stat events wait until the URL is set.
                continue;
            }

            // The URL was checked before this blocking wait, so a URL cleared during the wait is
            // not seen for this event.
            String event = appStatQueue.take();
            HttpRequest request = RequestFactory.post();
            request.setUrl(uploadUrl);

            Map<String, String> params = buildSignedParams(buildUploadJson(event));
            // The cast depends on RequestFactory.post returning an HttpPostRequest, which
            // setParams needs.
            HttpPostRequest postRequest = (HttpPostRequest) request;
            postRequest.setParams(params);

            // The upload runs synchronously on this worker thread; a failure drops the event.
            try {
                Response response = postRequest.build().execute();
                // A failed response still has its body closed when one is present; on success,
                // ResponseBody.string() reads the body and closes it.
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    LogUtils.debug(TAG, "upload app stat failed.");
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                } else {
                    String responseContent = response.body().string();
                    LogUtils.debug(TAG, "upload app stat success. response:" + responseContent);
                }
            } catch (IOException e) {
                LogUtils.debug(TAG, "upload app stat failed: " + e);
            }
            // take has already removed this event; removing it by value would drop an equal copy
            // queued after it.
        }
    }

    // 统计队列上传方法
    private void uploadStatistics() throws InterruptedException, IOException {
        // 循环队列，取出元素，如果获取不到则一直等待
        // 上传异常只记日志，中断时当前线程终止
        while (running) {
            StatisticPackage statisticPackage = packageQueue.take();

            if (statisticPackage == null) {
                continue;
            }

            try {
                // Each package is attempted once; an IOException is logged and the package is not
                // retried.
                uploadPackage(statisticPackage);
            } catch (IOException e) {
                LogUtils.debug(TAG, "upload statics failed: " + e);
            }

            // 上传成功/失败 移除当前包
            packageQueue.remove(statisticPackage);
        }
    }

    private void uploadPackage(StatisticPackage statisticPackage) throws IOException {
        // The request URL is whatever the package's toString yields, and an empty result skips the
        // request entirely.
        String url = statisticPackage.toString();

        // url为空则不请求远程
        if (TextUtils.isEmpty(url)) {
            return;
        }

        HttpRequest request = RequestFactory.get();
        request.setUrl(url);
        Response response = request.build().execute();
        if (response == null || !response.isSuccessful() || response.body() == null) {
            LogUtils.debug(TAG, "upload statics failed. url:" + url);
            if (response != null && response.body() != null) {
                response.body().close();
            }
        } else {
            String responseContent = response.body().string();
            LogUtils.debug(TAG, "upload statics success. response:" + responseContent);
        }
    }

    /**
     * 从intent中提取参数，加入队列
     *
     * @param intent 启动参数
     */
    private void enqueueFromIntent(Intent intent) {

        // 空判断
        if (intent == null) {
            return;
        }

        // Both extras come from the same intent, so one intent can enqueue a package and an
        // app-stat event together, and each restarts the idle timer.
        StatisticPackage statisticPackage = (StatisticPackage) intent.getSerializableExtra("statistic_package");
        if (statisticPackage != null) {
            // On this unbounded LinkedBlockingQueue, offer fails only at Integer.MAX_VALUE queued
            // elements.
            boolean result = packageQueue.offer(statisticPackage);
            LogUtils.debug(TAG, "offer statistic package to queue result: " + result + ", event:" + statisticPackage.toString());
            if (result) {
                scheduleIdleStop();
            }
        }

        String appStatEvent = intent.getStringExtra("app_stat");
        if (!TextUtils.isEmpty(appStatEvent)) {
            boolean result = appStatQueue.offer(appStatEvent);
            LogUtils.debug(TAG, "offer app stat package to queue result: " + result + ", event:" + appStatEvent);
            if (result) {
                scheduleIdleStop();
            }
        }
    }

    /**
     * 定时任务停止 自身Service
     * 每间隔 2分钟 检查消息参数
     * 如果两个队列都没有元素，证明当前时间段没有数据参数，关闭此服务
     * 如果有则不处理，继续监听
     */
    private void scheduleIdleStop() {
        // The Timer and its thread are created once and reused, and onDestroy cancels them.
        if (timer == null) {
            timer = new Timer();
        }

        // 重新开启新的 检测任务
        if (idleTask != null) {
            // Cancelling the pending task restarts the two-minute countdown from the latest
            // enqueue; with events at 0:00 and 1:30, the first check comes at 3:30.
            idleTask.cancel();
            idleTask = null;
        }
        idleTask = new TimerTask() {
            @Override
            public void run() {
                // If either queue still holds items, the task stays scheduled and checks again two
                // minutes later.
                if (packageQueue.size() == 0 && appStatQueue.size() == 0) {
                    LogUtils.debug(TAG, "no task add in queue, auto stop service.");
                    // 1.取消定时任务
                    running = false;
                    cancel();
                    // 2.停止服务 本身
                    stopSelf();
                }
            }
        };
        // 两分钟后、执行 延时调度方法
        timer.schedule(idleTask, 2 * 60 * 1000, 2 * 60 * 1000);
    }
}
