package app.json;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonNode extends BaseNode implements Iterable<JsonNode> {
    // 静态配置
    public static String emptyString;
    /**
     * These static settings are shared by every node, so changing one affects all nodes.
     */
    public static boolean prettyPrint;
    public static DateFormatter dateFormatter;

    static {
        prettyPrint = false;
        emptyString = "\"\"";
        dateFormatter = new DefaultDateFormatter();
    }

    /**
     * Result of parse(): 1 when the text was read, 0 for empty text or a node built in code, -1
     * for malformed text.
     */
    private int code;

    public JsonNode() {
        super();
    }

    /**
     * 基本类型初始化
     */
    private JsonNode(long k) {
        ensurePrimitive();
        value.set(k);
    }

    /**
     * 基本类型初始化
     */
    private JsonNode(int k) {
        ensurePrimitive();
        value.set(k);
    }

    /**
     * 基本类型初始化
     */
    private JsonNode(String k) {
        ensurePrimitive();
        value.set(k);
    }

    // -------------------------------------------------------------------------
    /**
     * Never returns null: empty or malformed text gives an empty node whose isValid() is false.
     */
    public static JsonNode parse(final String text) {
        JsonNode node = new JsonNode();
        if (text == null || text.trim().length() == 0) {
            return node;
        }
        try {
            node.load(new JSONTokener(text).nextValue());
            node.code = 1;
        } catch (JSONException e) {
            node = new JsonNode();
            node.code = -1;
        }
        return node;
    }

    private void load(final Object raw) throws JSONException {
        if (raw instanceof JSONObject) {
            ensureObject();
            JSONObject obj = (JSONObject) raw;
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JsonNode child = new JsonNode();
                child.load(obj.get(key));
                fields.put(key, child);
            }
        } else if (raw instanceof JSONArray) {
            ensureArray();
            JSONArray arr = (JSONArray) raw;
            for (int i = 0; i < arr.length(); i++) {
                JsonNode child = new JsonNode();
                child.load(arr.get(i));
                elements.add(child);
            }
        } else if (raw != null && raw != JSONObject.NULL) {
            ensurePrimitive();
            value.setRaw(raw);
        }
    }

    /**
     * True when parse() read the text; false for malformed input.
     */
    public final boolean isOk() {
        return code >= 0;
    }

    public final int getCode() {
        return code;
    }

    /**
     * True for an object or array node, which is what a parse of usable text gives.
     */
    public final boolean isValid() {
        return isObject() || isArray();
    }

    /**
     * Never returns null: a missing key, or a node that is not an object, gives a new empty node
     * that is not added to this one.
     */
    public final JsonNode get(final String key) {
        JsonNode node = has(key) ? fields.map.get(key) : null;
        return node == null ? new JsonNode() : node;
    }

    /**
     * This node read as an array: an array is itself, an object gives its field values in
     * order, anything else an empty array.
     */
    public final JsonNode asArray() {
        if (isArray()) {
            return this;
        }
        JsonNode arr = new JsonNode();
        arr.ensureArray();
        if (isObject()) {
            arr.elements.items.addAll(fields.map.values());
        }
        return arr;
    }

    /**
     * The items of this list node (see asArray).
     */
    public final JsonNode getItems() {
        return asArray();
    }

    /**
     * Iterates the elements of an array or the field values of an object; other nodes have none.
     */
    @Override
    public final Iterator<JsonNode> iterator() {
        if (isArray()) {
            return elements.items.iterator();
        }
        if (isObject()) {
            return fields.map.values().iterator();
        }
        return Collections.<JsonNode>emptyList().iterator();
    }

    public final JsonNode add(final JsonNode value) {
        // Calling add turns this node into an array node before appending.
        ensureArray();
        elements.add(value);
        return this;
    }

    public final JsonNode getOrCreate(final String key) {
        JsonNode rawValue;
        ensureObject();
        // An existing key returns the stored node, so edits to it change this object. A missing
        // key gets a new empty node inserted.
        if (fields.containsKey(key)) {
            rawValue = fields.map.get(key);
        } else {
            rawValue = new JsonNode();
            fields.put(key, rawValue);
        }
        return rawValue;
    }

    public final boolean has(final String key) {
        // Returns false for non-object nodes, or before any field exists, instead of throwing.
        return fields != null && type == NodeType.OBJECT ? fields.containsKey(key) : false;
    }

    public final JsonNode put(final String key, final int k) {
        ensureObject();
        fields.put(key, new JsonNode(k));
        return this;
    }

    public final JsonNode put(final String key, final long k) {
        ensureObject();
        fields.put(key, new JsonNode(k));
        return this;
    }

    public final JsonNode put(final String key, final JsonNode value) {
        ensureObject();
        fields.put(key, value);
        return this;
    }

    public final JsonNode put(final String key, final String k) {
        ensureObject();
        fields.put(key, new JsonNode(k));
        return this;
    }

    /** Same as put. */
    public final JsonNode set(final String key, final int k) {
        return put(key, k);
    }

    public final JsonNode set(final String key, final long k) {
        return put(key, k);
    }

    public final JsonNode set(final String key, final JsonNode value) {
        return put(key, value);
    }

    public final JsonNode set(final String key, final String k) {
        return put(key, k);
    }

    /**
     * Returns zero for primitive or unset nodes. Otherwise it counts fields for objects and
     * elements for arrays.
     */
    public final int size() {
        int count = 0;
        if (isObject()) {
            count = fields.map.size();
        } else if (isArray()) {
            count = elements.items.size();
        }
        return count;
    }

    // -------------------------------------------------------------------------
    // 基本类型可能未初始化
    public final int intValue() {
        // An unset value reads as 0, 0L or an empty string rather than throwing.
        return value == null ? 0 : value.intValue();
    }

    public final long longValue() {
        return value == null ? 0 : value.longValue();
    }

    public final String stringValue() {
        return value == null ? "" : value.stringValue();
    }

    public final int asInt() {
        return intValue();
    }

    public final int getInt() {
        return intValue();
    }

    public final long asLong() {
        return longValue();
    }

    public final String asString() {
        return stringValue();
    }

    public final String getString() {
        return stringValue();
    }

    // -------------------------------------------------------------------------
    /**
     * JSON text of this node; an unset node writes null and an unset string emptyString.
     */
    public final String toJson() {
        StringBuilder sb = new StringBuilder();
        write(sb);
        String json = sb.toString();
        if (prettyPrint && isValid()) {
            try {
                Object raw = new JSONTokener(json).nextValue();
                return raw instanceof JSONObject ? ((JSONObject) raw).toString(2)
                        : ((JSONArray) raw).toString(2);
            } catch (JSONException e) {
                return json;
            }
        }
        return json;
    }

    private static void write(final StringBuilder sb, final JsonNode node) {
        // Lists and fields accept null entries; they are written as null.
        if (node == null) {
            sb.append("null");
        } else {
            node.write(sb);
        }
    }

    private void write(final StringBuilder sb) {
        if (isObject()) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<String, JsonNode> e : fields.map.entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                sb.append(JSONObject.quote(e.getKey())).append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (isArray()) {
            sb.append('[');
            List<JsonNode> items = elements.items;
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                write(sb, items.get(i));
            }
            sb.append(']');
        } else if (type == NodeType.VALUE) {
            value.write(sb);
        } else {
            sb.append("null");
        }
    }
}
