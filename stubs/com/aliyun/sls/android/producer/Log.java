// Stand-in for the Aliyun log service's log record: its named contents.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, Object> contents = new LinkedHashMap<>();

    public void putContent(String key, Object value) {
        contents.put(key, value);
    }

    Map<String, Object> getContents() {
        return contents;
    }
}
