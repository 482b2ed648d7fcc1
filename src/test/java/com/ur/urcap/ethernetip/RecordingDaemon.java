package com.ur.urcap.ethernetip;

import com.ur.urcap.api.contribution.DaemonContribution;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A daemon that records the calls made to it and reports the state the test sets
 */
public class RecordingDaemon implements DaemonContribution {

    /**
     * Kept in call order, so tests can assert the exact sequence.
     */
    public final List<String> calls = new ArrayList<String>();
    /**
     * Only tests change this; start and stop leave it as it is.
     */
    public State state = State.STOPPED;

    @Override
    public void installResource(URL url) {
        calls.add("installResource " + url);
    }

    @Override
    public void start() {
        calls.add("start");
    }

    @Override
    public void stop() {
        calls.add("stop");
    }

    @Override
    public State getState() {
        return state;
    }
}
