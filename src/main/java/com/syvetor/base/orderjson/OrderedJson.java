package com.syvetor.base.orderjson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object that writes its members in the order they were put (signed bodies depend on the order).
 */
public class OrderedJson {
    private final Map<String, Object> members = new LinkedHashMap<>();

    public OrderedJson put(String name, Object value) throws JSONException {
        if (name == null) {
            throw new JSONException("null name");
        }
        members.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> member : members.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(JSONObject.quote(member.getKey())).append(':');
            Object value = member.getValue();
            if (value == null) {
                sb.append("null");
            } else if (value instanceof String) {
                sb.append(JSONObject.quote((String) value));
            } else {
                sb.append(value);
            }
        }
        return sb.append('}').toString();
    }
}
