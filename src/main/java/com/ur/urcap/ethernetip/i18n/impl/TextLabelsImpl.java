/*
 * Supplies every TextLabels string from one resource bundle loaded at construction, so each getter
 * is a single key lookup. On any lookup failure a getter returns its key wrapped in exclamation
 * marks, so a missing translation shows on screen instead of throwing. Only watchdogAction
 * combines two lookups, filling a template with the text of an enum constant.
 */
package com.ur.urcap.ethernetip.i18n.impl;

import com.ur.urcap.ethernetip.WatchdogAction;
import com.ur.urcap.ethernetip.i18n.TextLabels;
import com.ur.urcap.ethernetip.impl.UTF8Control;

import java.util.Locale;
import java.util.ResourceBundle;

public class TextLabelsImpl implements TextLabels {

    /**
     * Base name of the bundle on the classpath; the locale suffix is appended during lookup.
     */
    private final String fileName = "i18n/labels";
    private ResourceBundle resource;

    public TextLabelsImpl() {
        // The locale is read once, here, so a change of default locale later does not affect this
        // instance; UTF8Control controls how the property files are read.
        resource = ResourceBundle.getBundle(fileName, Locale.getDefault(), new UTF8Control());
    }

    @Override
    public String ethernetIP() {
        try {
            // Any exception, for example a missing key, falls through to the marker string; each
            // getter below follows the same pattern with its own key.
            return resource.getString("ethernetIP");
        } catch (Exception e) {
            return "!ethernetIP!";
        }
    }

    @Override
    public String ethernetIPAdapter() {
        try {
            return resource.getString("ethernetIPAdapter");
        } catch (Exception e) {
            return "!ethernetIPAdapter!";
        }
    }


    @Override
    public String enable() {
        try {
            return resource.getString("enable");
        } catch (Exception e) {
            return "!enable!";
        }
    }

    @Override
    public String disable() {
        try {
            return resource.getString("disable");
        } catch (Exception e) {
            return "!disable!";
        }
    }

    @Override
    public String connectionStatusDisabled() {
        try {
            return resource.getString("connectionStatusDisabled");
        } catch (Exception e) {
            return "!connectionStatusDisabled!";
        }
    }

    @Override
    public String connectionStatusDaemonNotRunning() {
        try {
            return resource.getString("connectionStatusDaemonNotRunning");
        } catch (Exception e) {
            return "!connectionStatusDaemonNotRunning!";
        }
    }

    @Override
    public String connectionStatusDaemonRunning() {
        try {
            return resource.getString("connectionStatusDaemonRunning");
        } catch (Exception e) {
            return "!connectionStatusDaemonRunning!";
        }
    }

    @Override
    public String connectionStatusConnected() {
        try {
            return resource.getString("connectionStatusConnected");
        } catch (Exception e) {
            return "!connectionStatusConnected!";
        }
    }

    @Override
    public String installationScreenDescription() {
        try {
            return resource.getString("installationScreenDescription");
        } catch (Exception e) {
            return "!installationScreenDescription!";
        }
    }

    @Override
    public String watchdogActionLabel() {
        try {
            return resource.getString("watchdogActionLabel");
        } catch (Exception e) {
            return "!watchdogActionLabel!";
        }
    }

    @Override
    public String watchdogAction(Enum<WatchdogAction> watchdogAction) {
        try {
            // The template holds a placeholder, and the action's text is looked up under its enum
            // name, so PAUSE puts the value of key "PAUSE" in place of the placeholder.
            String result = resource.getString("watchdogAction");
            // The escapes make the braces and colon literal in the regex; if the template lacks
            // the placeholder, it is returned unchanged.
            result = result.replaceAll("\\{watchdogAction\\:Enum<com.ur.urcap.ethernetip.WatchdogAction>\\}",  resource.getString(watchdogAction.name()));
            return result;
        } catch (Exception e) {
            // Also reached when either key is missing or the argument is null.
            return "!watchdogAction!";
        }
    }

    @Override
    public String IGNORE() {
        try {
            return resource.getString("IGNORE");
        } catch (Exception e) {
            return "!IGNORE!";
        }
    }

    @Override
    public String PAUSE() {
        try {
            return resource.getString("PAUSE");
        } catch (Exception e) {
            return "!PAUSE!";
        }
    }


    @Override
    public String STOP() {
        try {
            return resource.getString("STOP");
        } catch (Exception e) {
            return "!STOP!";
        }
    }

    @Override
    public String warningHeader() {
        try {
            return resource.getString("warningHeader");
        } catch (Exception e) {
            return "!warningHeader!";
        }
    }

    @Override
    public String errorNoControllerConnection() {
        try {
            return resource.getString("errorNoControllerConnection");
        } catch (Exception e) {
            return "!errorNoControllerConnection!";
        }
    }

    @Override
    public String warningPlugInOfPLCFailed() {
        try {
            return resource.getString("warningPlugInOfPLCFailed");
        } catch (Exception e) {
            return "!warningPlugInOfPLCFailed!";
        }
    }
}
