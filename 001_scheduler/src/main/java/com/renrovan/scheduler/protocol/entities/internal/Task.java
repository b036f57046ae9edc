/*
 * Abstract base for task messages: it holds a task id, and each subclass names its engine type and
 * deal code.
 */
package com.renrovan.scheduler.protocol.entities.internal;

import com.renrovan.scheduler.protocol.impl.TransportObject;

public abstract class Task implements TransportObject {

	private long taskId;

	public abstract String engineType();
	
	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

}
