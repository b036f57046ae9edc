package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.entities.internal.Register;

/**
 * Registration of a terminal, which adds its user name to Register's identity fields.
 */
public class TerminalRegister extends Register {

	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public Integer dealCode() {
		return DealCodes.TERMINAL_REGISTER;
	}

}
