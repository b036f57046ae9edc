/*
 * Round-trips a PipelineStatus through JsonCodec in UTF-8, checking that its flags, message and
 * counts come back as set.
 */
package com.renrovan.scheduler.protocol.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrovan.scheduler.protocol.entities.PipelineStatus;

import java.nio.charset.Charset;

import org.junit.Test;

public class JsonCodecTest {

	@Test
	public void pipelineStatusRoundTrips() throws Exception {
		JsonCodec codec = new JsonCodec();
		codec.setCharset(Charset.forName("UTF-8"));
		PipelineStatus status = new PipelineStatus();
		status.setStatus(PipelineStatus.DONE);
		status.setMessage("完成");
		status.setDqTaskTotal(10);
		status.setDqTaskDone(3);

		byte[] body = codec.encode(status);
		// The two Chinese characters must be written as backslash-u escapes, not as raw UTF-8
		// bytes.
		assertTrue(new String(body, "UTF-8").contains("\\u5B8C\\u6210"));

		PipelineStatus decoded = codec.decode(body, PipelineStatus.class);
		assertTrue(decoded.isDone());
		assertFalse(decoded.isError());
		assertEquals("完成", decoded.getMessage());
		assertEquals(10, decoded.getDqTaskTotal());
		assertEquals(3, decoded.getDqTaskDone());
	}
}
