/*
 * Checks DefaultCodecFactory's framing by encoding Protocols and feeding the buffers, whole or in
 * slices, to the decoder, all through one in-memory ProtocolCodecSession. Encoded buffers come off
 * the session's encoder queue, and decoded Protocols come off its decoder queue in arrival order.
 * A frame is a four-byte body length, a four-byte deal code and the body.
 */
package com.renrovan.scheduler.mina.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrovan.scheduler.protocol.Protocol;

import java.net.SocketAddress;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.DefaultTransportMetadata;
import org.apache.mina.core.session.IoSessionConfig;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.junit.Before;
import org.junit.Test;

public class DefaultCodecFactoryTest {

	private DefaultCodecFactory factory = new DefaultCodecFactory();
	private ProtocolCodecSession session = new ProtocolCodecSession();
	private ProtocolDecoder decoder;

	@Before
	public void setUp() throws Exception {
		// A stream transport, so the decoder keeps what a read leaves over.
		session.setTransportMetadata(new DefaultTransportMetadata("test", "stream", false, true,
				SocketAddress.class, IoSessionConfig.class, Object.class));
		decoder = factory.getDecoder(session);
	}

	private IoBuffer encode(int dealCode, String body) throws Exception {
		factory.getEncoder(session).encode(session, new Protocol(dealCode, body.getBytes("UTF-8")),
				session.getEncoderOutput());
		// The encoder's single output buffer comes back at position 0, ready to be read or sliced.
		return (IoBuffer) session.getEncoderOutputQueue().poll();
	}

	private IoBuffer slice(IoBuffer buffer, int from, int to) {
		byte[] bytes = new byte[to - from];
		// duplicate leaves the source buffer's position alone, so later slices of the same frame
		// still count from its start.
		buffer.duplicate().position(from).get(bytes);
		return IoBuffer.wrap(bytes);
	}

	private void assertDecoded(int dealCode, String body) throws Exception {
		// poll gives null when nothing was decoded, and the next line then fails the test.
		Protocol protocol = (Protocol) session.getDecoderOutputQueue().poll();
		assertEquals(dealCode, protocol.getDealCode());
		assertArrayEquals(body.getBytes("UTF-8"), protocol.getBody());
	}

	@Test
	public void frameIsLengthCodeAndBody() throws Exception {
		IoBuffer frame = encode(-15, "{\"taskId\":7}");
		// The length excludes the 8 header bytes: this JSON body is 12 bytes, so 12 is read here,
		// not 20.
		assertEquals(12, frame.getInt());
		assertEquals(-15, frame.getInt());
		// rewind undoes the two reads so that the decoder gets the frame from its first byte.
		frame.rewind();

		decoder.decode(session, frame, session.getDecoderOutput());
		assertDecoded(-15, "{\"taskId\":7}");
	}

	@Test
	public void partialFrameWaitsForTheRest() throws Exception {
		IoBuffer frame = encode(10001, "{\"identityType\":\"UNP\"}");
		// The 22-byte body makes a 30-byte frame. The first two slices give 12 bytes (the header
		// and 4 body bytes), so nothing may be decoded before the last slice arrives.
		decoder.decode(session, slice(frame, 0, 5), session.getDecoderOutput());
		decoder.decode(session, slice(frame, 5, 12), session.getDecoderOutput());
		assertTrue(session.getDecoderOutputQueue().isEmpty());

		decoder.decode(session, slice(frame, 12, frame.limit()), session.getDecoderOutput());
		assertDecoded(10001, "{\"identityType\":\"UNP\"}");
	}

	@Test
	public void severalFramesInOneRead() throws Exception {
		IoBuffer first = encode(0, "{}");
		// An empty body gives an 8-byte frame whose length field is 0.
		IoBuffer second = encode(33, "");
		IoBuffer both = IoBuffer.allocate(first.limit() + second.limit());
		both.put(first).put(second).flip();

		decoder.decode(session, both, session.getDecoderOutput());
		assertDecoded(0, "{}");
		assertDecoded(33, "");
	}

	@Test(expected = ProtocolDecoderException.class)
	public void negativeLengthIsRefused() throws Exception {
		IoBuffer frame = IoBuffer.allocate(8);
		frame.putInt(-1).putInt(5).flip();
		decoder.decode(session, frame, session.getDecoderOutput());
	}
}
