/*
 * Minimal string get/put contract.
 */
package com.priletor.core.storage.prefs;

/**
 * A key-value store of strings.
 */
public interface Storage {
    String getString(String key, String defValue);

    void putString(String key, String value);
}
