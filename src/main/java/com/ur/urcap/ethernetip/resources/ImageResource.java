/*
 * Supplies the LED and warning images from a G5 or general icon folder, chosen by the
 * polyscope.generation system property read once in a static initializer.
 */
package com.ur.urcap.ethernetip.resources;

import com.ur.urcap.ethernetip.impl.ImageLoader;

import java.awt.Image;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageResource {

    private static boolean isG5 = true;

    static {
        // Missing property defaults to g5 and case is ignored, so only another value picks the
        // general folder.
        isG5 = System.getProperty("polyscope.generation", "g5").equalsIgnoreCase("g5");

        // Get all used images once at start
        tryGetImage("gray_led_24.png");
        tryGetImage("yellow_led_24.png");
        tryGetImage("red_led_24.png");
        tryGetImage("green_led_24.png");
        tryGetImage("warning-bigger.png");
    }
    
    private static Image tryGetImage(String fileName) {
        try {
            // A NullPointerException from the G5 lookup falls back to the general folder.
            if (isG5) return ImageLoader.getImage("/com/ur/urcap/ethernetip/impl/g5/icons/", fileName);
        } catch (NullPointerException ex) {
        }
        return ImageLoader.getImage("/com/ur/urcap/ethernetip/impl/images/icons/", fileName);
    }

    public static Image grayLed24() {
        return tryGetImage("gray_led_24.png");
    }

    public static Image yellowLed24() {
        return tryGetImage("yellow_led_24.png");
    }

    public static Image redLed24() {
        return tryGetImage("red_led_24.png");
    }

    public static Image greenLed24() {
        return tryGetImage("green_led_24.png");
    }

    public static Image warningBigger() {
        return tryGetImage("warning-bigger.png");
    }

    public static URL asResource(Icon iconFromImageResource) {
        // Non-ImageIcon input throws ClassCastException; the icon description is resolved as a
        // resource path relative to this class.
        return ImageResource.class.getResource(((ImageIcon) iconFromImageResource).getDescription());
    }


}
