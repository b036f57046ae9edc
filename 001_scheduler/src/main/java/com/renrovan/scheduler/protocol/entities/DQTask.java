/*
 * Task message for the DQ engine, pairing engine type "DQ" with the DQ_TASK deal code.
 */
package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.entities.internal.Task;

public class DQTask extends Task {

	@Override
	public String engineType() {
		return "DQ";
	}

	@Override
	public Integer dealCode() {
		return DealCodes.DQ_TASK;
	}

}
