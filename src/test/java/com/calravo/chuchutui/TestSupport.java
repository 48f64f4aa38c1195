/*
 * Shared test helpers. await lets main-looper and background work run until a condition holds.
 * resetSigner clears RequestSigner's cached statics so a test's new application is read. The Mall
 * JUnit rule starts and stops a MallServer around one test and publishes its address through
 * NetworkHelper's system property.
 */
package com.calravo.chuchutui;

import android.os.Looper;

import com.calravo.chuchutui.clientinfo.sign.RequestSigner;
import com.calravo.stubs.MallServer;
import com.priletor.core.network.helper.NetworkHelper;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the mall stand-in for a test, a bounded wait on background work, and a fresh RequestSigner for each test's app. */
public final class TestSupport {

    /** Idles the main looper until done holds (at most 5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms sleep give about 5 s plus the idling time. The loop ends as soon as
        // the condition is true.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the condition never held, this fails the test instead of letting it continue
        // silently.
        assertTrue(done.getAsBoolean());
    }

    /** RequestSigner keeps the first app's preferences and device params in statics; each test boots a new app. */
    public static void resetSigner() throws ReflectiveOperationException {
        for (String name : new String[]{"prefs", "deviceParams"}) {
            Field field = RequestSigner.class.getDeclaredField(name);
            field.setAccessible(true);
            // Setting the statics to null makes the next RequestSigner call fill them again from
            // the current application.
            field.set(null, null);
        }
    }

    /** The mall stand-in on a free port, with the app's requests pointed at it, for one test. */
    public static class Mall extends ExternalResource {
        public MallServer server;

        @Override
        protected void before() throws Throwable {
            server = MallServer.start(0);
            // Requests made through NetworkHelper go to this base URL while the property is set.
            System.setProperty(NetworkHelper.SERVER_PROPERTY, server.baseUrl());
        }

        @Override
        protected void after() {
            server.stop();
            // Clearing the property keeps the address of a stopped server from leaking into later
            // tests.
            System.clearProperty(NetworkHelper.SERVER_PROPERTY);
        }
    }
}
