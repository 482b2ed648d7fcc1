// Stand-in for the URCap API (Universal Robots): only the members this URCap calls.
package com.ur.urcap.api.ui.component;

public class SelectEvent {
}
