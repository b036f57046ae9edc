/*
 * Loads scheduler-engine.xml or scheduler-terminal.xml against a SchedulingCentre on localhost,
 * then checks both the frames that reach the centre and the client's connected and registered
 * state. Each test sets scheduler.* system properties and then calls start, which adds a
 * COMMON_MESSAGE DealService of its own. The centre queues every incoming frame as "CODE JSON",
 * and next picks frames from that queue by code. stopAll shuts down the client, closes the
 * context, stops the centre and clears those properties, so that none of them carries into the
 * next test.
 */
package com.renrovan.scheduler.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renrovan.scheduler.centre.SchedulingCentre;
import com.renrovan.scheduler.client.mina.MinaClient;
import com.renrovan.scheduler.exception.SchedulerException;
import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.DealService;
import com.renrovan.scheduler.protocol.Handler;
import com.renrovan.scheduler.protocol.Protocol;
import com.renrovan.scheduler.protocol.entities.DQTaskDone;
import com.renrovan.scheduler.protocol.entities.EngineRegister;
import com.renrovan.scheduler.protocol.entities.TerminalRegister;
import com.renrovan.scheduler.protocol.impl.JsonCodec;
import com.renrovan.scheduler.protocol.security.UnPIdentity;

import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;

/**
 * The client's jobs through the shipped contexts, against the centre's stand-in on a free port.
 */
public class ClientJobsTest {

	private static final String PASSWORD = "secret";

	private final BlockingQueue<String> centreReceived = new LinkedBlockingQueue<String>();
	/**
	 * Each entry pairs the Protocol and the Handler that the added DealService was given, in
	 * arrival order.
	 */
	private final BlockingQueue<Object[]> ownDealt = new LinkedBlockingQueue<Object[]>();
	private SchedulingCentre centre;
	private GenericXmlApplicationContext ctx;

	@Before
	public void startCentre() throws Exception {
		// Binding port 0 lets the system pick a free port. The socket is closed at once so that
		// the centre can bind that port itself.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		System.setProperty("scheduler.port", String.valueOf(port));
		System.setProperty("scheduler.password", PASSWORD);
		System.setProperty("scheduler.reconnectInterval", "0");
		System.setProperty("scheduler.connectRetryInterval", "100");
		// The override queues each frame instead of printing it. The centre accepts a UNP
		// registration only when its identity string equals PASSWORD.
		centre = new SchedulingCentre(PASSWORD) {
			@Override
			protected void received(int dealCode, String json) {
				centreReceived.add(dealCode + " " + json);
			}
		};
		centre.start(port);
	}

	@After
	public void stopAll() {
		if (ctx != null) {
			((Client) ctx.getBean("client")).shutdown(false);
			ctx.close();
		}
		centre.stop();
		for (String key : System.getProperties().stringPropertyNames()) {
			if (key.startsWith("scheduler.")) {
				System.clearProperty(key);
			}
		}
	}

	/**
	 * Loads a shipped context with a caller's own DealService for COMMON_MESSAGE beside it.
	 */
	@SuppressWarnings("unchecked")
	private <T extends Client> T start(String xml) {
		ctx = new GenericXmlApplicationContext();
		ctx.load("classpath:" + xml);
		// The bean is registered between load and refresh, so it already exists when refresh
		// creates the client's beans.
		ctx.registerBean("ownDealService", DealService.class, () -> new DealService() {
			@Override
			public Integer getDealCode() {
				return DealCodes.COMMON_MESSAGE;
			}

			@Override
			public void dispose(Protocol protocol, Handler handler) {
				ownDealt.add(new Object[] { protocol, handler });
			}
		});
		ctx.refresh();
		return (T) ctx.getBean("client");
	}

	private AutoConnectClient registeredEngine() throws Exception {
		AutoConnectClient client = start("scheduler-engine.xml");
		await(client::isRegistered);
		return client;
	}

	private static void await(Callable<Boolean> condition) throws Exception {
		// Checks up to 100 times, 50 ms apart (about 5 s), then checks once more, which fails the
		// test if the condition is still false.
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}

