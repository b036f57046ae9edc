/*
 * Stand-in for the scheduling centre, a server that commands other machines and is not rebuilt
 * here. It listens on 127.0.0.1, prints each frame it receives, answers every registration with
 * ENGINE_REGISTER_RESPONSE, and sends each line "CODE JSON" read from standard input to every
 * open connection. Nothing else.
 */
package com.renrovan.scheduler.centre;

import com.renrovan.scheduler.mina.codec.DefaultCodecFactory;
import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.Protocol;
import com.renrovan.scheduler.protocol.entities.EngineRegister;
import com.renrovan.scheduler.protocol.entities.EngineRegisterResponse;
import com.renrovan.scheduler.protocol.entities.QueryRegister;
import com.renrovan.scheduler.protocol.entities.TerminalRegister;
import com.renrovan.scheduler.protocol.entities.internal.Register;
import com.renrovan.scheduler.protocol.impl.JsonCodec;
import com.renrovan.scheduler.protocol.security.Authentication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

public class SchedulingCentre extends IoHandlerAdapter {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static final Map<Integer, Class<? extends Register>> REGISTERS = new HashMap<Integer, Class<? extends Register>>();

	static {
		REGISTERS.put(DealCodes.ENGINE_REGISTER, EngineRegister.class);
		REGISTERS.put(DealCodes.TERMINAL_REGISTER, TerminalRegister.class);
		REGISTERS.put(DealCodes.QUERY_REGISTER, QueryRegister.class);
	}

	private final String password;
	private final JsonCodec codec = new JsonCodec();
	private final NioSocketAcceptor acceptor = new NioSocketAcceptor();

	public SchedulingCentre(String password) {
		this.password = password;
		codec.setCharset(UTF8);
		acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new DefaultCodecFactory()));
		acceptor.setHandler(this);
	}

	public void start(int port) throws IOException {
		acceptor.bind(new InetSocketAddress("127.0.0.1", port));
	}

	public void stop() {
		acceptor.dispose(true);
	}

	/**
	 * Prints one received frame as a line: its deal code and its JSON body.
	 */
	protected void received(int dealCode, String json) {
		System.out.println(dealCode + " " + json);
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		Protocol protocol = (Protocol) message;
		received(protocol.getDealCode(), new String(protocol.getBody(), UTF8));
		Class<? extends Register> type = REGISTERS.get(protocol.getDealCode());
		if (type != null) {
			EngineRegisterResponse response = answer(codec.decode(protocol.getBody(), type));
			session.write(new Protocol(response.dealCode(), codec.encode(response)));
		}
	}

	private EngineRegisterResponse answer(Register register) {
		EngineRegisterResponse response = new EngineRegisterResponse();
		String type = register.getIdentityType();
		if (Authentication.ANONYMOUS.equals(type)) {
			response.setSuccess(true);
		} else if (Authentication.UnP.equals(type)) {
			response.setSuccess(password.equals(register.getIdentityString()));
			response.setMessage(response.isSuccess() ? null : "用户名或密码错误。");
		} else if (Authentication.LICENSE.equals(type)) {
			response.setMessage("调度中心替身不受理许可证注册。");
		} else {
			response.setMessage("不支持的身份类型：" + type);
		}
		return response;
	}

	/**
	 * Sends a line "CODE JSON" as one frame to every open connection.
	 */
	public void send(String line) {
		String[] parts = line.trim().split(" ", 2);
		byte[] body = (parts.length > 1 ? parts[1] : "").getBytes(UTF8);
		for (IoSession session : acceptor.getManagedSessions().values()) {
			session.write(new Protocol(Integer.valueOf(parts[0]), body));
		}
	}

	/**
	 * Arguments: the port and the password that UNP registrations must give.
	 */
	public static void main(String[] args) throws Exception {
		SchedulingCentre centre = new SchedulingCentre(args[1]);
		centre.start(Integer.parseInt(args[0]));
		System.out.println("调度中心替身监听：127.0.0.1:" + args[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF8));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.trim().isEmpty()) {
				centre.send(line);
			}
		}
	}
}
