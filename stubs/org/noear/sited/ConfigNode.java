package org.noear.sited;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the site engine's config node, written from its callers in this app: holds the
 * attributes of a definition's &lt;config&gt; element; onLoad runs once they are read.
 */
public class ConfigNode {
    /** Fallback for a config without a "durl" setting. */
    public static String defaultUrl = "";

    public final Source source;
    public final Settings settings = new Settings();

    public ConfigNode(Source source) {
        this.source = source;
    }

    public void onLoad() {
    }

    public static class Settings {
        final Map<String, String> values = new HashMap<>();

        public String getString(String key, String def) {
            String value = values.get(key);
            return value == null ? def : value;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(values.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }
}
