package app.json;

/**
 * Storage of a JSON node: its type and, depending on it, a primitive value, elements or fields.
 */
public abstract class BaseNode {
    /**
     * A new node starts as NULL, so value, elements and fields all stay null until an ensure
     * method runs.
     */
    protected NodeType type = NodeType.NULL;
    protected PrimitiveValue value;
    protected ValueList elements;
    protected FieldMap fields;

    /**
     * Each ensure method turns the node into that type; a node of another type starts empty.
     */
    protected final void ensurePrimitive() {
        // Only a change of type replaces the storage. A repeat call on a node already of that type
        // keeps its current content.
        if (type != NodeType.VALUE) {
            type = NodeType.VALUE;
            value = new PrimitiveValue();
        }
    }

    protected final void ensureArray() {
        if (type != NodeType.ARRAY) {
            type = NodeType.ARRAY;
            elements = new ValueList();
        }
    }

    protected final void ensureObject() {
        if (type != NodeType.OBJECT) {
            type = NodeType.OBJECT;
            fields = new FieldMap();
        }
    }

    public final boolean isObject() {
        return type == NodeType.OBJECT;
    }

    public final boolean isArray() {
        return type == NodeType.ARRAY;
    }
}
