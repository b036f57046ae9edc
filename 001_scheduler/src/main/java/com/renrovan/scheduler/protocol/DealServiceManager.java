/*
 * Registry that maps deal codes to DealService instances. Spring calls the @Resource array method
 * to register services, and getDealService returns the service for a code.
 */
package com.renrovan.scheduler.protocol;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public final class DealServiceManager {
	private final static Logger logger = Logger.getLogger(DealServiceManager.class);

	private Map<Integer,DealService> pool;
	
	public DealServiceManager(){
		
	}
	
	@Resource
	public void regDealService(DealService[] deals){
		for(DealService ds:deals){
			this.regDealService(ds);
		}
	}
	
	public void regDealService(DealService dealService){
		// The map is created on the first registration, so before any registration pool is null.
		if(pool==null){
			pool = new HashMap<Integer,DealService>();
		}
		// A service that reports a null code is logged and not stored.
		if(dealService.getDealCode()==null){
			if(logger.isInfoEnabled()){
				logger.info(StringUtils.join(new String[]{"DealService(",dealService.getClass().getSimpleName(),")未指定CODE，将被忽略。"}));
			}
		}else{
			if(logger.isInfoEnabled()){
				logger.info(StringUtils.join(new String[]{"注册DealService：",dealService.getClass().getSimpleName()}));
			}
			// A later service with the same code replaces the earlier one.
			pool.put(dealService.getDealCode(), dealService);
		}
	}
	
	public DealService getDealService(Integer dealCode){
		// An unknown code returns null; the warning is logged only when nothing was ever
		// registered.
		if(pool!=null){
			return pool.get(dealCode);
		}else{
			logger.warn("未找到CODE="+dealCode+"的交易处理器。");
			return null;
		}
	}
	
}
