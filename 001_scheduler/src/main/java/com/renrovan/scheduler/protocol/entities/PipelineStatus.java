/*
 * Progress report for a pipeline run, sent under the PIPELINE_STATUS deal code. It holds a status
 * string, a free-text message and a serial number. It also keeps a total/done task counter pair
 * for each of the DQ, NLP, MTS and CPA engines. isDone and isError take their answers from the
 * status string alone.
 */
package com.renrovan.scheduler.protocol.entities;

import com.renrovan.scheduler.protocol.DealCodes;
import com.renrovan.scheduler.protocol.impl.TransportObject;

public class PipelineStatus implements TransportObject {
	
	/**
	 * Known status values; status is a plain String, so setStatus accepts any value, not only
	 * these.
	 */
	public static final String READY = "READY";
	public static final String CREATING_TASK_DQ = "CREATING_TASK_DQ";
	public static final String CREATING_TASK_NLP = "CREATING_TASK_NLP";
	public static final String CREATING_TASK_MTS = "CREATING_TASK_MTS";
	public static final String CREATING_TASK_CPA = "CREATING_TASK_CPA";
	public static final String EXECUTING_DQ = "EXECUTING_DQ";
	public static final String EXECUTING_NLP = "EXECUTING_NLP";
	public static final String EXECUTING_MTS = "EXECUTING_MTS";
	public static final String EXECUTING_CPA = "EXECUTING_CPA";
	public static final String EXECUTING_PROCEDURE = "EXECUTING_PROCEDURE";
	public static final String DONE = "DONE";
	public static final String ERROR = "ERROR";
	
	/**
	 * Null until set, and while null both isDone and isError return false.
	 */
	private String status;
	private String message;
	private String serialNumber;
	
	
	/**
	 * Each counter is an independent int defaulting to 0; nothing here checks that a done count
	 * stays at or below its total.
	 */
	private int dqTaskTotal;
	private int dqTaskDone;
	private int nlpTaskTotal;
	private int nlpTaskDone;
	private int mtsTaskTotal;
	private int mtsTaskDone;
	private int cpaTaskTotal;
	private int cpaTaskDone;
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
	 * Exact, case-sensitive match: a status of "DONE" gives true, while "done" or null gives
	 * false.
	 */
	public boolean isDone() {
		return status != null && DONE.equals(status);
	}

	/**
	 * Same rule as isDone, matched against ERROR; no status value can make both return true at
	 * once.
	 */
	public boolean isError() {
		return status != null && ERROR.equals(status);
	}

	// Derived from status; the setter does nothing.
	public void setDone(boolean done) {
	}

	// Derived from status; the setter does nothing.
	public void setError(boolean error) {
	}

	public int getDqTaskTotal() {
		return dqTaskTotal;
	}

	public void setDqTaskTotal(int dqTaskTotal) {
		this.dqTaskTotal = dqTaskTotal;
	}

	public int getDqTaskDone() {
		return dqTaskDone;
	}

	public void setDqTaskDone(int dqTaskDone) {
		this.dqTaskDone = dqTaskDone;
	}

	public int getNlpTaskTotal() {
		return nlpTaskTotal;
	}

	public void setNlpTaskTotal(int nlpTaskTotal) {
		this.nlpTaskTotal = nlpTaskTotal;
	}

	public int getNlpTaskDone() {
		return nlpTaskDone;
	}

	public void setNlpTaskDone(int nlpTaskDone) {
		this.nlpTaskDone = nlpTaskDone;
	}

	public int getMtsTaskTotal() {
		return mtsTaskTotal;
	}

	public void setMtsTaskTotal(int mtsTaskTotal) {
		this.mtsTaskTotal = mtsTaskTotal;
	}

	public int getMtsTaskDone() {
		return mtsTaskDone;
	}

	public void setMtsTaskDone(int mtsTaskDone) {
		this.mtsTaskDone = mtsTaskDone;
	}

	public int getCpaTaskTotal() {
		return cpaTaskTotal;
	}

	public void setCpaTaskTotal(int cpaTaskTotal) {
		this.cpaTaskTotal = cpaTaskTotal;
	}

	public int getCpaTaskDone() {
		return cpaTaskDone;
	}

	public void setCpaTaskDone(int cpaTaskDone) {
		this.cpaTaskDone = cpaTaskDone;
	}

	@Override
	public Integer dealCode() {
		return DealCodes.PIPELINE_STATUS;
	}

}
