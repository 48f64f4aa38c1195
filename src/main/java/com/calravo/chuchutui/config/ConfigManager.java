/*
 * Caches a ConfigData in memory and mirrors it to the preferences as JSON under key_config.
 * setConfig writes through, and getConfig parses the stored JSON lazily whenever the cache is
 * null.
 */
package com.calravo.chuchutui.config;

import com.priletor.basebusiness.image.JsonHelper;
import com.calravo.chuchutui.App;
import com.calravo.chuchutui.domain.ConfigData;

/**
 * Keeps the config data in memory and persists it as JSON in the preferences.
 */
public class ConfigManager {
    private ConfigData config;


    public void setConfig(ConfigData config) {
        this.config = config;
        // A null config clears only the cache, not the stored JSON, so the next getConfig reloads
        // the saved value.
        if (this.config == null) {
            return;
        }
        App.getInstance().getPreferences().putString("key_config", JsonHelper.toJson(config));
    }

    public ConfigData getConfig() {
        if (config == null) {
            String configStr = App.getInstance().getPreferences().getString("key_config", "");
            config = JsonHelper.fromJson(configStr, ConfigData.class);
        }
        return config;
    }

}
