/*
 * Base for deal services that exchange JSON; subclasses decode incoming bodies and send replies
 * through the injected JsonCodec.
 */
package com.renrovan.scheduler.protocol.impl;

import com.renrovan.scheduler.protocol.DealService;
import com.renrovan.scheduler.protocol.Handler;
import com.renrovan.scheduler.protocol.Protocol;

import javax.annotation.Resource;

public abstract class JsonDealService implements DealService {

	@Resource
	JsonCodec codec;

	protected <T> T decode(byte[] body, Class<T> clazz) throws Exception {
		return codec.decode(body, clazz);
	}

	protected byte[] encode(Object body) throws Exception {
		return codec.encode(body);
	}

	/**
	 * Wraps the object in a Protocol whose deal code comes from the object and whose body is its
	 * JSON encoding, then passes it to the handler.
	 */
	protected void sendJsonMessage(TransportObject to, Handler handler) throws Exception {
		Protocol protocol = new Protocol();
		protocol.setDealCode(to.dealCode());
		protocol.setBody(codec.encode(to));
		handler.sendMessage(protocol);
	}

}
