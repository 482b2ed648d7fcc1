package com.ur.urcap.ethernetip;

import org.apache.xmlrpc.webserver.WebServer;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * An XML-RPC server on the loopback address that answers each method with the value the test puts in answers
 */
public class DaemonXmlRpcServer {

    public final Map<String, Object> answers = new HashMap<String, Object>();
    private final WebServer server;

    public DaemonXmlRpcServer(int port) throws IOException {
        // Port 0 takes a free port, which getPort then reports; EthernetIPTest relies on that.
        server = new WebServer(port, InetAddress.getLoopbackAddress());
        // Answers are read at call time, so a test may change them between calls.
        server.getXmlRpcServer().setHandlerMapping(name -> request -> answers.get(name));
        server.start();
    }

    public int getPort() {
        return server.getPort();
    }

    public void stop() {
        server.shutdown();
    }
}
