/*
 * Runs the XML-RPC client against a DaemonXmlRpcServer started for each test. It checks that a
 * boolean and an integer array come back as Java values, and that a string answer to isConnected
 * is rejected.
 */
package com.ur.urcap.ethernetip.xmlrpc;

import com.ur.urcap.ethernetip.DaemonXmlRpcServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EthernetIPTest {

    private DaemonXmlRpcServer server;
    private EthernetIP eip;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getPort then reports.
        server = new DaemonXmlRpcServer(0);
        eip = new EthernetIP("127.0.0.1", server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void returnsTheDaemonsAnswers() throws Exception {
        server.answers.put("isConnected", true);
        server.answers.put("getStatusMessages", new Object[] {0, 1});

        assertTrue(eip.isConnected());
        assertEquals(Arrays.asList(0, 1), eip.getStatusMessages());
    }

    @Test(expected = UnknownResponseException.class)
    public void rejectsAnAnswerOfTheWrongType() throws Exception {
        server.answers.put("isConnected", "yes");
        eip.isConnected();
    }
}
