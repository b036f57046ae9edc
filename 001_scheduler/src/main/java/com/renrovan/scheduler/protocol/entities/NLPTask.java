/*
 * Task message for the NLP engine, pairing engine type "NLP" with the NLP_TASK deal code.
 */
package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.entities.internal.Task;

public class NLPTask extends Task {

	@Override
	public String engineType() {
		return "NLP";
	}

	@Override
	public Integer dealCode() {
		return DealCodes.NLP_TASK;
	}

}
