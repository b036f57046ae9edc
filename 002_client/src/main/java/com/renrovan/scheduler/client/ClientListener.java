/*
 * Hooks around connect, register, logout and disconnect; a before method returning false cancels
 * that step, and the defaults allow everything.
 */
package com.renrovan.scheduler.client;

public abstract class ClientListener {

    public boolean beforeConnect() { return true;}

    public void afterConnect() {}

    public boolean beforeRegister() { return true;}

    public void afterRegister() {}

    public boolean beforeLogout() { return true;}

    public void afterLogout() {}

    public boolean beforeDisconnect() { return true;}

    public void afterDisconnect() {}
}