	/**
	 * The body of the next frame the centre receives under the code, decoded.
	 */
	private <T> T next(int dealCode, Class<T> type) throws Exception {
		// Frames with other codes are taken off the queue and dropped. The wait ends only when no
		// frame of any code arrives for 5 s.
		for (String line; (line = centreReceived.poll(5, TimeUnit.SECONDS)) != null;) {
			if (line.startsWith(dealCode + " ")) {
				// The body is everything after the first space, decoded with the context's own
				// JsonCodec bean.
				return ctx.getBean(JsonCodec.class).decode(line.substring(line.indexOf(' ') + 1).getBytes("UTF-8"), type);
			}
		}
		throw new AssertionError("调度中心未收到CODE=" + dealCode);
	}

	@Test
	public void engineRegistersWithItsPassword() throws Exception {
		AutoConnectClient client = start("scheduler-engine.xml");
		EngineRegister register = next(DealCodes.ENGINE_REGISTER, EngineRegister.class);
		// UNP with the password as identity string follows from UnPIdentity; engine type DQ and 4
		// work threads are what the engine context must set.
		assertEquals("UNP", register.getIdentityType());
		assertEquals(PASSWORD, register.getIdentityString());
		assertEquals("DQ", register.getEngineType());
		assertEquals(4, register.getWorkThread());
		await(client::isRegistered);
	}

	@Test
	public void rejectedRegisterIsRetriedThenStops() throws Exception {
		System.setProperty("scheduler.password", "wrong");
		// Each registration is refused for the wrong password; 2 retries after the first attempt
		// make the 3 registrations counted below.
		System.setProperty("scheduler.connectRetryTimes", "2");
		AutoConnectClient client = start("scheduler-engine.xml");
		for (int i = 0; i < 3; i++) {
			assertEquals("wrong", next(DealCodes.ENGINE_REGISTER, EngineRegister.class).getIdentityString());
		}
		// No fourth registration may arrive, and the connection stays open even though the client
		// is not registered.
		assertNull(centreReceived.poll(1, TimeUnit.SECONDS));
		assertTrue(client.isConnected());
		assertFalse(client.isRegistered());
	}

	@Test(expected = SchedulerException.class)
	public void registeringWithoutIdentityThrows() {
		// With autoConnect false, refresh does not connect, so the missing identity shows up only
		// at start(true), which must throw.
		System.setProperty("scheduler.autoConnect", "false");
		AutoConnectClient client = start("scheduler-engine.xml");
		client.setIdentity(null);
		client.start(true);
	}

	@Test
	public void startupWithoutIdentityReportsIt() throws Exception {
		BlockingQueue<Object> errors = new LinkedBlockingQueue<Object>();
		AppenderSkeleton appender = new AppenderSkeleton() {
			@Override
			protected void append(LoggingEvent event) {
				errors.add(event.getMessage());
			}

			@Override
			public void close() {
			}

			@Override
			public boolean requiresLayout() {
				return false;
			}
		};
		Logger.getLogger(AutoConnectClient.class).addAppender(appender);
		try {
			ctx = new GenericXmlApplicationContext();
			ctx.load("classpath:scheduler-engine.xml");
			// The identity is removed from the bean definition before refresh. Refresh still
			// returns, and the missing identity shows up only as a logged error.
			ctx.getBeanDefinition("client").getPropertyValues().removePropertyValue("identity");
			ctx.refresh();
			assertEquals("必须配置身份信息。", errors.poll(5, TimeUnit.SECONDS));
		} finally {
			Logger.getLogger(AutoConnectClient.class).removeAppender(appender);
		}
	}

	@Test
	public void terminalRegistersWithItsIdentity() throws Exception {
		TerminalClient client = start("scheduler-terminal.xml");
		UnPIdentity identity = new UnPIdentity();
		identity.setUsername("operator");
		identity.setPassword(PASSWORD);
		// register sends TERMINAL_REGISTER carrying the user name along with the identity type and
		// password.
		client.register(identity);
		TerminalRegister register = next(DealCodes.TERMINAL_REGISTER, TerminalRegister.class);
		assertEquals("operator", register.getUsername());
		assertEquals("UNP", register.getIdentityType());
		assertEquals(PASSWORD, register.getIdentityString());
		await(client::isRegistered);
	}

