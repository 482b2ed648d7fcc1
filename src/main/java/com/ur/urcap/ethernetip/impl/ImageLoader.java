/*
 * Loads images from the classpath and keeps each one in a static map keyed by resource name, so
 * later requests reuse the loaded image.
 */
package com.ur.urcap.ethernetip.impl;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class ImageLoader {

    private final static HashMap<String, Image> cachedImageResources = new HashMap<String, Image>();

    public static Image getImage(String path, String resource) {
        // Only the resource name is the key, so a second call with another path returns the first
        // cached image.
        if (!cachedImageResources.containsKey(resource)) {
            String resourcePath = path + resource;
            // A failed load stores null, so that name is not tried again.
            cachedImageResources.put(resource, tryToLoadImage(resourcePath));
        }
        return cachedImageResources.get(resource);
    }

    private static BufferedImage tryToLoadImage(String resource) {
        try {
            return ImageIO.read(ImageLoader.class.getResource(resource));
        } catch (Exception ex) {
            // Any error, including a missing resource, results in null.
            return null;
        }
    }

}
