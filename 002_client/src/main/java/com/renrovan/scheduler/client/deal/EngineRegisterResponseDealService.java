/*
 * Handles the scheduler's reply to an engine registration. On success it marks the session as
 * registered by storing the server handler in the session attribute the client checks. On failure
 * it waits and re-sends the last registration, up to the configured retry limit.
 */
package com.renrovan.scheduler.client.deal;

import com.renrovan.scheduler.client.Client;
import com.renrovan.scheduler.client.ClientConfig;
import com.renrovan.scheduler.client.impl.DefaultServerHandler;
import com.renrovan.scheduler.mina.BaseIoHandler;
import com.renrovan.scheduler.mina.ThreadSessionHolder;
import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.Handler;
import com.renrovan.scheduler.protocol.Protocol;
import com.renrovan.scheduler.protocol.entities.EngineRegisterResponse;
import com.renrovan.scheduler.protocol.impl.JsonDealService;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class EngineRegisterResponseDealService extends JsonDealService {

    private static final Logger logger = Logger.getLogger(EngineRegisterResponseDealService.class);

    /**
     * Failures since the last success, shared across replies because the component is a single
     * Spring bean.
     */
    private int retryTimes;

    @Resource
    private ClientConfig config;

    @Resource
    private DefaultServerHandler scheduler;

    @Resource
    private ApplicationContext ctx;

    @Override
    public Integer getDealCode() {
        return DealCodes.ENGINE_REGISTER_RESPONSE;
    }

    @Override
    public void dispose(Protocol message, Handler handler) throws Exception {
        EngineRegisterResponse rr = decode(message.getBody(),EngineRegisterResponse.class);
        if( rr.isSuccess( )) {
            logger.info("注册到调度中心成功！");
            retryTimes = 0;
            // MinaClient.isRegistered tests this attribute, so this line is what makes the client
            // count as registered; ClientIoHandler has already put the current session in
            // ThreadSessionHolder.
            ThreadSessionHolder.getSession().setAttribute(BaseIoHandler.HANDLER_KEY, scheduler);
        } else {
            logger.error("注册到调度中心失败：" + rr.getMessage() );
            int retry = config.getConnectRetryTimes();
            int retryInterval = config.getConnectRetryInterval();
            // With retry 3, failures arrive while retryTimes is 0, 1 and 2, so three retries are
            // sent and the fourth failure is only logged; with retry 0 the count is ignored.
            if (retry == 0 || retryTimes < retry) {
                if( logger.isInfoEnabled())
                    logger.info( StringUtils.join(new String[] {String.valueOf(retryInterval/1000), "秒后重试。"}));
                // Blocks the thread delivering this message for the whole interval.
                Thread.sleep( retryInterval);
                Client client = (Client)ctx.getBean("client");
                // Null makes register reuse the last registration it stored.
                client.register( null );
                retryTimes++;
            }
        }
    }

}
