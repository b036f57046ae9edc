package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.impl.TransportObject;

/**
 * Base of the done messages, carrying the done task's id; subclasses supply dealCode.
 */
public abstract class TaskDone implements TransportObject {

	private long taskId;

	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

}
