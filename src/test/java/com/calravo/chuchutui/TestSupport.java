package com.calravo.chuchutui;

import android.os.Looper;

import com.calravo.chuchutui.clientinfo.sign.RequestSigner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a bounded wait on background work, and a fresh RequestSigner for each test's app. */
public final class TestSupport {

    /** Idles the main looper until done holds (at most 5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** RequestSigner keeps the first app's preferences and device params in statics; each test boots a new app. */
    public static void resetSigner() throws ReflectiveOperationException {
        for (String name : new String[]{"prefs", "deviceParams"}) {
            Field field = RequestSigner.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
