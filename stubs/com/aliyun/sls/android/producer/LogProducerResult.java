// Stand-in for the Aliyun log service's result codes (the code is the ordinal).
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_WRITE_ERROR,
    LOG_PRODUCER_PERSISTENT_ERROR,
    LOG_PRODUCER_PARAMETERS_INVALID,
    LOG_PRODUCER_SEND_UNAUTHORIZED;

    public static LogProducerResult fromInt(int code) {
        return values()[code];
    }
}
