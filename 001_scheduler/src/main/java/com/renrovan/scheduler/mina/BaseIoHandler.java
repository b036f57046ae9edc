/*
 * Base MINA handler that logs session open, send, close and error events, and decides what to do
 * with idle sessions. The session attribute stored under HANDLER_KEY is what separates registered
 * connections from unregistered ones. An idle session without a Handler there is closed at once.
 * An idle session with one is sent a heartbeat Protocol. Subclasses inherit the injected
 * DealServiceManager, ApplicationContext and JsonCodec.
 */
package com.renrovan.scheduler.mina;

import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.DealServiceManager;
import com.renrovan.scheduler.protocol.Handler;
import com.renrovan.scheduler.protocol.Protocol;
import com.renrovan.scheduler.protocol.entities.Heartbeat;
import com.renrovan.scheduler.protocol.impl.JsonCodec;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.springframework.context.ApplicationContext;

public abstract class BaseIoHandler extends IoHandlerAdapter
{
    private static Logger logger = Logger.getLogger(BaseIoHandler.class);

    /**
     * Session attribute name under which a Handler is stored; sessionIdle reads it to tell
     * registered peers from unregistered ones.
     */
    public static final String HANDLER_KEY = "_handler_key_";

    @Resource
    protected DealServiceManager dealServiceManager;

    @Resource
    protected ApplicationContext ctx;

    @Resource
    protected JsonCodec codec;

    @Override
    public void sessionOpened(IoSession session) throws Exception
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(StringUtils.join(new String[] { "新的连接:",
                    String.valueOf(session.getRemoteAddress()) }));
        }
    }

    @Override
    public void messageSent(IoSession session, Object message) throws Exception
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(StringUtils.join(new String[] { "发送消息（to ",
                    String.valueOf(session.getRemoteAddress()), "）：",
                    String.valueOf(message) }));
        }
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(StringUtils.join(new String[] { "连接关闭：",
                    String.valueOf(session.getRemoteAddress()) }));
        }
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause)
            throws Exception
    {
        logger.error(StringUtils.join(new String[] { "发生错误：",
                String.valueOf(cause.getMessage()) }));
        // Errors are only logged here; this method does not close the session.
        cause.printStackTrace();
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status)
            throws Exception
    {
        // A null Handler means nothing has stored a Handler on this session, so the peer never
        // registered.
        final Handler handler = (Handler) session.getAttribute(HANDLER_KEY);
        if (handler == null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(StringUtils.join(new String[] { "断开超时的未注册连接：",
                        String.valueOf(session.getRemoteAddress()) }));
            }
            // Passing true asks MINA to close immediately rather than after pending writes are
            // flushed.
            session.close(true);
        } else
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(StringUtils.join(new String[] { "发送心跳：",
                        String.valueOf(session.getRemoteAddress()) }));
            }
            // The heartbeat carries deal code HEARTBEAT (0) and a body of whatever the JSON codec
            // produces for an empty Heartbeat; its arrival resets the peer's idle time.
            Protocol protocol = new Protocol();
            protocol.setDealCode(DealCodes.HEARTBEAT);
            protocol.setBody(codec.encode(new Heartbeat()));
            session.write(protocol);
        }
    }
}
