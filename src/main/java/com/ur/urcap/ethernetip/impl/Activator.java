/*
 * Starts the plug-in when its bundle starts: it creates one daemon service and registers it,
 * together with an installation node service that shares it. Stopping the bundle stops that
 * daemon.
 */
package com.ur.urcap.ethernetip.impl;

import com.ur.urcap.api.contribution.DaemonService;
import com.ur.urcap.api.contribution.InstallationNodeService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

    private EthernetIPDaemonService daemonService;

    @Override
    public void start(BundleContext context) throws Exception {
        // Kept in a field so stop can reach the same daemon later.
        daemonService  = new EthernetIPDaemonService();

        context.registerService(DaemonService.class, daemonService, null);
        // The node service gets the same instance so that its screens control this daemon.
        context.registerService(InstallationNodeService.class, new EthernetIPInstallationNodeService(daemonService), null);
    }

    @Override
    public void stop(BundleContext bundleContext) throws Exception {
        daemonService.getDaemon().stop();
    }

}
