/*
 * Integer deal codes that tag each Protocol frame with its message kind. Most requests pair with a
 * response whose code is the negation, for example ENGINE_REGISTER 10001 and
 * ENGINE_REGISTER_RESPONSE -10001. DealServiceManager looks up a DealService by these values, so
 * each code a service reports should be unique among registered services.
 */
package com.renrovan.scheduler.protocol;

public class DealCodes {
	/**
	 * HEARTBEAT is the code BaseIoHandler sends to registered sessions that go idle.
	 */
	public final static Integer HEARTBEAT = 0;
	public final static Integer LOGOUT = 5;
	public final static Integer KICK_OUT = 33;

	public final static Integer ENGINE_REGISTER = 10001;
	public final static Integer ENGINE_REGISTER_RESPONSE = -10001;

	public final static Integer DQ_TASK = 15;
	public final static Integer DQ_TASK_DONE = -15;

	public final static Integer NLP_TASK = 11;
	public final static Integer NLP_TASK_DONE = -11;

	public final static Integer MTS_TASK = 12;
	public final static Integer MTS_TASK_DONE = -12;
	
	/**
	 * TASK_CANCEL has no negated counterpart in this class.
	 */
	public final static Integer TASK_CANCEL = 19;
	public final static Integer TASK_DONE = -11;
	
	public final static Integer MTS_RT_TASK = 71;
	public final static Integer MTS_RT_TASK_DONE = -71;
	
	public final static Integer CPA_TASK = 73;
	public final static Integer CPA_TASK_DONE = -73;
	public final static Integer CPA_RT_TASK = 74;
	public final static Integer CPA_RT_TASK_DONE = -74;

	/**
	 * Terminal and query registration follow the same sign rule: 3 and -3, 4000 and -4000.
	 */
	public final static Integer TERMINAL_REGISTER = 3;
	public final static Integer TERMINAL_REGISTER_RESPONSE = -3;

	public final static Integer QUERY_REGISTER = 4000;
	public final static Integer QUERY_REGISTER_RESPONSE = -4000;

	public final static Integer COMMON_MESSAGE = 100;
	
	public final static Integer RT_CPA_RESULT = 3001;
	
	/**
	 * Token request and validation codes also pair with their negations.
	 */
	public final static Integer TOKEN_GET = 7001;
	public final static Integer TOKEN_GET_RESPONSE = -7001;
	public final static Integer TOKEN_VALIDATE = 7002;
	public final static Integer TOKEN_VALIDATE_RESPONSE = -7002;
	
	
	/*		PIPELINE 		*/
	public final static Integer PIPELINE_START = 5000;
	/**
	 * The pipeline codes sit in the 5000 range and have no negated response codes here.
	 */
	public final static Integer PIPELINE_QUERY = 5001;
	public final static Integer PIPELINE_CANCEL = 5002;
	public final static Integer PIPELINE_STATUS = 5005;

}
