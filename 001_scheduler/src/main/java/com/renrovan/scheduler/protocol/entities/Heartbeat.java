/*
 * Stateless heartbeat message; getTimestamp reads the clock on every call instead of returning a
 * stored value.
 */
package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.impl.TransportObject;

public class Heartbeat implements TransportObject {

	public long getTimestamp() {
		return System.currentTimeMillis();
	}

	@Override
	public Integer dealCode() {
		return DealCodes.HEARTBEAT;
	}

}
