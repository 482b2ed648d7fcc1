/*
 * Checked exception signalling that a reply had an unexpected type.
 */
package com.ur.urcap.ethernetip.xmlrpc;

public class UnknownResponseException extends Exception {

	private static final long serialVersionUID = 1L;
}
