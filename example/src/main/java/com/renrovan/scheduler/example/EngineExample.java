package com.renrovan.scheduler.example;

import com.renrovan.scheduler.client.Client;
import com.renrovan.scheduler.protocol.entities.DQTaskDone;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * What an engine program does: the engine context connects and registers by itself; once
 * registered, it reports the DQ task given as its argument done, then disconnects and shuts down.
 */
public class EngineExample {

	private static final Logger logger = Logger.getLogger(EngineExample.class);

	public static void main(String[] args) throws Exception {
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("scheduler-engine.xml");
		Client client = (Client) ctx.getBean("client");

		for (int i = 0; i < 50 && !client.isRegistered(); i++) {
			Thread.sleep(100);
		}
		if (client.isRegistered()) {
			DQTaskDone done = new DQTaskDone();
			done.setTaskId(Long.parseLong(args[0]));
			client.getServerHandler().sendJsonMessage(done);
			logger.info("已报告任务完成：" + done.getTaskId());
		} else {
			logger.error("未能注册到调度中心。");
		}

		client.disconnect(false);
		client.shutdown(true);
		ctx.close();
	}
}
