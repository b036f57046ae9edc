/*
 * Scheduler-side handler that can also send objects as JSON messages.
 */
package com.renrovan.scheduler.client;

import com.renrovan.scheduler.protocol.Handler;
import com.renrovan.scheduler.protocol.impl.TransportObject;

public interface ServerHandler extends Handler {

    void sendJsonMessage( TransportObject obj );
}
