/*
 * Checks that the app-wide ConfigManager keeps the last config it was given in memory and writes
 * it as JSON under the preference key "key_config". Setting null clears only the memory copy and
 * leaves the stored JSON as it is. The next get then parses that JSON into a new object, caches
 * it, and returns the same object on later gets.
 */
package com.calravo.chuchutui.config;

import com.alibaba.fastjson.JSON;
import com.calravo.chuchutui.App;
import com.calravo.chuchutui.domain.ConfigData;
import com.priletor.core.data.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void setPersistsAndGetReloadsLazily() {
        ConfigManager manager = App.getInstance().getConfigManager();
        AppPreferences prefs = App.getInstance().getPreferences();
        // A fresh application has stored nothing yet, so the first get returns null rather than an
        // empty config.
        assertNull(manager.getConfig());

        ConfigData config = new ConfigData();
        config.setDEFAULT(Collections.singletonMap("JINRIBAOPIN_SWITCH", "1"));
        manager.setConfig(config);
        assertSame(config, manager.getConfig());
        String json = prefs.getString("key_config", "");
        assertEquals("1", JSON.parseObject(json).getJSONObject("DEFAULT").getString("JINRIBAOPIN_SWITCH"));

        manager.setConfig(null);
        assertEquals(json, prefs.getString("key_config", ""));
        ConfigData reloaded = manager.getConfig();
        assertNotSame(config, reloaded);
        assertEquals("1", reloaded.getDEFAULT().get("JINRIBAOPIN_SWITCH"));
        assertSame(reloaded, manager.getConfig());
    }
}
