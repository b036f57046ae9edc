/*
 * A connected peer: send it a Protocol, read its address, or disconnect it.
 */
package com.renrovan.scheduler.protocol;

import java.net.SocketAddress;

public interface Handler {

	void sendMessage(Protocol message);

	SocketAddress getAddress();

	void disconnect(boolean immediately);

}
