/*
 * Holds the client's settings as plain properties that the client classes read: the scheduler
 * address, timing for retries and reconnects, and flags for automatic connection and registration.
 * Every field starts at zero, false or null, except the registration retry interval.
 */
package com.renrovan.scheduler.client;

public class ClientConfig {

    private String schedulerIp;

    private int schedulerPort;

    private String clientType;

    private int workThread;

    /**
     * Upper limit on registration retries after a failed response; zero means the retries never
     * stop.
     */
    private int connectRetryTimes;

    /**
     * Milliseconds to wait before re-sending a failed registration; the default 60000 is logged by
     * the response handler as "60" seconds.
     */
    private int connectRetryInterval = 60000;

    /**
     * Milliseconds to sleep between connection attempts; a value above zero also makes the
     * auto-connect client reconnect after its session is destroyed.
     */
    private int reconnectInterval;

    private boolean autoRegister;

    private boolean autoConnect;

    /**
     * Copied into every terminal registration message.
     */
    private String identityType;

    public int getReconnectInterval() {
        return reconnectInterval;
    }

    public void setReconnectInterval(int reconnectInterval) {
        this.reconnectInterval = reconnectInterval;
    }

    public boolean isAutoRegister() {
        return autoRegister;
    }

    public void setAutoRegister(boolean autoRegister) {
        this.autoRegister = autoRegister;
    }

    public String getSchedulerIp() {
        return schedulerIp;
    }

    public void setSchedulerIp(String schedulerIp) {
        this.schedulerIp = schedulerIp;
    }

    public int getSchedulerPort() {
        return schedulerPort;
    }

    public void setSchedulerPort(int schedulerPort) {
        this.schedulerPort = schedulerPort;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public int getWorkThread() {
        return workThread;
    }

    public void setWorkThread(int workThread) {
        this.workThread = workThread;
    }

    public int getConnectRetryTimes() {
        return connectRetryTimes;
    }

    public void setConnectRetryTimes(int connectRetryTimes) {
        this.connectRetryTimes = connectRetryTimes;
    }

    public int getConnectRetryInterval() {
        return connectRetryInterval;
    }

    public void setConnectRetryInterval(int connectRetryInterval) {
        this.connectRetryInterval = connectRetryInterval;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }
}
