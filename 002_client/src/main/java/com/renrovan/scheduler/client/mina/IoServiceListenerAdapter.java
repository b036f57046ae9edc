/*
 * Implements every MINA service listener callback as an empty method, so a subclass overrides only
 * the events it needs, as the auto-connect client does for destroyed sessions. No method does
 * anything or throws.
 */
package com.renrovan.scheduler.client.mina;

import org.apache.mina.core.service.IoService;
import org.apache.mina.core.service.IoServiceListener;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class IoServiceListenerAdapter implements IoServiceListener {

    @Override
    public void serviceActivated(IoService ioService) throws Exception {

    }

    @Override
    public void serviceDeactivated(IoService ioService) throws Exception {

    }

    @Override
    public void serviceIdle(IoService ioService, IdleStatus idleStatus) throws Exception {

    }

    @Override
    public void sessionCreated(IoSession ioSession) throws Exception {

    }

    @Override
    public void sessionDestroyed(IoSession ioSession) throws Exception {

    }

}