	@Test
	public void taskDoneReachesTheCentre() throws Exception {
		DQTaskDone done = new DQTaskDone();
		done.setTaskId(42);
		// sendJsonMessage sends the object as JSON under its own deal code, DQ_TASK_DONE here.
		registeredEngine().getServerHandler().sendJsonMessage(done);
		assertEquals(42, next(DealCodes.DQ_TASK_DONE, DQTaskDone.class).getTaskId());
	}

	@Test
	public void centreFramesGoToTheirDealServices() throws Exception {
		AutoConnectClient client = registeredEngine();
		// Codes 33, 0 and 999 go out first. The first call the added service gets must still carry
		// the last frame's body, and none of the earlier frames may cost the connection or the
		// registration.
		centre.send("33 {}");
		centre.send("0 {}");
		centre.send("999 {}");
		centre.send("100 {\"text\":\"你好\"}");
		Object[] dealt = ownDealt.poll(5, TimeUnit.SECONDS);
		assertEquals("{\"text\":\"你好\"}", new String(((Protocol) dealt[0]).getBody(), "UTF-8"));
		assertSame(client.getServerHandler(), dealt[1]);
		assertTrue(client.isConnected());
		assertTrue(client.isRegistered());
	}

	@Test
	public void idleRegisteredClientSendsHeartbeat() throws Exception {
		// With this idle time, a registered client that stays idle sends HEARTBEAT. Object.class
		// only waits for that frame and ignores its fields.
		System.setProperty("scheduler.idleTime", "1");
		registeredEngine();
		next(DealCodes.HEARTBEAT, Object.class);
	}

	@Test
	public void idleUnregisteredClientIsClosed() throws Exception {
		System.setProperty("scheduler.idleTime", "1");
		// Without registration, the same idle time makes the connection close instead.
		System.setProperty("scheduler.autoRegister", "false");
		AutoConnectClient client = start("scheduler-engine.xml");
		await(client::isConnected);
		await(() -> !client.isConnected());
	}

	@Test
	public void disconnectLogsOutThenCloses() throws Exception {
		MinaClient client = registeredEngine();
		client.setCallback(new ClientListener() {
			@Override
			public boolean beforeDisconnect() {
				return false;
			}
		});
		client.disconnect(false);
		next(DealCodes.LOGOUT, Object.class);
		assertTrue(client.isConnected());

		client.setCallback(null);
		client.disconnect(false);
		next(DealCodes.LOGOUT, Object.class);
		await(() -> !client.isConnected());
	}

	@Test
	public void closedSessionReconnectsAndRegistersAgain() throws Exception {
		System.setProperty("scheduler.reconnectInterval", "100");
		AutoConnectClient client = registeredEngine();
		// Takes the first registration off the queue, so the one awaited below is the one sent
		// after reconnecting.
		next(DealCodes.ENGINE_REGISTER, EngineRegister.class);
		// true closes the session at once, and registration is lost with it before any reconnect.
		client.getServerHandler().disconnect(true);
		assertFalse(client.isRegistered());
		next(DealCodes.ENGINE_REGISTER, EngineRegister.class);
		await(client::isRegistered);
	}

	@Test(timeout = 20000)
	public void shutdownEndsReconnecting() throws Exception {
		System.setProperty("scheduler.reconnectInterval", "100");
		AutoConnectClient client = registeredEngine();
		centre.stop();
		await(() -> !client.isConnected());
		// After shutdown, start(true) has no centre to reach and must still return within the
		// test's 20 s limit.
		client.shutdown(true);
		client.start(true);
	}

	@Test(expected = SchedulerException.class)
	public void connectWithNoCentreThrows() throws Exception {
		centre.stop();
		TerminalClient client = start("scheduler-terminal.xml");
		// With no centre listening, connect must throw SchedulerException instead of returning.
		client.connect(null);
	}
}
