/*
 * Contract for exposing an identity as one string, which implementations may return as null.
 */
package com.renrovan.scheduler.protocol.security;

public interface Identity {
	public String getIdentityString();
}
