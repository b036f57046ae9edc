package com.renrovan.scheduler.client;

import com.renrovan.scheduler.client.mina.IoServiceListenerAdapter;
import com.renrovan.scheduler.client.mina.MinaClient;
import com.renrovan.scheduler.exception.SchedulerException;
import com.renrovan.scheduler.protocol.entities.internal.Register;
import com.renrovan.scheduler.protocol.security.Identity;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;
import org.springframework.scheduling.annotation.Async;

/**
 * Client that connects on its own at startup, and can register once connected. It reconnects
 * whenever its session is destroyed.
 */
public class AutoConnectClient extends MinaClient {

    private static final Logger logger = Logger.getLogger(AutoConnectClient.class);

    private Identity identity;
    private Register register;

    public Identity getIdentity() {
        return this.identity;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Register getRegister() {
        return register;
    }

    public void setRegister(Register register) {
        this.register = register;
    }

    @PostConstruct
    public void initial() {
        connector.addListener( new IoServiceListenerAdapter(){
            @Override
            public void sessionDestroyed( IoSession session) throws Exception {
                // Only a positive reconnect interval enables reconnecting; zero or less leaves the
                // client disconnected after the session ends. Passing true also re-registers when
                // a register is set. It runs on its own thread: the new session is opened by an
                // I/O thread, which may be this one.
                if( config.getReconnectInterval() > 0 ) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            start( true );
                        }
                    }).start();
                }
            }
        });

        if( config.isAutoConnect() ) {
            // The startup connection runs on its own thread, so initialisation does not wait while
            // the server is unreachable. Nothing reads the task's result, so an error is logged here.
            new Thread(new FutureTask(new Callable() {
                @Override
                public Object call() throws Exception {
                    try {
                        start( config.isAutoRegister() );
                    } catch(RuntimeException e ) {
                        logger.error( e.getMessage(), e );
                    }
                    return null;
                }
            })).start();
        }
    }

    @Async
    public void start( boolean autoRegister ) {
        while( !isConnected() ) {
            // A disposed connector cannot connect again: stop, so that shutdown returns.
            if( connector.isDisposing() )
                return;
            try {
                connect(null);
            } catch(Exception e ) {
                logger.error( e );
                e.printStackTrace();
            }

            if( !isConnected() ) {
                try {
                    Thread.sleep( config.getReconnectInterval() );
                }catch(InterruptedException e ) {
                    e.printStackTrace();
                    // Interrupted: stop connecting, and keep the interrupt for the caller.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        if( autoRegister && register != null ) {
            // Registration needs an identity, whose string is set on the register before sending.
            if (identity == null )
                throw new SchedulerException("必须配置身份信息。");

            register.setIdentityString(identity.getIdentityString());
            register( register );
        }
    }
}
