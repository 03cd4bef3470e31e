/*
 * Collects event properties in insertion order. A repeated key replaces the value but keeps the
 * key's first position; null keys are skipped while null values are kept.
 */
package com.jallario.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The properties of one event or page view: key/value pairs, added in a chain with event().
 */
public class Props {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public static Props eventProps(String key, Object value) {
        return new Props().event(key, value);
    }

    public static Props eventProps(Map<String, Object> values) {
        return new Props().event(values);
    }

    public Props event(String key, Object value) {
        if (key != null) {
            values.put(key, value);
        }
        return this;
    }

    public Props event(Map<String, Object> more) {
        if (more != null) {
            for (Map.Entry<String, Object> e : more.entrySet()) {
                event(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    /**
     * Shallow: the new Props shares the value objects with this one.
     */
    public Props copy() {
        return new Props().event(values);
    }

    Map<String, Object> toMap() {
        // Returns a fresh map on each call, so callers such as Tracker can keep it without later
        // event calls changing it.
        return new LinkedHashMap<>(values);
    }
}
