/*
 * Stateless logout message; getTimestamp reads the clock on every call, so two reads can differ.
 */
package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.impl.TransportObject;

public class Logout implements TransportObject {

	public long getTimestamp() {
		return System.currentTimeMillis();
	}

	@Override
	public Integer dealCode() {
		return DealCodes.LOGOUT;
	}

}
