/*
 * Robolectric tests for the statistics path. StatisticTracker turns clicks into started-service
 * intents, and the test feeds these to StatisticService.onStartCommand by hand, so the service
 * sends them to the test server. Click and ad tracks go out as GET /stat/track with their fields
 * in the query, and app stats go out as a signed form POST to /stat/upload. The second test fills
 * packageQueue and appStatQueue directly and checks that they drain while the server is down. It
 * also checks that destroy ends the named upload threads.
 */
package com.priletor.basebusiness.statistic;

import com.calravo.chuchutui.TestSupport;
import android.app.Application;
import android.content.Intent;

import com.calravo.stubs.MallServer;
import com.priletor.basebusiness.statistic.model.StatisticTrack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import static com.calravo.chuchutui.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticTest {

    @Rule
    public final TestSupport.Mall mall = new TestSupport.Mall();

    @Test
    public void clicksGoAsGetAndAppStatsAsSignedPost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The tracker only starts the service; the intent is taken from the shadow application so
        // the test can deliver it itself.
        StatisticTracker.getInstance().trackClick("home", "banner", new StatisticTrack());
        Intent click = shadowOf(app).getNextStartedService();
        StatisticTracker.getInstance().trackAdClick("home", "ad zone", "ad7", "h1");
        Intent ad = shadowOf(app).getNextStartedService();
        assertEquals(StatisticService.class.getName(), ad.getComponent().getClassName());

        // The service is created but not started, so the captured intents go to onStartCommand
        // with start ids 1 and 2.
        StatisticService service = Robolectric.buildService(StatisticService.class).create().get();
        service.onStartCommand(click, 0, 1);
        service.onStartCommand(ad, 0, 2);
        await(() -> mall.server.requests().size() == 2);
        MallServer.Request get = mall.server.requests().get(0);
        assertEquals("GET /stat/track", get.method + " " + get.path);
        assertTrue(get.query, get.query.contains("actionType=Click") && get.query.contains("module=home&zone=banner"));
        get = mall.server.requests().get(1);
        // The query is form-encoded, so the space in "ad zone" arrives as a plus.
        assertTrue(get.query, get.query.contains("hashValue=h1") && get.query.contains("zone=ad+zone&adId=ad7"));

        // An "app_stat" extra makes an app-level stat, which is sent as a POST upload, not as a
        // GET track.
        service.onStartCommand(new Intent(app, StatisticService.class).putExtra("app_stat", "app_start"), 0, 3);
        await(() -> mall.server.requests().size() == 3);
        MallServer.Request post = mall.server.requests().get(2);
        assertEquals("POST /stat/upload", post.method + " " + post.path);
        Map<String, String> form = new HashMap<>();
        // Splits the body into fields, keyed by the text before the first '=', and URL-decodes
        // each value.
        for (String pair : post.body.split("&")) {
            form.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        assertEquals("{\"events\":[{\"uri\":\"app_start\"}]}", form.get("data"));
        assertEquals("YOUR_APP_KEY", form.get("appkey"));
        // The sign is the uppercase hex MD5 of timestamp, data and the fixed key string joined in
        // that order, zero-padded to 32 digits.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(
                (form.get("timestamp") + form.get("data") + "YOUR_SECRET_KEY").getBytes("UTF-8"));
        assertEquals(String.format("%032X", new BigInteger(1, md5)), form.get("sign"));

        // the pending idle check, run now that both queues are empty, stops the service
        java.lang.reflect.Field idle = StatisticService.class.getDeclaredField("idleTask");
        // idleTask is a private TimerTask, so reflection fetches it and runs it at once instead of
        // waiting for its timer.
        idle.setAccessible(true);
        ((TimerTask) idle.get(service)).run();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Counts live threads with either upload name, so a baseline taken beforehand shows whether
     * the service's own threads have ended.
     */
    private static long uploadThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().matches("statics_upload_thread|app_state_upload_thread")).count();
    }

    @Test
    public void eachQueuedCopyIsSentUploadsGoOnAfterNetworkFailuresAndStopAtDestroy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long threads = uploadThreads();
        ServiceController<StatisticService> controller = Robolectric.buildService(StatisticService.class);
        StatisticService service = controller.get();
        // Items queued before create() are sent once the service is created; the two equal
        // "app_start" entries give two requests, so duplicates are not merged.
        service.appStatQueue.add("app_start");
        service.appStatQueue.add("app_start");
        controller.create();
        await(() -> mall.server.requests().size() == 2);

        mall.server.stop(); // network failures from here on
        // Each round queues one track and one app stat while every send fails. The queues must
        // still empty, so a failed upload neither stays queued nor holds up later ones.
        for (int i = 0; i < 2; i++) {
            StatisticTracker.getInstance().trackClick("home", "banner", new StatisticTrack());
            service.onStartCommand(shadowOf(app).getNextStartedService(), 0, i);
            service.onStartCommand(new Intent().putExtra("app_stat", "stat " + i), 0, i);
        }
        await(() -> service.packageQueue.isEmpty() && service.appStatQueue.isEmpty());

        controller.destroy();
        // destroy must end both upload threads, bringing the count back to the baseline taken
        // before the service was built.
        await(() -> uploadThreads() == threads);
    }
}
