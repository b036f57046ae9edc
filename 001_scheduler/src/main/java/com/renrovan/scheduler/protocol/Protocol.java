/*
 * One message: an int deal code plus raw body bytes, the unit the codec frames on the wire.
 */
package com.renrovan.scheduler.protocol;

import org.apache.commons.lang3.StringUtils;

public class Protocol {
    int dealCode;
    byte[] body;

    public Protocol() {

    }

    /**
     * The Integer argument is unboxed, so a null code throws NullPointerException.
     */
    public Protocol(Integer dealCode, byte[] body) {
        super();
        this.dealCode = dealCode;
        this.body = body;
    }

    public int getDealCode() {
        return dealCode;
    }

    public void setDealCode(int dealCode) {
        this.dealCode = dealCode;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // StringUtils.join treats a null element as empty, so a null body prints as BODY=[].
        return StringUtils.join(new String[] { "PROTOCOL:{CODE=",
                String.valueOf(this.dealCode), ",BODY=[",
                joinBody(","), "]}" });
    }

    /**
     * Body bytes are printed as signed decimals; for example {1, -2} becomes "1,-2".
     */
    private String joinBody(String separator) {
        if (body != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < body.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(body[i]);
            }
            return sb.toString();
        }
        return null;
    }
}
