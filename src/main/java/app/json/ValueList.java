/*
 * An ordered list of JSON child nodes. add appends to the end, and null entries are kept.
 */
package app.json;

import java.util.ArrayList;
import java.util.List;

public final class ValueList {
    public List<JsonNode> items = new ArrayList<>();

    public final void add(JsonNode jsonNode) {
        this.items.add(jsonNode);
    }
}
