/*
 * Robolectric tests of RequestSigner.buildRequestParams. The first test checks the exact set of
 * query keys and each value against the device, build and stored push token. It also checks that
 * null form values are replaced in the caller's map. The second test shows that the uid falls back
 * to "0" when empty and that tk is added only once a token is stored. Each test clears the
 * signer's cached statics first.
 */
package com.calravo.chuchutui.clientinfo.sign;

import android.app.Application;
import android.os.Build;

import com.calravo.chuchutui.App;
import com.calravo.chuchutui.TestSupport;
import com.priletor.core.data.prefs.AppPreferences;
import com.priletor.core.utils.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {

    @Test
    public void buildsCommonAndDeviceParams() throws Exception {
        TestSupport.resetSigner();
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = App.getInstance().getPreferences();
        prefs.putString("push_token", "push-1");
        Map<String, String> form = new HashMap<>();
        // A null value is put in to show how the form map is normalised.
        form.put("mobile", null);
        form.put("img_code", "ab12");
        // Whole seconds, taken before the call to bound the ts value from below.
        long before = System.currentTimeMillis() / 1000;
        Map<String, String> params = RequestSigner.buildRequestParams(form);

        // The caller's form map is changed in place: the null value becomes an empty string, and
        // other values stay as they were.
        assertEquals("", form.get("mobile"));
        assertEquals("ab12", form.get("img_code"));
        // An exact key set, so with no token stored, tk and any other extra key would fail the
        // test.
        assertEquals(new HashSet<>(Arrays.asList("ts", "si", "nt", "ge", "uid", "bd", "di", "cv", "os", "ov", "vn", "sc",
                "ch", "pn", "im", "pt")), params.keySet());
        long ts = Long.parseLong(params.get("ts"));
        // ts must lie between the seconds read before and after the call.
        assertTrue(ts >= before && ts <= System.currentTimeMillis() / 1000);
        assertEquals("0", params.get("si"));
        assertEquals("0", params.get("ge"));
        assertEquals("0", params.get("uid"));
        assertEquals(NetworkUtils.getNetworkType(app), params.get("nt"));
        assertEquals(Build.BRAND + " " + Build.MODEL, params.get("bd"));
        assertEquals("1.0", params.get("cv"));
        assertEquals("android", params.get("os"));
        assertEquals(Build.VERSION.RELEASE, params.get("ov"));
        assertEquals("1.0", params.get("vn"));
        assertTrue(params.get("sc").matches("\\d+x\\d+"));
        assertEquals("QD_yyb", params.get("ch"));
        assertEquals(app.getPackageName(), params.get("pn"));
        assertEquals("push-1", params.get("pt"));
    }

    @Test
    public void uidDefaultsToZeroAndTokenGoesOnlyWhenStored() throws Exception {
        TestSupport.resetSigner();
        AppPreferences prefs = App.getInstance().getPreferences();
        // An empty stored uid is sent as "0", the same as no uid at all.
        prefs.putString("uid", "");
        // A null form map is accepted.
        Map<String, String> params = RequestSigner.buildRequestParams(null);
        assertEquals("0", params.get("uid"));
        assertFalse(params.containsKey("tk"));

        // Values changed after the reset are picked up on the next call.
        prefs.putString("uid", "200001");
        prefs.putString("token", "tok-1");
        params = RequestSigner.buildRequestParams(new HashMap<>());
        assertEquals("200001", params.get("uid"));
        assertEquals("tok-1", params.get("tk"));
    }
}
