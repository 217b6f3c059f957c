/*
 * Checks JsonNode under Robolectric by parsing an object and reading it with typed getters. It
 * then edits the node with chained set, put and add, and checks that the written text keeps key
 * order and parses back to the same text. Malformed text yields an invalid, empty node.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonNodeTest {
    @Test
    public void parsedTextIsReadChangedAndWrittenBack() {
        JsonNode json = JsonNode.parse("{\"name\":\"Site\",\"dt\":\"12\",\"min\":1700000000123,"
                + "\"list\":[{\"url\":\"a\"},\"b\"]}");
        assertTrue(json.isValid());
        assertEquals("Site", json.get("name").asString());
        // "dt" holds the string "12", yet asInt gives 12.
        assertEquals(12, json.get("dt").asInt());
        assertEquals(1700000000123L, json.get("min").asLong());
        // A missing key reads as "", not null.
        assertEquals("", json.get("missing").asString());

        StringBuilder urls = new StringBuilder();
        // The array mixes an object and a bare string, so each element is read by its kind.
        for (JsonNode item : json.get("list").asArray()) {
            urls.append(item.isObject() ? item.get("url").asString() : item.asString());
        }
        assertEquals("ab", urls.toString());

        // set keeps an existing key's position, put adds "icon" at the end, and a null String is
        // written as "".
        json.set("name", "Other").set("dt", 13).put("icon", (String) null);
        json.get("list").add(new JsonNode().put("url", "c"));
        assertEquals("{\"name\":\"Other\",\"dt\":13,\"min\":1700000000123,"
                + "\"list\":[{\"url\":\"a\"},\"b\",{\"url\":\"c\"}],\"icon\":\"\"}", json.toJson());
        // Writing, parsing and writing again gives identical text.
        assertEquals(json.toJson(), JsonNode.parse(json.toJson()).toJson());
    }

    @Test
    public void malformedTextGivesAnEmptyNode() {
        JsonNode json = JsonNode.parse("{\"t\":11,\"url\":");
        assertFalse(json.isValid());
        assertFalse(json.isOk());
        assertEquals("", json.get("url").asString());
        // An invalid node has nothing to iterate.
        assertFalse(json.iterator().hasNext());

        JsonNode message = JsonNode.parse("{\"t\":11,\"url\":\"sited://data\"}");
        assertTrue(message.isOk() && message.getCode() > 0);
    }
}
