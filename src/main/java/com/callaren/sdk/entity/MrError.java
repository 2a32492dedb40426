/*
 * Carries an error code and message for reporting API failures, as plain fields with getters,
 * setters and a readable toString.
 */
package com.callaren.sdk.entity;

/**
 * 用于API获取错误类型
 */
public class MrError {
    private int mErrCode; // 错误码
    private String mErrMsg; // 错误信息

    public MrError() {}

    public MrError(int errCode, String errMsg) {
        mErrCode = errCode;
        mErrMsg = errMsg;
    }

    public void setCode(int errCode) {
        mErrCode = errCode;
    }

    public void setMsg(String errMsg) {
        mErrMsg = errMsg;
    }

    public int getCode() {
        return mErrCode;
    }

    public String getMsg() {
        return mErrMsg;
    }

    @Override
    public String toString() {
        // Example: code 404 with message "not found" prints MrError[code : 404, msg : not found].
        return "MrError[code : " + mErrCode + ", msg : " + mErrMsg + "]";
    }
}
