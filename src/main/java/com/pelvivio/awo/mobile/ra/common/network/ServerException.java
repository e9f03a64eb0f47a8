/*
 * Checked exception carrying a numeric code from the server, with an optional detail message.
 */
package com.pelvivio.awo.mobile.ra.common.network;

/**
 * 服务端返回异常
 */
public class ServerException extends Exception{
    private int mCode;

    public ServerException(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public ServerException(int code, String detail) {
        super(detail);
        mCode = code;
    }
}
