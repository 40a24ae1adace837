// Stand-in for the Tencent ads SDK's AdError (com.qq.e.comm.util), which no registry serves.
package com.qq.e.comm.util;

/**
 * Why an ad was not shown.
 */
public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
