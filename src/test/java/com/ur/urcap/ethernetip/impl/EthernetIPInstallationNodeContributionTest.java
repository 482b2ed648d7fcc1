/*
 * Drives the installation node through Screen as a user would. Each test builds a fresh node and
 * screen over a MemoryDataModel and a RecordingDaemon, and clicks or chooses on the Swing event
 * thread. It then reopens the view before checking labels, the model, the daemon calls or the
 * generated script. One XML-RPC server serves all tests, and each test starts with isConnected
 * false and no status messages.
 */
package com.ur.urcap.ethernetip.impl;

import com.ur.urcap.api.contribution.DaemonContribution;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.ethernetip.DaemonXmlRpcServer;
import com.ur.urcap.ethernetip.RecordingDaemon;
import com.ur.urcap.polyscope.MemoryDataModel;
import com.ur.urcap.polyscope.Screen;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The installation screen as the stand-in PolyScope joins it, with the daemon's XML-RPC answers on 127.0.0.1:40000
 */
public class EthernetIPInstallationNodeContributionTest {

    private static DaemonXmlRpcServer daemonServer;

    private final RecordingDaemon daemon = new RecordingDaemon();
    private final MemoryDataModel model = new MemoryDataModel();
    private InstallationNodeContribution node;
    private Map<String, JComponent> screen;

    @BeforeClass
    public static void startDaemonServer() throws Exception {
        // Fixed port, since nothing in these tests hands a port to the node.
        daemonServer = new DaemonXmlRpcServer(40000);
    }

    @AfterClass
    public static void stopDaemonServer() {
        daemonServer.stop();
    }

    @Before
    public void openView() throws Exception {
        // Reset before each test because answers is shared and a test may change it.
        daemonServer.answers.put("isConnected", false);
        daemonServer.answers.put("getStatusMessages", new Object[0]);
        EthernetIPDaemonService daemonService = new EthernetIPDaemonService();
        daemonService.init(daemon);
        EthernetIPInstallationNodeService service = new EthernetIPInstallationNodeService(daemonService);
        // Null stands for the URCapAPI, which these tests don't provide.
        node = service.createInstallationNode(null, model);
        screen = Screen.build(service.getHTML(), node);
        // invokeAndWait runs openView on the event thread and blocks until it is done, so the
        // screen is ready when the test starts.
        EventQueue.invokeAndWait(node::openView);
        // Calls made while opening are dropped, so each test sees only the calls its own actions
        // cause.
        daemon.calls.clear();
    }

    @After
    public void closeView() throws Exception {
        EventQueue.invokeAndWait(node::closeView);
    }

    /** Updates the screen at once, as its timer does every second */
    private void refresh() throws Exception {
        EventQueue.invokeAndWait(() -> {
            node.closeView();
            node.openView();
        });
    }

    private void click(String id) throws Exception {
        // doClick(0) presses the button with no visible press delay, and the refresh after it lets
        // the screen show the outcome.
        EventQueue.invokeAndWait(() -> ((JButton) screen.get(id)).doClick(0));
        refresh();
    }

    private JComboBox<?> watchdogActionList() {
        return (JComboBox<?>) screen.get("watchdogAction");
    }

    private void chooseStop() throws Exception {
        // Unlike setItems and selectItem, setSelectedIndex fires the drop-down's action event, so
        // the node's select handler runs as it would for a user's choice; index 2 is the third
        // item, which the tests expect to be STOP.
        EventQueue.invokeAndWait(() -> watchdogActionList().setSelectedIndex(2));
    }

    private String heading() {
        return ((JLabel) screen.get("heading")).getText();
    }

    @Test
    public void enableStartsAndDisableStopsTheDaemon() throws Exception {
        click("startButton");
        // Each default is the opposite of the expected value, so a missing key fails the check.
        assertTrue(model.get("enabled", false));
        click("stopButton");
        assertFalse(model.get("enabled", true));
        // The list must hold exactly these two calls, in this order.
        assertEquals(Arrays.asList("start", "stop"), daemon.calls);
    }

    @Test
    public void headingAndWarningsFollowTheDaemon() throws Exception {
        // The heading steps from disabled, to enabled while the daemon is not RUNNING, to running
        // with isConnected false, and then to connected.
        assertEquals("EtherNet/IP Adapter: Disabled", heading());
        click("startButton");
        assertEquals("EtherNet/IP Adapter: Daemon not running", heading());
        // RecordingDaemon only reports the state set here, and the node sees it on the next
        // refresh.
        daemon.state = DaemonContribution.State.RUNNING;
        refresh();
        assertEquals("EtherNet/IP Adapter: Waiting for a PLC", heading());

        daemonServer.answers.put("isConnected", true);
        // Status codes 0 and 1 are expected to appear as these two warnings, in this order, in an
        // HTML list.
        daemonServer.answers.put("getStatusMessages", new Object[] {0, 1});
        refresh();
        assertEquals("EtherNet/IP Adapter: Connected", heading());
        JLabel statusInfo = (JLabel) screen.get("statusInfo");
        assertEquals("<html>Warnings:<ul><li>No connection to the robot controller</li>"
            + "<li>The PLC failed to plug in</li></ul></html>", statusInfo.getText());
        assertTrue(statusInfo.isVisible());

        daemonServer.answers.put("getStatusMessages", new Object[0]);
        refresh();
        // An empty status list hides the warnings label.
        assertFalse(statusInfo.isVisible());
    }

    @Test
    public void watchdogActionsAreOfferedWhileEnabledAndTheChoiceIsStored() throws Exception {
        // While disabled, the list is empty; enabling fills it with three actions and preselects
        // "Pause the program".
        assertEquals(0, watchdogActionList().getItemCount());
        click("startButton");
        assertEquals(3, watchdogActionList().getItemCount());
        assertEquals("Pause the program", watchdogActionList().getSelectedItem().toString());
        chooseStop();
        // The model keeps the action's constant name, STOP, not its shown text.
        assertEquals("STOP", model.get("watchdogAction", ""));
        click("stopButton");
        assertEquals(0, watchdogActionList().getItemCount());
    }

    @Test
    public void scriptSetsTheChosenWatchdogActionOnlyWhileEnabled() throws Exception {
        List<String> script = new ArrayList<String>();
        // While disabled, nothing is written.
        node.generateScript(script::add);
        assertEquals(Collections.emptyList(), script);

        click("startButton");
        chooseStop();
        node.generateScript(script::add);
        // The first call wrote nothing, so the list holds only this call's line: enabled with STOP
        // chosen gives one rtde_set_watchdog line for speed_slider_mask with 10.0 and the action
        // in lower case.
        assertEquals(Arrays.asList("rtde_set_watchdog(\"speed_slider_mask\", 10.0, \"stop\")"), script);
    }
}
