/*
 * Converts messages between objects and JSON bytes. encode turns an object into a JSON string and
 * then into bytes; decode reverses this. Both use the configured charset.
 */
package com.renrovan.scheduler.protocol.impl;

import com.renrovan.scheduler.protocol.Codec;
import com.framework.utils.JsonStringUtils;

import java.nio.charset.Charset;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class JsonCodec implements Codec {

	private final Logger logger = LogManager.getLogger(JsonCodec.class);

	/**
	 * Must be set through setCharset before either method runs; with a null charset both
	 * conversions throw.
	 */
	private Charset charset;

	public void setCharset(Charset charset) {
		this.charset = charset;
	}

	@Override
	public <T> T decode(byte[] body, Class<T> clz) throws Exception {
		String message = new String(body, charset);
		// The guard skips building the joined log string when debug logging is off.
		if (logger.isDebugEnabled()) {
			logger.debug(StringUtils.join("消息解码：", message));
		}
		return (T) JsonStringUtils.jsonStringToObject(message, clz);
	}

	@Override
	public byte[] encode(Object message) {
		String str = JsonStringUtils.objectToJsonStringEscapes(message);
		if (logger.isDebugEnabled()) {
			logger.debug(StringUtils.join("消息编码：", str));
		}
		return str.getBytes(charset);
	}

}
