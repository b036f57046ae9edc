/*
 * Sends transport objects to the scheduler as JSON. Each object supplies its own deal code, the
 * codec encodes the object as the body, and the inherited sendMessage writes the resulting
 * protocol frame over the handler's session.
 */
package com.renrovan.scheduler.client.impl;

import com.renrovan.scheduler.client.ServerHandler;
import com.renrovan.scheduler.mina.MinaHandler;
import com.renrovan.scheduler.protocol.Protocol;
import com.renrovan.scheduler.protocol.impl.JsonCodec;
import com.renrovan.scheduler.protocol.impl.TransportObject;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class DefaultServerHandler extends MinaHandler implements ServerHandler {

    @Resource
    private JsonCodec jsonCodec;

    @Override
    public void sendJsonMessage( TransportObject obj ) {
        Protocol protocol = new Protocol();
        protocol.setDealCode(obj.dealCode());
        protocol.setBody( jsonCodec.encode(obj));
        sendMessage(protocol);

    }
}
