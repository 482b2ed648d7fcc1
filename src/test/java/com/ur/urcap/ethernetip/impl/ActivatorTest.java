/*
 * Starts the Activator against a BundleContext proxy that records registerService calls by class.
 * It checks both registered services and that the daemon executable is on the class path, then
 * follows a recorded daemon through init and the activator's stop.
 */
package com.ur.urcap.ethernetip.impl;

import com.ur.urcap.api.contribution.DaemonService;
import com.ur.urcap.api.contribution.InstallationNodeService;
import com.ur.urcap.ethernetip.RecordingDaemon;

import org.junit.Test;
import org.osgi.framework.BundleContext;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ActivatorTest {

    @Test
    public void registersTheServicesAndStopsTheDaemon() throws Exception {
        final Map<Object, Object> registered = new HashMap<Object, Object>();
        // The proxy answers every method with null and keeps only registerService's first two
        // arguments, the service class and the service.
        BundleContext context = (BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {BundleContext.class}, (proxy, method, args) -> {
                if (method.getName().equals("registerService")) {
                    registered.put(args[0], args[1]);
                }
                return null;
            });
        Activator activator = new Activator();
        activator.start(context);

        assertTrue(registered.get(InstallationNodeService.class) instanceof EthernetIPInstallationNodeService);
        DaemonService daemonService = (DaemonService) registered.get(DaemonService.class);
        assertNotNull(getClass().getResource("/" + daemonService.getExecutable().getPath()));
        RecordingDaemon daemon = new RecordingDaemon();
        daemonService.init(daemon);
        activator.stop(context);

        // Only the install of the daemon folder and one stop are recorded, with no start.
        assertEquals("[installResource file:com/ur/urcap/ethernetip/impl/daemon/, stop]", daemon.calls.toString());
    }
}
