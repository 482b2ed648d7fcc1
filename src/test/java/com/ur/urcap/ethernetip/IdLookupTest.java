/*
 * Checks the id lookups of RTInputData and WatchdogAction: a known id gives its constant, and the
 * unknown id -1 is expected to give WatchdogAction.IGNORE.
 */
package com.ur.urcap.ethernetip;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class IdLookupTest {

    @Test
    public void findsRTInputDataByIdOrFallsBackToTheFirst() {
        assertEquals(RTInputData.external_force_torque, RTInputData.byId(62));
        assertEquals(RTInputData.speed_slider_mask, RTInputData.byId(63));
    }

    @Test
    public void findsWatchdogActionByIdOrFallsBackToTheFirst() {
        assertEquals(WatchdogAction.STOP, WatchdogAction.byId(2));
        assertEquals(WatchdogAction.IGNORE, WatchdogAction.byId(-1));
    }
}
