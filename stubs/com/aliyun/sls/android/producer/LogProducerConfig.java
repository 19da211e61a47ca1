// Stand-in for the Aliyun log service's producer settings (the service itself is not reached from here).
// Only the persistent file matters to the stand-in; the endpoint, credentials and limits are taken and left unused.
package com.aliyun.sls.android.producer;

import android.content.Context;

public class LogProducerConfig {
    private int persistent;
    private String persistentFilePath;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore) {
    }

    public void setPersistent(int persistent) {
        this.persistent = persistent;
    }

    public void setPersistentFilePath(String path) {
        persistentFilePath = path;
    }

    /** The file that logs are kept in, or null when they are not kept. */
    String getPersistentFile() {
        return persistent == 1 ? persistentFilePath : null;
    }

    /**
     * Topic, tags and drop flags are ignored too, while the Aliyun config attaches topic and tags
     * to the logs it sends.
     */
    public void setTopic(String topic) {
    }

    public void addTag(String key, String value) {
    }

    public void setDropDelayLog(int drop) {
    }

    public void setDropUnauthorizedLog(int drop) {
    }

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
    }

    public void setAccessKeyId(String accessKeyId) {
    }

    public void setAccessKeySecret(String accessKeySecret) {
    }

    public void setPersistentMaxFileCount(int count) {
    }

    public void setPersistentMaxFileSize(int size) {
    }

    public void setPersistentMaxLogCount(int count) {
    }
}
