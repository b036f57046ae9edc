/*
 * Contract for every message sent over the protocol: each one names its deal code.
 */
package com.renrovan.scheduler.protocol.impl;

public interface TransportObject {

	public Integer dealCode();

}
