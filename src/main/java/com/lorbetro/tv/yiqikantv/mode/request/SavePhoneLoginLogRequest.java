/*
 * Holds a login log entry's identifier, agent code, sign and ts. It has no annotations, so default
 * Gson naming would use these exact field names, onlyIdentificationm included.
 */
package com.lorbetro.tv.yiqikantv.mode.request;

public class SavePhoneLoginLogRequest {

    private String onlyIdentificationm;
    private String agentCode;
    private String sign;
    /**
     * A primitive long, so it is 0 until setTs runs.
     */
    private long ts;

    public String getAgentCode() {
        return agentCode;
    }

    public String getOnlyIdentificationm() {
        return onlyIdentificationm;
    }

    public String getSign() {
        return sign;
    }

    public long getTs() {
        return ts;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setOnlyIdentificationm(String onlyIdentificationm) {
        this.onlyIdentificationm = onlyIdentificationm;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
