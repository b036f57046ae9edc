package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.impl.TransportObject;

/**
 * The scheduling centre's answer to a registration; message says why when it failed.
 */
public class EngineRegisterResponse implements TransportObject {

	private boolean success;
	private String message;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public Integer dealCode() {
		return DealCodes.ENGINE_REGISTER_RESPONSE;
	}

}
