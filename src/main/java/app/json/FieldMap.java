package app.json;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of an object node, in insertion order.
 */
public final class FieldMap {
    /**
     * LinkedHashMap keeps the order in which keys were first put. Putting an existing key replaces
     * its value but keeps its place.
     */
    public Map<String, JsonNode> map = new LinkedHashMap<>();

    public final boolean containsKey(String key) {
        return map.containsKey(key);
    }

    public final void put(String key, JsonNode value) {
        map.put(key, value);
    }
}
