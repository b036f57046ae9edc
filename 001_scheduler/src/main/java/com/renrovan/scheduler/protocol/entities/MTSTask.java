/*
 * Task message for the MTS engine, pairing engine type "MTS" with the MTS_TASK deal code.
 */
package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.entities.internal.Task;

public class MTSTask extends Task {

	@Override
	public String engineType() {
		return "MTS";
	}

	@Override
	public Integer dealCode() {
		return DealCodes.MTS_TASK;
	}

}
