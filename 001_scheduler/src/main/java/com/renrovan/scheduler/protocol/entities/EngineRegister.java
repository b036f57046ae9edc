/*
 * Registration message an engine sends. It adds the engine type and worker thread count to the
 * inherited identity fields and travels under the ENGINE_REGISTER deal code.
 */
package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.entities.internal.Register;

public class EngineRegister extends Register {
	
	private String engineType;
	/**
	 * Defaults to 0 when never set.
	 */
	private int workThread;

	public String getEngineType() {
		return engineType;
	}

	public void setEngineType(String engineType) {
		this.engineType = engineType;
	}

	public int getWorkThread() {
		return workThread;
	}

	public void setWorkThread(int workThread) {
		this.workThread = workThread;
	}

	@Override
	public Integer dealCode() {
		return DealCodes.ENGINE_REGISTER;
	}

}
