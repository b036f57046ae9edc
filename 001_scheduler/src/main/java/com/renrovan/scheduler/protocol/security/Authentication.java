/*
 * Contract for checking an identity string against an examined value; it returns a string result
 * and may throw any exception, alongside shared string constants.
 */
package com.renrovan.scheduler.protocol.security;

public interface Authentication {
	public static final String UnP = "UNP";
	public static final String LICENSE = "LICENSE";
	public static final String ANONYMOUS = "ANONYMOUS";
	public static final String VERIFY_PASS = "OK";

	public String verification(String identityString, String examine)
			throws Exception;
}
