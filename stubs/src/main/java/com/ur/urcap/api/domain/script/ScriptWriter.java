// Stand-in for the URCap API (Universal Robots): only the members this URCap calls.
package com.ur.urcap.api.domain.script;

public interface ScriptWriter {

    void appendLine(String line);
}
