/*
 * Completion message for MTS tasks, tagged with the MTS_TASK_DONE deal code.
 */
package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.DealCodes;

public class MTSTaskDone extends TaskDone {

	@Override
	public Integer dealCode() {
		return DealCodes.MTS_TASK_DONE;
	}

}
