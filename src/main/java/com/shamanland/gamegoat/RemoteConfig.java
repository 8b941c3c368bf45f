/*
 * Answers config lookups from two layers. Values fetched into the remote_config preferences win;
 * otherwise the lookup falls back to the defaults parsed once, in the constructor, from the XML
 * resource. Each lookup returns a ConfigValue tagged with its source: 2 for fetched, 1 for
 * default, 0 when neither layer has the key. The typed getters ignore their default arguments, and
 * only getString applies its default, on source 0.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote-config values: fetched ones (kept in the "remote_config" preferences) over the defaults
 * file res/xml/remote_config_defaults.xml that ships with the app.
 */
public final class RemoteConfig {
    public final SharedPreferences fetched;
    public final Map<String, String> defaults = new HashMap<>();

    public RemoteConfig(Context context) {
        fetched = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.remote_config_defaults)) {
            String key = null;
            String tag = null;
            // Pairs text by the current tag. Each value text is stored under the key text seen
            // most recently, so a value that comes before any key is stored under null.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    // Clearing the tag at each end tag keeps whitespace text between elements from
                    // being taken as a key or value.
                    tag = null;
                }
            }
        } catch (Exception e) {
            // Any read or parse failure makes the constructor throw, so a broken defaults file
            // stops construction.
            throw new IllegalStateException(e);
        }
    }

    public final ConfigValue getValue(String key) {
        String value = fetched.getString(key, null);
        if (value != null) {
            return new ConfigValue(2, value);
        }
        value = defaults.get(key);
        return new ConfigValue(value != null ? 1 : 0, value);
    }

    public final ConfigValue getBoolean(String key, Boolean defaultValue) {
        return getValue(key);
    }

    public final ConfigValue getLongValue(String key, long defaultValue) {
        return getValue(key);
    }

    public final ConfigValue getDoubleValue(String key, double defaultValue) {
        return getValue(key);
    }

    /** The value as text, or defaultValue when there is none. */
    public final String getString(String key, String defaultValue) {
        ConfigValue value = getValue(key);
        return value.source != 0 ? value.text : defaultValue;
    }
}
