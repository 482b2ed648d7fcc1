// Stand-in for PolyScope (Universal Robots' teach pendant program), the host that loads this URCap.
// It starts the bundle in an embedded Felix and opens the installation node's screen in a window; on
// close it prints the node's script and stops the bundle. Usage: PolyScope <bundle.jar>
package com.ur.urcap.polyscope;

import com.ur.urcap.api.contribution.DaemonService;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.InstallationNodeService;

import org.apache.felix.framework.Felix;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PolyScope {

    private static final String API_PACKAGES = "com.ur.urcap.api.contribution,com.ur.urcap.api.domain,"
        + "com.ur.urcap.api.domain.data,com.ur.urcap.api.domain.script,com.ur.urcap.api.ui.annotation,"
        + "com.ur.urcap.api.ui.component";

    public static void main(String[] args) throws Exception {
        Map<String, String> config = new HashMap<String, String>();
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, API_PACKAGES);
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("polyscope-felix").toString());
        final Framework framework = new Felix(config);
        framework.start();
        BundleContext context = framework.getBundleContext();
        Bundle bundle = context.installBundle(new File(args[0]).toURI().toString());
        bundle.start();

        DaemonService daemonService = service(context, DaemonService.class);
        daemonService.init(new BundleDaemon(bundle, daemonService.getExecutable()));
        final InstallationNodeService nodeService = service(context, InstallationNodeService.class);
        // The URCapAPI argument is null here, whereas PolyScope passes its API object.
        final InstallationNodeContribution node = nodeService.createInstallationNode(null, new MemoryDataModel());

        EventQueue.invokeLater(() -> {
            JFrame frame = new JFrame(nodeService.getTitle());
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            try {
                for (JComponent component : Screen.build(nodeService.getHTML(), node).values()) {
                    component.setAlignmentX(0);
                    panel.add(component);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            frame.add(panel);
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent event) {
                    node.closeView();
                    // The script is printed once when the window closes, whereas PolyScope asks
                    // for it when it builds the script of a program to run.
                    node.generateScript(System.out::println);
                    try {
                        framework.stop();
                        framework.waitForStop(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.exit(0);
                }
            });
            node.openView();
            frame.setSize(640, 400);
            frame.setVisible(true);
        });
    }

    private static <S> S service(BundleContext context, Class<S> type) {
        return context.getService(context.getServiceReference(type));
    }
}
