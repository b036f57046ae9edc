/*
 * Frames Protocol objects on a byte stream as a 4-byte length, a 4-byte deal code, then that many
 * body bytes. The encoder writes this layout in one buffer. The decoder accumulates input and,
 * when a header has been read but the body is not yet complete, parks the length and code in
 * session attributes so the next call resumes at the body. Only one decoder and one encoder
 * instance exist and they serve every session, which works because per-session progress lives in
 * session attributes.
 */
package com.renrovan.scheduler.mina.codec;

import com.renrovan.scheduler.protocol.Protocol;

import org.apache.log4j.Logger;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class DefaultCodecFactory implements ProtocolCodecFactory {
	private final static Logger logger = Logger.getLogger(DefaultCodecFactory.class);

	private ProtocolDecoder decoder;
	private ProtocolEncoder encoder;

	public DefaultCodecFactory() {
		this.decoder = new MessageDecoder();
		this.encoder = new MessageEncoder();
	}

	private class MessageDecoder extends CumulativeProtocolDecoder{
		
		private final static String LENGTH_KEY = "_length_key_";
		private final static String CODE_KEY = "_code_key_";
		
		@Override
		public boolean doDecode(IoSession session, IoBuffer buffer, ProtocolDecoderOutput out) throws Exception {
			Integer length = (Integer)session.getAttribute(LENGTH_KEY);
			Integer dealCode = (Integer)session.getAttribute(CODE_KEY);
			// The header is read only when no length is pending; with fewer than 8 bytes,
			// returning false makes CumulativeProtocolDecoder keep the bytes and wait for more.
			if(length==null){
				if(buffer.remaining()<8){
					return false;
				}else{
					length = buffer.getInt();
					dealCode = buffer.getInt();
					// A negative length can never be satisfied, so the connection is closed and
					// decoding fails.
					if (length < 0) {
						session.close(true);
						throw new ProtocolDecoderException("协议长度无效：" + length);
					}
				}
			}
			// Example: the header gives length 20 but only 12 body bytes have arrived; no Protocol
			// is emitted, 20 and the code are stored, and false is returned. On a later call with
			// at least 20 bytes the header step is skipped and the body is read.
			if(buffer.remaining()>=length){
				byte[] body_byte = new byte[length];
				buffer.get(body_byte);
				
				Protocol protocol = new Protocol();
				protocol.setDealCode(dealCode);
				protocol.setBody(body_byte);
				out.write(protocol);
				
				logger.debug("接收协议对象："+protocol);
				length = null;
				dealCode = null;
			}
        	session.setAttribute(LENGTH_KEY, length);
        	session.setAttribute(CODE_KEY, dealCode);
		
			// Returning true after a complete frame makes CumulativeProtocolDecoder call again, so
			// several frames in one buffer are all decoded.
			return length==null;
		}

	}

	private class MessageEncoder extends ProtocolEncoderAdapter {
		@Override
		public void encode(IoSession session, Object message,
				ProtocolEncoderOutput out) throws Exception {
			Protocol protocol = (Protocol) message;
			byte[] bytes = protocol.getBody();
			// A null body is sent as length 0, so the decoder on the other end produces an empty
			// array, not null.
			int length = 0;
			if (bytes != null) {
				length = bytes.length;
			}
			logger.debug("发送协议对象："+message);

			// Example: a 5-byte body gives a 13-byte buffer; flip sets position 0 and limit 13 so
			// the whole frame is written.
			IoBuffer buffer = IoBuffer.allocate(8+length);
			buffer.putInt(length);
			buffer.putInt(protocol.getDealCode());
			if (bytes != null) {
				buffer.put(bytes);
			}
			buffer.flip();
			out.write(buffer);
		}
	}
	
	@Override
	public ProtocolDecoder getDecoder(IoSession session) throws Exception {
		return decoder;
	}

	@Override
	public ProtocolEncoder getEncoder(IoSession session) throws Exception {
		return encoder;
	}
	
	

}
