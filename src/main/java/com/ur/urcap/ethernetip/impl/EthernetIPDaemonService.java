/*
 * Tells the platform where the daemon's executable and resource folder are, and keeps the
 * DaemonContribution handed over in init so that other classes can start and stop the daemon
 * through getDaemon.
 */
package com.ur.urcap.ethernetip.impl;

import com.ur.urcap.api.contribution.DaemonContribution;
import com.ur.urcap.api.contribution.DaemonService;

import java.net.MalformedURLException;
import java.net.URL;

public class EthernetIPDaemonService implements DaemonService {

    private DaemonContribution daemon;

    @Override
    public void init(DaemonContribution daemon) {
        this.daemon = daemon;
        // The whole daemon folder is installed as resources, not just the executable.
        daemon.installResource(getDaemonResources());
    }

    @Override
    public URL getExecutable() {
        try {
            return new URL("file:com/ur/urcap/ethernetip/impl/daemon/EIP");
        } catch (MalformedURLException e) {
            // A malformed URL yields null instead of an exception.
            return null;
        }
    }

    private URL getDaemonResources() {
        try {
            return new URL("file:com/ur/urcap/ethernetip/impl/daemon/");
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public DaemonContribution getDaemon() {
        // Null until init has run.
        return daemon;
    }
}
