/*
 * Robolectric tests for ImageSaver against the HTTP server run by the TestSupport.Mall rule. They
 * save images by URL and check the file written under getSaveDirectory, the media-scan broadcast,
 * the toast and the listener events, then cover loadBitmap, toBitmap and generateFileName. setUp
 * mounts external storage before it takes the directory and builds the saver. The listener records
 * each outcome together with the directory's file count at that moment. Saves report back
 * asynchronously, so each step waits on events with await before it checks anything.
 */
package com.priletor.basebusiness.image;

import com.calravo.chuchutui.TestSupport;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.domain.thirdparty.LoadImageListener;
import com.priletor.core.network.helper.NetworkHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.calravo.chuchutui.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageSaverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * CopyOnWriteArrayList lets callbacks append while the test thread polls and reads the same
     * list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<Bitmap> loaded = new CopyOnWriteArrayList<>();
    @Rule
    public final TestSupport.Mall mall = new TestSupport.Mall();
    private File dir;
    private ImageSaver saver;

    @Before
    public void setUp() throws Exception {
        // Storage is mounted before the save directory is resolved and the saver is built, so both
        // see a mounted state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = new File(ImageSaver.getSaveDirectory(app));
        saver = new ImageSaver(app);
        saver.setListener(new LoadImageListener() {
            @Override
            public void onLoadSuccess(String type) {
                // The file count is taken when the callback runs, so "saved share 1" shows that
                // exactly one file existed at success time; dir.list() would be null, and this
                // line would throw, if the directory were missing.
                events.add("saved " + type + " " + dir.list().length);
            }

            @Override
            public void onLoadFail(String type) {
                events.add("failed " + type);
            }
        }, "share");
    }

    private String url(String name) {
        // Every image comes from the rule's server under /img/; a name it has no file for answers
        // 404.
        return mall.server.baseUrl() + "/img/" + name;
    }

    @Test
    public void saveImageWritesThePngScansItAndTells() throws Exception {
        saver.saveImage(url("x.png"));
        await(() -> events.size() == 1);
        // Idling after the event runs main-thread work queued by the save, such as the toast,
        // before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved share 1", events.get(0));
        // Without a given name, the file is generateFileName(url) plus ".png", and the scan
        // broadcast must carry the Uri of that same file.
        File file = new File(dir, ImageSaver.generateFileName(url("x.png")) + ".png");
        assertEquals(32, BitmapFactory.decodeFile(file.getPath()).getWidth());
        assertEquals(app.getString(R.string.save_picture_success), ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());

        // A given name is used as written, extension included, in place of the generated hash.
        saver.saveImage(url("x.png"), "named.png");
        await(() -> events.size() == 2);
        assertTrue(new File(dir, "named.png").isFile());

        saver.saveImage(url("missing.jpg")); // 404
        await(() -> events.size() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("failed share", events.get(2));
        assertEquals(app.getString(R.string.save_picture_fail), ShadowToast.getTextOfLatestToast());
        // An empty URL is dropped without any callback: after idling, the list still holds only
        // the three earlier events.
        saver.saveImage("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, events.size());
    }

    @Test
    public void saveImagesReportsOnceAfterTheLast() throws Exception {
        saver.saveImages(Arrays.asList(url("a.png"), url("b.png")));
        await(() -> !events.isEmpty() && dir.isDirectory() && dir.list().length == 2);
        // Two images give exactly one event, and its count of 2 shows it was sent only after both
        // files were written.
        assertEquals(Collections.singletonList("saved share 2"), events);

        // the HTTP download fails, the direct load of the same URL saves it: success only
        System.setProperty(NetworkHelper.SERVER_PROPERTY, "http://127.0.0.1:1");
        saver.saveImages(Collections.singletonList(url("c.png")));
        // The test waits for any new event and then idles, so a stray failure event would also
        // appear in the exact list comparison below; only one new success is allowed, and it comes
        // with three files.
        await(() -> events.size() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("saved share 2", "saved share 3"), events);
    }

    @Test
    public void loadsConvertsAndNamesImages() throws Exception {
        ImageSaver.loadBitmap(app, Uri.parse(url("x.png")), loaded::add);
        await(() -> loaded.size() == 1);
        assertEquals(32, loaded.get(0).getHeight());
        // A 404 still calls back, with a null bitmap, so callers must handle the missing-image
        // case.
        ImageSaver.loadBitmap(app, Uri.parse(url("missing.jpg")), bitmap -> events.add("loaded " + bitmap));
        await(() -> events.size() == 1);
        assertEquals("loaded null", events.get(0));

        // A BitmapDrawable yields its own bitmap (assertSame). Other drawables are drawn into a
        // bitmap of their intrinsic size, here 4 by 3, for an area of 12.
        assertSame(loaded.get(0), ImageSaver.toBitmap(new BitmapDrawable(app.getResources(), loaded.get(0))));
        GradientDrawable shape = new GradientDrawable();
        shape.setSize(4, 3);
        Bitmap drawn = ImageSaver.toBitmap(shape);
        assertEquals(4 * 3, drawn.getWidth() * drawn.getHeight());

        String name = ImageSaver.generateFileName("http://img.mall.example/a.png");
        byte[] md5 = MessageDigest.getInstance("MD5").digest("http://img.mall.example/a.png".getBytes("UTF-8"));
        // The name for a URL is the lowercase hex MD5 of its UTF-8 bytes, zero-padded to 32
        // digits.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), name);
        long before = System.currentTimeMillis();
        // An empty URL gets the current time in milliseconds instead, checked to lie between
        // readings taken before and after the call.
        long stamp = Long.parseLong(ImageSaver.generateFileName(""));
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
    }
}
