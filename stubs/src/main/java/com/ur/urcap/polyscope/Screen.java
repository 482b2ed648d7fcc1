// Stand-in for PolyScope (Universal Robots' teach pendant program), the host that loads this URCap.
// Builds an installation node's screen from its HTML page: each label, button and select becomes a Swing
// component, handed to the node's annotated fields and calling its annotated methods.
package com.ur.urcap.polyscope;

import com.ur.urcap.api.ui.annotation.Input;
import com.ur.urcap.api.ui.annotation.Label;
import com.ur.urcap.api.ui.annotation.Select;
import com.ur.urcap.api.ui.component.InputButton;
import com.ur.urcap.api.ui.component.InputEvent;
import com.ur.urcap.api.ui.component.LabelComponent;
import com.ur.urcap.api.ui.component.SelectDropDownList;
import com.ur.urcap.api.ui.component.SelectEvent;

import java.awt.Image;
import java.io.InputStream;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class Screen {

    private static final Pattern ELEMENT = Pattern.compile("<(label|input|select)\\b[^>]*\\bid=\"([^\"]*)\"");

    /**
     * Builds the components of the page, in page order and keyed by id, and joins them to the node
     */
    public static Map<String, JComponent> build(InputStream html, Object node) throws IllegalAccessException {
        Map<String, JComponent> components = new LinkedHashMap<String, JComponent>();
        // Only label, input and select tags with a double-quoted id become components; the page's
        // other text and layout are dropped, whereas PolyScope shows the whole HTML page.
        Matcher element = ELEMENT.matcher(new Scanner(html, "UTF-8").useDelimiter("\\A").next());
        while (element.find()) {
            String tag = element.group(1);
            // Every input becomes a button here, whereas PolyScope also maps input types such as
            // text fields and checkboxes to their own components.
            components.put(element.group(2),
                tag.equals("label") ? new SwingLabel() : tag.equals("input") ? new SwingButton() : new SwingDropDown());
        }
        for (Field field : node.getClass().getDeclaredFields()) {
            JComponent component = components.get(idOf(field));
            if (component != null) {
                field.setAccessible(true);
                field.set(node, component);
            }
        }
        for (Method method : node.getClass().getDeclaredMethods()) {
            JComponent component = components.get(idOf(method));
            if (component instanceof SwingButton) {
                ((SwingButton) component).addActionListener(e -> call(method, node, new InputEvent(InputEvent.EventType.ON_CHANGE)));
            } else if (component instanceof SwingDropDown) {
                ((SwingDropDown) component).addActionListener(e -> call(method, node, new SelectEvent()));
            }
        }
        return components;
    }

    private static String idOf(AnnotatedElement element) {
        Label label = element.getAnnotation(Label.class);
        Input input = element.getAnnotation(Input.class);
        Select select = element.getAnnotation(Select.class);
        return label != null ? label.id() : input != null ? input.id() : select != null ? select.id() : null;
    }

    private static void call(Method method, Object node, Object event) {
        try {
            method.invoke(node, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class SwingLabel extends JLabel implements LabelComponent {

        @Override
        public void setImage(Image image) {
            setIcon(image == null ? null : new ImageIcon(image));
        }
    }

    public static class SwingButton extends JButton implements InputButton {
    }

    /**
     * A drop-down list that calls its node only for the user's choices, not for the node's own changes
     */
    public static class SwingDropDown extends JComboBox<Object> implements SelectDropDownList {

        private boolean quiet;

        @Override
        public void setItems(List<?> items) {
            quiet = true;
            removeAllItems();
            for (Object item : items) {
                addItem(item);
            }
            quiet = false;
        }

        @Override
        public void selectItem(Object item) {
            quiet = true;
            setSelectedItem(item);
            quiet = false;
        }

        @Override
        protected void fireActionEvent() {
            if (!quiet) {
                super.fireActionEvent();
            }
        }
    }
}
