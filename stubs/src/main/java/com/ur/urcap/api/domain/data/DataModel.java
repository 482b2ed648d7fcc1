// Stand-in for the URCap API (Universal Robots): only the members this URCap calls.
package com.ur.urcap.api.domain.data;

public interface DataModel {

    boolean get(String key, boolean defaultValue);

    String get(String key, String defaultValue);

    void set(String key, boolean value);

    void set(String key, String value);
}
