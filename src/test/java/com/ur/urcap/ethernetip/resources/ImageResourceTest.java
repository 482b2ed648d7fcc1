/*
 * Checks that each of the five ImageResource icon accessors returns something other than null.
 */
package com.ur.urcap.ethernetip.resources;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class ImageResourceTest {

    @Test
    public void loadsEveryIcon() {
        assertNotNull(ImageResource.grayLed24());
        assertNotNull(ImageResource.yellowLed24());
        assertNotNull(ImageResource.redLed24());
        assertNotNull(ImageResource.greenLed24());
        assertNotNull(ImageResource.warningBigger());
    }
}
