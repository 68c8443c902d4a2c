/*
 * Plain holder for nine values with getters and setters and no Parcel support: two ints, code and
 * success, and seven strings. Nothing here checks or derives a value, and each setter stores its
 * argument as given. toString builds a single-line summary of eight of the fields.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

public class RemoteMovie {

    /**
     * Both ints default to 0 until a setter runs.
     */
    private int code;
    private int success;
    private String type;
    private String jx;
    private String url;
    private String metareferer;
    /**
     * The setters for From and From_Url assign to these fields without this, which works only
     * because their parameters use lowercase names that do not shadow them.
     */
    private String From;
    private String msg;
    private String From_Url;

    public int getCode() {
        return code;
    }

    public String getFrom() {
        return From;
    }

    public String getFrom_Url() {
        return From_Url;
    }

    public String getJx() {
        return jx;
    }

    public String getMetareferer() {
        return metareferer;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFrom(String from) {
        From = from;
    }

    public void setFrom_Url(String from_Url) {
        From_Url = from_Url;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public void setMetareferer(String metareferer) {
        this.metareferer = metareferer;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "RemoteMovie{" +
                "code=" + code +
                ", success=" + success +
                ", type='" + type + '\'' +
                ", jx='" + jx + '\'' +
                ", url='" + url + '\'' +
                ", metareferer='" + metareferer + '\'' +
                ", From='" + From + '\'' +
                ", From_Url='" + From_Url + '\'' +
                '}';
    }
}
