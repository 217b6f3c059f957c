package app.json;

public final class JsonNode extends BaseNode {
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
}
