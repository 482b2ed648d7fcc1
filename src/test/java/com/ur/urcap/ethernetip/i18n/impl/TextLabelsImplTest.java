/*
 * Checks that TextLabelsImpl reads its texts and that the label for the STOP watchdog action is
 * the text STOP() gives, "Stop the program".
 */
package com.ur.urcap.ethernetip.i18n.impl;

import com.ur.urcap.ethernetip.WatchdogAction;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TextLabelsImplTest {

    @Test
    public void readsTheLabelsAndFillsThePlaceholder() {
        TextLabelsImpl text = new TextLabelsImpl();

        assertEquals("EtherNet/IP", text.ethernetIP());
        assertEquals(text.STOP(), text.watchdogAction(WatchdogAction.STOP));
        assertEquals("Stop the program", text.STOP());
    }
}
