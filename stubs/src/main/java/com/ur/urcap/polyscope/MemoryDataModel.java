// Stand-in for PolyScope (Universal Robots' teach pendant program), the host that loads this URCap.
// The installation's data model, kept in memory.
package com.ur.urcap.polyscope;

import com.ur.urcap.api.domain.data.DataModel;

import java.util.HashMap;
import java.util.Map;

public class MemoryDataModel implements DataModel {

    private final Map<String, Object> values = new HashMap<String, Object>();

    @Override
    public boolean get(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Override
    public String get(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Override
    public void set(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void set(String key, String value) {
        values.put(key, value);
    }
}
