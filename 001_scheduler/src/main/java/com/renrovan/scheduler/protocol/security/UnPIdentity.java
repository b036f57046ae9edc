package com.renrovan.scheduler.protocol.security;

/**
 * User name and password identity; its identity string is the password.
 */
public class UnPIdentity implements Identity {

	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public String getIdentityString() {
		return password;
	}
}
