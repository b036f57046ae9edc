/*
 * Abstract base for registration messages, holding an identity type and identity string that
 * subclasses inherit. It leaves dealCode to each subclass, so only a concrete subclass can be
 * sent.
 */
package com.renrovan.scheduler.protocol.entities.internal;

import com.renrovan.scheduler.protocol.impl.TransportObject;

public abstract class Register implements TransportObject {

	private String identityType;
	private String identityString;

	public String getIdentityType() {
		return identityType;
	}

	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}

	public String getIdentityString() {
		return identityString;
	}

	public void setIdentityString(String identityString) {
		this.identityString = identityString;
	}

}
