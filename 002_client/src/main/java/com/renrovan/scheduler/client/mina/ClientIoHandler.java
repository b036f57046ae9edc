/*
 * Passes each message from the scheduler to the deal service registered for its deal code, and
 * logs closed sessions. A message with no matching service is logged as a warning and dropped.
 */
package com.renrovan.scheduler.client.mina;

import com.renrovan.scheduler.mina.BaseIoHandler;
import com.renrovan.scheduler.mina.MinaHandler;
import com.renrovan.scheduler.mina.ThreadSessionHolder;
import com.renrovan.scheduler.protocol.DealService;
import com.renrovan.scheduler.protocol.Protocol;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;

public class ClientIoHandler extends BaseIoHandler {

    private static Logger logger = Logger.getLogger( ClientIoHandler.class);

    @Override
    public void sessionClosed( IoSession session ) throws Exception {
        if (logger.isDebugEnabled())
            logger.debug("连接关闭：" + session.getRemoteAddress());
    }

    @Override
    public void messageReceived( IoSession session, Object message) throws Exception {
        if( logger.isDebugEnabled())
            logger.debug(StringUtils.join(new Object[] {"收到消息（from ", session.getRemoteAddress(), "）：", message}));

        // The decoder must deliver Protocol objects; anything else fails here with
        // ClassCastException.
        Protocol protocol = (Protocol)message;
        int dealCode = protocol.getDealCode();

        DealService dealService = dealServiceManager.getDealService(dealCode);
        if( dealService == null ) {
            logger.warn("消息（CODE=" + dealCode + "）不存在对应的DealService，将被忽略。");
        } else {
            if( logger.isDebugEnabled())
                logger.debug( StringUtils.join(new String[]{"消息（CODE=", String.valueOf(dealCode), "）的DealService为", dealService.getClass().getName() }) );

            // Null until a successful registration response stores the handler, so services
            // dispatched before then receive a null handler.
            MinaHandler handler = (MinaHandler) session.getAttribute(HANDLER_KEY);
            // Must come before dispose: services such as the registration response handler read
            // the current session from ThreadSessionHolder.
            ThreadSessionHolder.setSession(session);
            dealService.dispose( protocol, handler );
        }
    }
}
