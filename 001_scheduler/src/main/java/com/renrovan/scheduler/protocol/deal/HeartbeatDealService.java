/*
 * Handles heartbeat messages by writing a debug log line that names the sender's address. It sends
 * no reply and changes no state. The deal code it reports is what lets a dispatcher route
 * HEARTBEAT messages to this service.
 */
package com.renrovan.scheduler.protocol.deal;

import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.DealService;
import com.renrovan.scheduler.protocol.Handler;
import com.renrovan.scheduler.protocol.Protocol;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class HeartbeatDealService implements DealService {

	private static final Logger logger = Logger.getLogger(HeartbeatDealService.class);

	@Override
	public void dispose(Protocol message, Handler handler) throws Exception {
		logger.debug(StringUtils.join("收到心跳消息（from ", handler.getAddress(), "）。"));
	}

	@Override
	public Integer getDealCode() {
		return DealCodes.HEARTBEAT;
	}

}
