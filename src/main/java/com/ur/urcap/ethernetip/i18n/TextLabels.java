/*
 * Declares the localized user-interface strings of the EtherNet/IP installation screen: its title
 * and headings, button captions, connection states, watchdog action names and daemon warnings.
 */
package com.ur.urcap.ethernetip.i18n;

import com.ur.urcap.ethernetip.WatchdogAction;

public interface TextLabels {

    String ethernetIP();

    String ethernetIPAdapter();

    String enable();

    String disable();

    String connectionStatusDisabled();

    String connectionStatusDaemonNotRunning();

    String connectionStatusDaemonRunning();

    String connectionStatusConnected();

    String installationScreenDescription();

    String watchdogActionLabel();

    /**
     * Returns a display sentence for the given watchdog action rather than the bare action name.
     */
    String watchdogAction(Enum<WatchdogAction> watchdogAction);

    String IGNORE();

    String PAUSE();

    String STOP();

    String warningHeader();

    String errorNoControllerConnection();

    String warningPlugInOfPLCFailed();

}
