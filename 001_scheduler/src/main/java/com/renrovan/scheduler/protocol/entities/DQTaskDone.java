/*
 * Completion message for DQ tasks, tagged with the DQ_TASK_DONE deal code.
 */
package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.DealCodes;

public class DQTaskDone extends TaskDone {

	@Override
	public Integer dealCode() {
		return DealCodes.DQ_TASK_DONE;
	}

}
