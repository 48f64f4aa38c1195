/*
 * Tests two image helpers. ImageLoader.loadImage shows a color_c5c5c5 placeholder at once, then
 * either the bitmap fetched from a local MallServer or a color_dark_gray drawable when the request
 * fails. MediaScanner, given a recording connection, connects once and scans every path with every
 * MIME type after being connected. It disconnects only when each path has completed.
 */
package com.priletor.basebusiness.image;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravo.stubs.MallServer;
import com.priletor.basebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ImageView load(String url) throws InterruptedException {
        ImageView view = new ImageView(app);
        // A 32×32 layout size sizes the load, so the decoded bitmap is expected to be 32 wide.
        view.setLayoutParams(new ViewGroup.LayoutParams(32, 32));
        ImageLoader.loadImage(view, url);
        Drawable placeholder = view.getDrawable();
        assertEquals(app.getResources().getColor(R.color.color_c5c5c5), ((ColorDrawable) placeholder).getColor());
        // Polls up to 250 times at 20 ms, about 5 s, draining the main looper until the
        // placeholder is replaced, since the fetch runs on other threads.
        for (int i = 0; i < 250 && view.getDrawable() == placeholder; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return view;
    }

    @Test
    public void loadImageFillsViewFromServer() throws Exception {
        MallServer server = MallServer.start(0);
        try {
            ImageView view = load(server.baseUrl() + "/img/x.png");
            assertEquals(32, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
            assertEquals("/img/x.png", server.requests().get(0).path);
            view = load(server.baseUrl() + "/img/missing");
            assertEquals(app.getResources().getColor(R.color.color_dark_gray), ((ColorDrawable) view.getDrawable()).getColor());
        } finally {
            server.stop();
            // Glide.tearDown resets Glide's singleton so later tests start without this test's
            // cache and threads.
            Glide.tearDown();
        }
    }

    /**
     * Records each call instead of reaching the system media scanner; it is placed in
     * MediaScanner's private connection field by reflection.
     */
    static class Connection extends MediaScannerConnection {
        final List<String> calls = new ArrayList<>();

        Connection(Context context) {
            super(context, null);
        }

        @Override public void connect() { calls.add("connect"); }
        @Override public void scanFile(String path, String mimeType) { calls.add(path + " " + mimeType); }
        @Override public void disconnect() { calls.add("disconnect"); }
    }

    @Test
    public void mediaScannerDisconnectsAfterEveryPathAndType() throws Exception {
        MediaScanner scanner = new MediaScanner(app);
        Connection connection = new Connection(app);
        Field field = MediaScanner.class.getDeclaredField("connection");
        field.setAccessible(true);
        field.set(scanner, connection);
        // An empty path list or null MIME types start nothing, not even a connect.
        scanner.scan(new String[0], new String[]{"image/png"});
        scanner.scan(new String[]{"/a"}, null);
        assertTrue(connection.calls.isEmpty());
        scanner.scan(new String[]{"/a", "/b"}, new String[]{"image/png", "image/jpeg"});
        // Once connected, each of the two paths is scanned with each of the two types, four scans
        // in path order.
        scanner.onMediaScannerConnected();
        // Repeated completions of "/a" count only once, so disconnect waits for "/b".
        for (int i = 0; i < 3; i++) {
            scanner.onScanCompleted("/a", null);
        }
        assertEquals(Arrays.asList("connect", "/a image/png", "/a image/jpeg", "/b image/png", "/b image/jpeg"), connection.calls);
        scanner.onScanCompleted("/b", null);
        assertEquals("disconnect", connection.calls.get(5));
    }
}
