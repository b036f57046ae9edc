/*
 * Handles the kick-out message from the scheduler, chosen by its deal code. It only logs the
 * event; the connection and the registration state are left unchanged by this handler.
 */
package com.renrovan.scheduler.client.deal;

import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.Handler;
import com.renrovan.scheduler.protocol.Protocol;
import com.renrovan.scheduler.protocol.impl.JsonDealService;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class KickOutDS extends JsonDealService {

    private static final Logger logger = Logger.getLogger( KickOutDS.class );

    @Override
    public Integer getDealCode() {
        return DealCodes.KICK_OUT;
    }

    @Override
    public void dispose(Protocol message, Handler handler) throws Exception {
        logger.info("客户端被调度中心踢出。");
    }
}
