/*
 * Completion message tagged with the MTS_RT_TASK_DONE deal code.
 */
package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.DealCodes;

public class MTSRTTaskDone extends TaskDone {

	@Override
	public Integer dealCode() {
		return DealCodes.MTS_RT_TASK_DONE;
	}

}
