/*
 * Keeps one IoSession per thread, so code on the same thread can fetch the session set earlier
 * without passing it along.
 */
package com.renrovan.scheduler.mina;

import org.apache.mina.core.session.IoSession;

public final class ThreadSessionHolder {
	private static ThreadLocal<IoSession> holder = new ThreadLocal<IoSession>();

	public static IoSession getSession(){
		// Returns null on a thread where setSession was never called.
		return holder.get();
	}
	
	public static void setSession(IoSession ios){
		 holder.set(ios);
	}
}
