// Stand-in for the URCap API (Universal Robots): only the members this URCap calls.
package com.ur.urcap.api.ui.component;

import java.util.List;

public interface SelectDropDownList {

    Object getSelectedItem();

    int getItemCount();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void setItems(List<?> items);

    void selectItem(Object item);
}
