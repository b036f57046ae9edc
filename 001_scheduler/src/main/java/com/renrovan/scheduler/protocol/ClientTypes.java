/*
 * String constants naming client kinds: terminal, console, query, and the DQ, NLP, MTS and CPA
 * engines.
 */
package com.renrovan.scheduler.protocol;

public class ClientTypes {
	public static final String TERMINAL = "TERMINAL";
	public static final String CONSOLE = "CONSOLE";
	public static final String QUERY = "QUERY";
	public static final String ENGINE_DQ = "DQ";
	public static final String ENGINE_NLP = "NLP";
	public static final String ENGINE_MTS = "MTS";
	public static final String ENGINE_CPA = "CPA";
}
