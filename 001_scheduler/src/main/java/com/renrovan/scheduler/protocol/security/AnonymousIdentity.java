/*
 * An identity subclass whose overridden identity string is always null, replacing whatever the
 * parent supplies.
 */
package com.renrovan.scheduler.protocol.security;

public class AnonymousIdentity extends UnPIdentity {
	@Override
	public String getIdentityString() {
		return null;
	}
}
