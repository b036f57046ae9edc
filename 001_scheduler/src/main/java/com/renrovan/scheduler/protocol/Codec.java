/*
 * Converts objects to bytes and back; decode needs the target class.
 */
package com.renrovan.scheduler.protocol;

public interface Codec {
	<T> T decode(byte[] bytes, Class<T> clazz) throws Exception;

	byte[] encode(Object o) throws Exception;
}
