package com.ur.urcap.ethernetip.impl;

import com.ur.urcap.api.contribution.DaemonContribution;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.ui.annotation.Input;
import com.ur.urcap.api.ui.annotation.Label;
import com.ur.urcap.api.ui.annotation.Select;
import com.ur.urcap.api.ui.component.InputButton;
import com.ur.urcap.api.ui.component.InputEvent;
import com.ur.urcap.api.ui.component.LabelComponent;
import com.ur.urcap.api.ui.component.SelectDropDownList;
import com.ur.urcap.api.ui.component.SelectEvent;
import com.ur.urcap.ethernetip.RTInputData;
import com.ur.urcap.ethernetip.WatchdogAction;
import com.ur.urcap.ethernetip.i18n.TextLabels;
import com.ur.urcap.ethernetip.i18n.impl.TextLabelsImpl;
import com.ur.urcap.ethernetip.resources.ImageResource;
import com.ur.urcap.ethernetip.xmlrpc.EthernetIP;

import java.awt.EventQueue;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EthernetIPInstallationNodeContribution implements InstallationNodeContribution {

    /**
     * Port on the local host where the daemon answers the eip queries.
     */
    private static final int DAEMON_PORT = 40000;

    private static final String START_BUTTON_ID = "startButton";
    private static final String STOP_BUTTON_ID = "stopButton";
    private static final String WATCHDOG_ACTION_ID = "watchdogAction";
    private static final String ENABLED_KEY = "enabled";
    private static final String WATCHDOG_ACTION_KEY = "watchdogAction";
    /**
     * Float, so it prints as 10.0 in the generated script.
     */
    private static final float WATCHDOG_MINIMAL_FREQUENCY = 10;
    /**
     * Static and filled in declaration order, IGNORE, PAUSE, STOP; each constructor replaces its
     * values with new items.
     */
    private static final Map<WatchdogAction, WatchdogActionItem> WATCHDOG_ACTION_ITEMS = new EnumMap<WatchdogAction, EthernetIPInstallationNodeContribution.WatchdogActionItem>(WatchdogAction.class);

    private final EthernetIPDaemonService daemonService;
    private final EthernetIP eip;

    private Timer uiTimer;

    @Label(id = "heading")
    private LabelComponent heading;

    @Label(id = "description")
    private LabelComponent descriptionLabel;

    @Label(id = "statusInfo")
    private LabelComponent statusInfoLabel;

    @Input(id = START_BUTTON_ID)
    private InputButton startButton;

    @Input(id = STOP_BUTTON_ID)
    private InputButton stopButton;

    @Label(id = "watchdogActionInfoLabel")
    private LabelComponent watchdogActionInfoLabel;

    @Select(id = WATCHDOG_ACTION_ID)
    private SelectDropDownList watchdogActionList;

    private final Image grayLed;
    private final Image yellowLed;
    private final Image redLed;
    private final Image greenLed;
    private final Image warningIcon;

    private TextLabels text;
    /**
     * Fixed list of the items built by this instance, used whenever the drop-down is refilled.
     */
    private final List<WatchdogActionItem> allActionItems;

    private DataModel model;
    /**
     * Maps daemon status codes to warning texts: 0 means no controller connection, 1 means the PLC
     * plug-in failed.
     */
    private Map<Integer, String> daemonStatusMessagesMap;

    private enum ConnectionStatus {
        UNKNOWN, NOT_CONNECTED, CONNECTED
    }

    public EthernetIPInstallationNodeContribution(EthernetIPDaemonService daemonService) {
        for (WatchdogAction each : WatchdogAction.values()) {
            WATCHDOG_ACTION_ITEMS.put(each, new WatchdogActionItem(each));
        }
        this.daemonService = daemonService;
        grayLed = ImageResource.grayLed24();
        redLed = ImageResource.redLed24();
        yellowLed = ImageResource.yellowLed24();
        greenLed = ImageResource.greenLed24();
        warningIcon = ImageResource.warningBigger();
        // The copy follows the map's enum order, so the drop-down lists IGNORE, PAUSE, STOP.
        allActionItems = Collections.unmodifiableList(new ArrayList<WatchdogActionItem>(WATCHDOG_ACTION_ITEMS.values()));

        eip = new EthernetIP("127.0.0.1", DAEMON_PORT);
        daemonStatusMessagesMap = new HashMap<>();
        // These calls create the TextLabels instance, so the texts follow the locale at
        // construction time.
        daemonStatusMessagesMap.put(0, getTextLabels().errorNoControllerConnection());
        daemonStatusMessagesMap.put(1, getTextLabels().warningPlugInOfPLCFailed());
    }

    @Override
    public void setModel(DataModel model) {
        this.model = model;
        // Loading a model immediately brings the daemon in line with its stored flag.
        applyDesiredState();
    }

    @Override
    public void openView() {
        heading.setText(getTextLabels().ethernetIPAdapter());
        descriptionLabel.setText(getTextLabels().installationScreenDescription());
        startButton.setText(getTextLabels().enable());
        stopButton.setText(getTextLabels().disable());
        watchdogActionInfoLabel.setText(getTextLabels().watchdogActionLabel());

        statusInfoLabel.setImage(warningIcon);

        // A daemon timer thread, so it alone does not keep the JVM running.
        uiTimer = new Timer(true);
        uiTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick posts the refresh to the AWT event queue, so the components are
                // touched there and not on the timer thread.
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        updateUI();
                    }
                });
            }
        }, 0, 1000);

        // Refreshes once directly, so the screen is filled before the first queued tick runs.
        updateUI();
    }

    @Override
    public void closeView() {
        if (uiTimer != null) {
            uiTimer.cancel();
            // Setting null makes a second close call a no-op.
            uiTimer = null;
        }
    }

    @Override
    public void generateScript(ScriptWriter writer) {
        // Nothing is written while disabled; otherwise, with PAUSE saved, the line is
        // rtde_set_watchdog("speed_slider_mask", 10.0, "pause").
        if (isEnabled()) {
            writer.appendLine("rtde_set_watchdog(\"" + RTInputData.speed_slider_mask.name() + "\", " + WATCHDOG_MINIMAL_FREQUENCY + ", \"" +
                getWatchdogAction().name().toLowerCase() + "\")");
        }
    }

    @Input(id = START_BUTTON_ID)
    public void onStartClick(InputEvent event) {
        // Only ON_CHANGE clicks change the flag; other event types are ignored.
        if (event.getEventType() == InputEvent.EventType.ON_CHANGE) {
            setEnabled(true);
            applyDesiredState();
        }
    }

    @Input(id = STOP_BUTTON_ID)
    public void onStopClick(InputEvent event) {
        if (event.getEventType() == InputEvent.EventType.ON_CHANGE) {
            setEnabled(false);
            applyDesiredState();
        }
    }

    @Select(id = WATCHDOG_ACTION_ID)
    public void onChangeWatchdogAction(SelectEvent event) {
        // The selection can be null while the list is empty.
        WatchdogActionItem watchdogActionItem = (WatchdogActionItem)watchdogActionList.getSelectedItem();
        // Writes only when the action differs from the stored name, so reselecting the same item
        // leaves the model untouched.
        if (watchdogActionItem != null && !watchdogActionItem.action.name().equals(model.get(WATCHDOG_ACTION_KEY, ""))) {
            model.set(WATCHDOG_ACTION_KEY, watchdogActionItem.action.name());
        }
    }

    private void applyDesiredState() {
        if (isEnabled()) {
            daemonService.getDaemon().start();
        }
        else {
            daemonService.getDaemon().stop();
        }

    }

    private WatchdogAction getWatchdogAction() {
        // PAUSE is the default when no action is stored.
        WatchdogAction result = WatchdogAction.PAUSE;

        String watchdogActionName = model.get(WATCHDOG_ACTION_KEY, result.name());
        try {
            // A stored name that is not a constant is logged and PAUSE is kept.
            result = WatchdogAction.valueOf(watchdogActionName);
        }
        catch (IllegalArgumentException e) {
            System.err.println("Watchdog action " + watchdogActionName + " not recognized");
            e.printStackTrace(System.err);
        }

        return result;
    }

    private void updateUI() {
        // The start button stays usable while the daemon is down, even if enabled, so the user can
        // request a start again.
        boolean daemonRunning = getDaemonState() == DaemonContribution.State.RUNNING;

        startButton.setEnabled(!isEnabled() || !daemonRunning);
        stopButton.setEnabled(isEnabled());

        ConnectionStatus connectionStatus = getConnectionStatus();
        // Gray when disabled and stopped, red when enabled but stopped, green when running and
        // connected, yellow otherwise; a disabled but still running daemon gets yellow, since
        // getConnectionStatus reports not connected while disabled.
        if (!isEnabled() && !daemonRunning) {
            setConnectionStatus(getTextLabels().connectionStatusDisabled());
            heading.setImage(grayLed);
        }
        else if (!daemonRunning) {
            setConnectionStatus(getTextLabels().connectionStatusDaemonNotRunning());
            heading.setImage(redLed);
        }
        else if (connectionStatus == ConnectionStatus.CONNECTED) {
            setConnectionStatus(getTextLabels().connectionStatusConnected());
            heading.setImage(greenLed);
        }
        else {
            setConnectionStatus(getTextLabels().connectionStatusDaemonRunning());
            heading.setImage(yellowLed);
        }

        if (watchdogActionList.getItemCount() == 0 && watchdogActionList.isEnabled()) {
            // An enabled but empty list is disabled here so that the block below refills it
            watchdogActionList.setEnabled(false);
        }

        if (isEnabled() != watchdogActionList.isEnabled()) {
            // The enabled state and the contents of the list are updated together
            if (isEnabled()) {
                watchdogActionList.setEnabled(true);
                watchdogActionList.setItems(allActionItems);
                // Selects the stored action, or PAUSE if none is stored.
                watchdogActionList.selectItem(WATCHDOG_ACTION_ITEMS.get(getWatchdogAction()));
            }
            else {
                watchdogActionList.setEnabled(false);
                watchdogActionList.setItems(Collections.<WatchdogActionItem> emptyList());
            }
        }

        // The HTML is rebuilt on every tick but only set when it differs, so an unchanged label is
        // not redrawn.
        String prev = statusInfoLabel.getText();
        StringBuilder sb = new StringBuilder("<html>");
        sb.append(getTextLabels().warningHeader()).append("<ul>");
        List<String> statusMessages = getStatusMessages();
        for (String message : statusMessages) {
            sb.append("<li>").append(message).append("</li>");
        }
        sb.append("</ul></html>");

        if (!sb.toString().equals(prev)) {
            statusInfoLabel.setText(sb.toString());
        }
        // The warning block is shown only while the daemon reports at least one status code.
        boolean shouldShowStatusLabel = statusMessages.size() > 0;
        if (statusInfoLabel.isVisible() != shouldShowStatusLabel) {
            statusInfoLabel.setVisible(shouldShowStatusLabel);
        }
    }

    private void setConnectionStatus(String text) {
        // For example the heading reads adapter name, colon, then the status text.
        heading.setText(getTextLabels().ethernetIPAdapter() + ": " + text);
    }

    private DaemonContribution.State getDaemonState() {
        // Requires init to have run on the daemon service.
        return daemonService.getDaemon().getState();
    }

    private Boolean isEnabled() {
        // False when the key has never been set, so a new installation starts disabled.
        return model.get(ENABLED_KEY, false);
    }

    private void setEnabled(Boolean enable) {
        model.set(ENABLED_KEY, enable);
    }

    private ConnectionStatus getConnectionStatus() {
        try {
            if (isEnabled()) {
                // The daemon is only queried while enabled; a disabled adapter counts as not
                // connected.
                return eip.isConnected() ? ConnectionStatus.CONNECTED : ConnectionStatus.NOT_CONNECTED;
            } else {
                return ConnectionStatus.NOT_CONNECTED;
            }
        } catch (Exception e) {
            System.err.println("EIP: Querying for connection state failed");
        }
        // Reached only when the query threw; updateUI treats this like not connected and shows
        // yellow.
        return ConnectionStatus.UNKNOWN;
    }

    private List<String> getStatusMessages() {
        try {
            // While disabled, or when the query throws, the result is an empty list, which hides
            // the warning label.
            if (isEnabled()) {
               List<Integer> msgCodes = eip.getStatusMessages();
               ArrayList<String> res = new ArrayList<>();
               for (Integer i : msgCodes) {
                   // Each code is turned into its text through daemonStatusMessagesMap.
                   res.add(daemonStatusMessagesMap.get(i));
               }
               return res;
            }
        } catch (Exception e) { System.err.println("EIP: Querying for status messages failed"); }

        return new ArrayList<>();
    }



    /**
     * Wraps an action for the drop-down; the list shows the localized text from toString.
     */
    private class WatchdogActionItem {

        public final WatchdogAction action;

        public WatchdogActionItem(WatchdogAction action) {
            this.action = action;
        }

        @Override
        public String toString() {
            return getTextLabels().watchdogAction(action);
        }
    }

    private TextLabels getTextLabels() {
        // Created on first use and reused afterwards.
        if (text == null) {
            text = new TextLabelsImpl();
        }

        return text;
    }
}
