package com.renrovan.scheduler.exception;

/**
 * Unchecked failure of the scheduler client, such as a failed connection or a missing identity.
 */
public class SchedulerException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SchedulerException(String message) {
		super(message);
	}

	public SchedulerException(Throwable cause) {
		super(cause);
	}
}
