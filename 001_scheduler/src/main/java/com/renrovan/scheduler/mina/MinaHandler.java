package com.renrovan.scheduler.mina;

import com.renrovan.scheduler.protocol.Handler;
import com.renrovan.scheduler.protocol.Protocol;

import java.net.SocketAddress;

import org.apache.mina.core.session.IoSession;

/**
 * Handler over one MINA session: messages are written to it, and disconnect closes it.
 */
public class MinaHandler implements Handler {

	private IoSession session;

	public IoSession getSession() {
		return session;
	}

	public void setSession(IoSession session) {
		this.session = session;
	}

	@Override
	public void sendMessage(Protocol message) {
		session.write(message);
	}

	@Override
	public SocketAddress getAddress() {
		return session.getRemoteAddress();
	}

	/**
	 * true closes at once, dropping queued writes; false lets them go out first.
	 */
	@Override
	public void disconnect(boolean immediately) {
		session.close(immediately);
	}

}
