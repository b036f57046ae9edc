/*
 * Drives the client's connection to the scheduler through a MINA connector, and sends registration
 * and logout messages through the shared server handler. That handler's session is the shared
 * state: connect stores it, while isConnected and isRegistered read it. Each step runs the
 * optional listener hooks, and a before hook returning false skips that step silently. disconnect
 * logs out first and then closes the session; shutdown disposes the connector.
 */
package com.renrovan.scheduler.client.mina;

import com.renrovan.scheduler.client.Client;
import com.renrovan.scheduler.client.ClientConfig;
import com.renrovan.scheduler.client.ClientListener;
import com.renrovan.scheduler.client.ServerHandler;
import com.renrovan.scheduler.client.impl.DefaultServerHandler;
import com.renrovan.scheduler.exception.SchedulerException;
import com.renrovan.scheduler.mina.BaseIoHandler;
import com.renrovan.scheduler.protocol.DealServiceManager;
import com.renrovan.scheduler.protocol.entities.Logout;
import com.renrovan.scheduler.protocol.entities.internal.Register;
import com.framework.utils.JsonStringUtils;

import java.net.SocketAddress;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IoSession;

public class MinaClient implements Client {
    private final Logger logger = LogManager.getLogger( MinaClient.class );

    @Resource
    protected IoConnector connector;

    @Resource
    protected ClientConfig config;

    @Resource
    private DefaultServerHandler scheduler;

    @Resource
    private DealServiceManager serviceManager;

    private ClientListener callback;

    /**
     * Last non-null registration passed to register, reused when register is called with null.
     */
    private Register defaultRegister;

    public ClientListener getCallback() {
        return callback;
    }

    public void setCallback(ClientListener callback) {
        this.callback = callback;
    }

    @Override
    public void connect( SocketAddress address ) {
        if (!isConnected()) {

            if( callback != null )
                if( !callback.beforeConnect())
                    return;

            if( address != null )
                connector.setDefaultRemoteAddress( address);

            logger.info("连接调度中心：" + connector.getDefaultRemoteAddress());
            ConnectFuture future = connector.connect();

            // Blocks the calling thread until the attempt succeeds or fails; interrupts do not end
            // the wait.
            future.awaitUninterruptibly();

            if( !future.isConnected()) {
                Throwable t = future.getException();
                logger.error("连接调度中心失败！", t);
                // The failure surfaces as an exception, so a caller such as the auto-connect loop
                // catches it and tries again.
                throw new SchedulerException(t);
            }

            // Every send and both state checks read the session from this handler.
            scheduler.setSession( future.getSession());

            if( callback != null)
                callback.afterConnect();
        }
    }

    @Override
    public boolean isConnected() {
        boolean rv = false;

        if( scheduler != null && scheduler.getSession() != null ) {
            IoSession session = scheduler.getSession();
            // A closing session counts as disconnected, so a new connect may begin before the old
            // session has fully closed.
            rv = session.isConnected() && !session.isClosing();
        }

        return rv;
    }

    @Override
    public ServerHandler getServerHandler() {
        return scheduler;
    }

    @Override
    public void register(Register register) {
        // A non-null argument replaces the stored registration; null reuses it, as the retry path
        // does.
        if( register != null )
            defaultRegister = register;
        else
            register = defaultRegister;

        if( !isConnected())
            connect( null );

        // Registered means the session carries the handler attribute, set only when a success
        // reply arrives, so calls made before that reply send the registration again.
        if( !isRegistered()) {

            if( callback != null)
                if( !callback.beforeRegister() )
                    return;

            logger.info(StringUtils.join(new String[]{"注册客户端：", JsonStringUtils.objectToJsonString(register)}));
            scheduler.sendJsonMessage(register);

            if( callback != null )
                callback.afterRegister();
        }
    }

    @Override
    public boolean isRegistered() {
        boolean rv;
        IoSession session = scheduler.getSession();
        if( session != null && session.isConnected() && !session.isClosing()) {
            // Only the presence of this attribute decides the result.
            DefaultServerHandler serverHandler = (DefaultServerHandler) session.getAttribute(BaseIoHandler.HANDLER_KEY);
            rv = serverHandler != null;
        } else {
            rv = false;
        }
        return rv;
    }

    @Override
    public void logout( boolean immediately ) {
        if( isRegistered() ) {

            if( callback != null )
                if( !callback.beforeLogout())
                    return;

            logger.info("在调度中心注销。");
            scheduler.sendJsonMessage(new Logout());

            if( callback != null )
                callback.afterLogout();
        }
    }

    @Override
    public void disconnect( boolean immediately ) {
        // Logout goes first because it needs the session to still be open.
        if( isRegistered() )
            logout( immediately );

        if( isConnected() ) {
            logger.info("断开连接：" + connector.getDefaultRemoteAddress() );

            if( callback != null )
                if( !callback.beforeDisconnect())
                    return;

            // With true MINA closes at once and drops queued writes; with false it closes after
            // queued messages, such as the logout, have been flushed.
            scheduler.getSession().close(immediately);

            if( callback != null )
                callback.afterDisconnect();
        }
    }

    @Override
    public void shutdown( boolean immediately) {
        // A disposed connector cannot connect again; the auto-connect loop checks isDisposing and
        // stops.
        if( connector != null )
            connector.dispose( immediately  );
    }
}
