package app.json;

/**
 * What a node holds: nothing yet, a primitive value, named fields or a list of elements.
 */
public enum NodeType {
    /**
     * The default of every new node. It owns no storage until it is turned into another type.
     */
    NULL,
    VALUE,
    OBJECT,
    ARRAY
}
