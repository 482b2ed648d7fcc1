// Stand-in for the URCap API (Universal Robots): only the members this URCap calls.
package com.ur.urcap.api.ui.component;

import java.awt.Image;

public interface LabelComponent {

    void setText(String text);

    String getText();

    void setImage(Image image);

    boolean isVisible();

    void setVisible(boolean visible);
}
