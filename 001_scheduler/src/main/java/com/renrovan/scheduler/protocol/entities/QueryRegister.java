/*
 * Registration message carrying only the inherited identity fields, under the QUERY_REGISTER deal
 * code.
 */
package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.entities.internal.Register;

public class QueryRegister extends Register{
	
	@Override
	public Integer dealCode() {
		return DealCodes.QUERY_REGISTER;
	}

}
