/*
 * Converts untyped reply objects into typed values, throwing UnknownResponseException when a reply
 * has an unexpected type.
 */
package com.ur.urcap.ethernetip.xmlrpc;

import java.util.Arrays;
import java.util.List;

public class Response {

	public static boolean processBoolean(Object response) throws UnknownResponseException {
		if (response instanceof Boolean) {
			return (Boolean) response;
		}
		throw new UnknownResponseException();
	}

	public static List<Integer> processIntegerArray(Object response) throws UnknownResponseException {

		if (response instanceof Object[]) {
			Object[] objectArray = ((Object[]) response);
			// Arrays.copyOf throws ArrayStoreException if any element is not an Integer; the
			// returned list is fixed-size.
			Integer[] results = Arrays.copyOf(objectArray, objectArray.length, Integer[].class);
			return Arrays.asList(results);
		}

		throw new UnknownResponseException();
	}

}
