package com.ur.urcap.ethernetip.xmlrpc;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * XML-RPC client of the EIP adapter daemon
 */
public class EthernetIP {

    /**
     * Used for both connecting and waiting for the reply, so a call to a daemon that is down fails
     * with an XmlRpcException instead of blocking the caller.
     */
    private static final int TIMEOUT_MILLIS = 500;

    private final XmlRpcClient client = new XmlRpcClient();

    public EthernetIP(String host, int port) {
        XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
        try {
            config.setServerURL(new URL("http://" + host + ":" + port + "/RPC2"));
        } catch (MalformedURLException e) {
            // A host that makes an invalid URL is reported as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
        config.setConnectionTimeout(TIMEOUT_MILLIS);
        config.setReplyTimeout(TIMEOUT_MILLIS);
        client.setConfig(config);
    }

    public boolean isConnected() throws XmlRpcException, UnknownResponseException {
        return Response.processBoolean(client.execute("isConnected", new Object[0]));
    }

    public List<Integer> getStatusMessages() throws XmlRpcException, UnknownResponseException {
        return Response.processIntegerArray(client.execute("getStatusMessages", new Object[0]));
    }
}
