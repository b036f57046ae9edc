package com.renrovan.scheduler.client;

import com.renrovan.scheduler.protocol.entities.internal.Register;

import java.net.SocketAddress;

/**
 * Connection to the scheduling centre. In MinaClient a null address keeps the connector's current
 * remote address, and immediately is passed to session close or connector disposal.
 */
public interface Client {

    /**
     * 连接调度中心
     * @param address
     * @throws Exception
     */
    void connect(SocketAddress address) throws Exception;

    /**
     * 从调度中心断开
     * @throws Exception
     */
    void disconnect( boolean immediately  ) throws Exception;

    /**
     * 检查是否已经建立了连接。
     * @return
     */
    boolean isConnected();

    /**
     * 注册客户端
     * @param register
     */
    void register( Register register );

    /**
     * 从调度中心注销
     * @param immediately
     */
    void logout( boolean immediately );

    /**
     * 检查是否已经在调度中心注册。
     * @return
     */
    boolean isRegistered();

    /**
     * 获取连接的调度中心对应的Handler。
     * @return
     */
    ServerHandler getServerHandler();

    /**
     * 关闭
     * @param immediately
     */
    void shutdown( boolean immediately );
}
