/*
 * Processes Protocol messages for the deal code that getDealCode returns.
 */
package com.renrovan.scheduler.protocol;

public interface DealService {

	Integer getDealCode();

	void dispose(Protocol protocol, Handler handler) throws Exception;
}
