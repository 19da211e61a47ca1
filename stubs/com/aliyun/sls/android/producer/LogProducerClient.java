// Stand-in for the Aliyun log service's producer: no upload is made from here. addLog appends the log
// as one JSON line to the persistent file, then tells the callback the result.
package com.aliyun.sls.android.producer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    /**
     * The Aliyun producer queues the log and calls back after sending it; this stub writes the
     * line at once and calls back before returning, with no request id.
     */
    public LogProducerResult addLog(Log log) {
        String line = "";
        LogProducerResult result;
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Object> content : log.getContents().entrySet()) {
                json.put(content.getKey(), content.getValue());
            }
            line = json.toString();
            result = append(line);
        } catch (JSONException e) {
            result = LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID;
        }
        if (callback != null) callback.onCall(result.ordinal(), null, null, line.length(), line.length());
        return result;
    }

    private LogProducerResult append(String line) {
        String path = config.getPersistentFile();
        if (path == null) return LogProducerResult.LOG_PRODUCER_PERSISTENT_ERROR;
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line + "\n");
            return LogProducerResult.LOG_PRODUCER_OK;
        } catch (IOException e) {
            return LogProducerResult.LOG_PRODUCER_WRITE_ERROR;
        }
    }

    public void destroyLogProducer() {
    }
}
