/*
 * Holds common response fields; isSuccess is true only when code equals 1, whatever status or
 * error hold.
 */
package com.talvonix.product.memberCenter.beans;

public class ResultBean {

    public int code;//1:成功

    public String msg;//说明

    public Object error;//异常信息

    public int status;

    public long timestamp;//时间戳

    public String path;//请求路径


    public boolean isSuccess() {
        if (1 == code) {
            return true;
        }
        return false;
    }


}
