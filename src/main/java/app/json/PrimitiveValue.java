package app.json;

import org.json.JSONObject;

/**
 * The primitive behind a value node: a String, a Number or a Boolean (null for an unset string).
 */
public final class PrimitiveValue {
    Object raw;

    public final void set(int k) {
        raw = k;
    }

    public final void set(long k) {
        raw = k;
    }

    public final void set(String k) {
        raw = k;
    }

    final void setRaw(Object k) {
        raw = k;
    }

    /**
     * Keeps the low 32 bits of longValue, so large values wrap: 4294967297 gives 1, and "2.7"
     * gives 2.
     */
    public final int intValue() {
        return (int) longValue();
    }

    public final long longValue() {
        if (raw instanceof Number) {
            return ((Number) raw).longValue();
        }
        if (raw instanceof Boolean) {
            return ((Boolean) raw) ? 1 : 0;
        }
        // Numbers sent as text are read as numbers; other text reads as 0.
        try {
            // Text is parsed as a double and cut toward zero: "-3.9" gives -3 and "1e3" gives
            // 1000. Values beyond long range clamp to its limits.
            return raw == null ? 0 : (long) Double.parseDouble((String) raw);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final String stringValue() {
        return raw == null ? "" : raw.toString();
    }

    final void write(StringBuilder sb) {
        if (raw == null) {
            sb.append(JsonNode.emptyString);
        } else if (raw instanceof String) {
            // quote adds the surrounding quotes and escapes the text.
            sb.append(JSONObject.quote((String) raw));
        } else {
            // Numbers and Booleans print through toString, unquoted.
            sb.append(raw);
        }
    }
}
