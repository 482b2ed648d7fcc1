/*
 * Builds a resource bundle for a base name and locale by finding its .properties file through the
 * given class loader and reading it through a UTF-8 reader.
 */
package com.ur.urcap.ethernetip.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Reads the properties of a resource bundle as UTF-8
 */
public class UTF8Control extends ResourceBundle.Control {

    @Override
    public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
            throws IOException {
        // Base name "text" with locale de, for example, gives the resource "text_de.properties".
        InputStream stream = loader.getResourceAsStream(toResourceName(toBundleName(baseName, locale), "properties"));
        if (stream == null) {
            // Null tells ResourceBundle that no bundle exists for this locale.
            return null;
        }
        // Closing the reader also closes the stream.
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return new PropertyResourceBundle(reader);
        }
    }
}
