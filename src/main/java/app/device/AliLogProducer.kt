/*
 * Wraps an Aliyun SLS LogProducerClient. init builds a LogProducerConfig, applies the topic, tag,
 * credentials and on-disk persistence, then creates the client with a callback that sends every
 * result to onSendResult. sendLog packs a map into one JSON content field and queues it, or drops
 * it while the client is null. When the callback reports a persistence or write failure, restart
 * tears the client down and rebuilds it; invalid-parameter and unauthorized results instead
 * reapply credentials on the live config. producerConfig is shared by all config helpers, so init
 * must assign it before they run.
 */
package app.device

import android.content.Context
import android.util.Log
import com.aliyun.sls.android.producer.LogProducerCallback
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import org.json.JSONObject
import strings.Strings as StringDecoder
import java.io.File

/**
 * Aliyun SLS log producer wrapper.
 * Handles log sending via the Aliyun cloud logging service.
 */
class AliLogProducer {

    private val tag = StringDecoder.decode("", "")
    private lateinit var producerConfig: LogProducerConfig
    /**
     * Null until init succeeds, and again during a restart; sendLog treats null as not ready.
     */
    private var producerClient: LogProducerClient? = null

    /**
     * Send a log entry to Aliyun SLS.
     */
    fun sendLog(logDict: MutableMap<String, Any?>) {
        // Logs are dropped, not buffered, when init has not run or has failed, so callers must
        // call init first.
        if (producerClient == null) {
            Log.w(tag, StringDecoder.decode("", ""))
            return
        }

        val slsLog = com.aliyun.sls.android.producer.Log()
        val contentJson = JSONObject()
        // Null values are skipped so they never reach the JSON; for example {a=1, b=null} becomes
        // {"a":1}.
        logDict.forEach { (key, value) ->
            if (value != null) {
                contentJson.put(key, value)
            }
        }

        // The whole map is stored as one JSON value under a single content key rather than as
        // separate fields.
        slsLog.putContent(StringDecoder.decode("", ""), contentJson)
        producerClient?.addLog(slsLog)
    }

    /**
     * Initialize the Aliyun SLS log producer.
     */
    fun init(context: Context, debugMode: Boolean = false) {
        try {
            // The lateinit config is assigned first because clearCredentials and
            // configurePersistence read it; debugMode selects a different decoded value for the
            // last argument.
            producerConfig = LogProducerConfig(
                context,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode(if (debugMode) "" else "", if (debugMode) "" else "")
            )
            producerConfig.setTopic(StringDecoder.decode("", ""))
            producerConfig.addTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            producerConfig.setDropDelayLog(0)
            producerConfig.setDropUnauthorizedLog(0)

            // Credentials and persistence must be set before the client is built below, since the
            // client is created from this config.
            clearCredentials()
            configurePersistence(context, debugMode)

            // The lambda captures context and debugMode, so a later restart rebuilds with the same
            // settings.
            val resultCallback = LogProducerCallback { errorCode, info, originData, rawBuffer, callbackTag ->
                onSendResult(context, debugMode, errorCode, info, originData, rawBuffer, callbackTag)
            }

            producerClient = LogProducerClient(producerConfig, resultCallback)
        } catch (e: Throwable) {
            e.printStackTrace()
            CrashReporter.recordException(e)
        }
    }

    private fun configurePersistence(context: Context, debugMode: Boolean) {
        producerConfig.setPersistent(1)
        // Debug and release append different decoded suffixes, so each keeps its own spool path
        // under the app's files directory.
        val path = context.filesDir.path + File.separator + "log_data" +
                StringDecoder.decode(if (debugMode) "" else "", if (debugMode) "" else "")
        producerConfig.setPersistentFilePath(path)

        // Limits: up to 10 files of 5 MiB each (1024*1024*5 = 5,242,880 bytes) and 65,536
        // (1024*64) logs.
        producerConfig.setPersistentMaxFileCount(10)
        producerConfig.setPersistentMaxFileSize(1024 * 1024 * 5)
        producerConfig.setPersistentMaxLogCount(1024 * 64)
    }

    private fun clearCredentials() {
        // A null token always takes the plain key and secret branch of setCredentials;
        // onSendResult calls this again after unauthorized or invalid-parameter results.
        setCredentials(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null)
    }

    private fun setCredentials(key: String, secret: String, stsToken: String?) {
        // A non-null, non-empty token resets key, secret and token together; otherwise only the
        // key id and secret are set.
        if (stsToken != null && "" != stsToken) {
            producerConfig.resetSecurityToken(key, secret, stsToken)
        } else {
            producerConfig.setAccessKeyId(key)
            producerConfig.setAccessKeySecret(secret)
        }
    }

    /**
     * Synchronized so that two failure callbacks cannot destroy and recreate the client at the
     * same time on this instance.
     */
    @Synchronized
    private fun restart(context: Context, debugMode: Boolean) {
        try {
            // Once the reference is cleared, sendLog drops logs until init assigns a new client.
            producerClient?.destroyLogProducer()
            producerClient = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Runs even when destroy throws, so a new client is always attempted; the new callback
            // captures the application context passed here.
            init(context.applicationContext, debugMode)
        }
    }

    private fun onSendResult(
        context: Context,
        debugMode: Boolean,
        errorCode: Int,
        info: String?,
        originData: String?,
        rawBuffer: Int,
        callbackTag: Int
    ) {
        // fromInt maps the SDK's numeric code to its enum; originData is what gets logged as the
        // error text.
        val result = LogProducerResult.fromInt(errorCode)
        Log.i(tag, "AliLog result = $result, error = $originData")

        // Disk errors rebuild the whole client, while auth and parameter errors only reapply
        // credentials on the existing config; every other result, including success, is ignored.
        when (result) {
            LogProducerResult.LOG_PRODUCER_PERSISTENT_ERROR,
            LogProducerResult.LOG_PRODUCER_WRITE_ERROR -> restart(context, debugMode)
            LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID,
            LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED -> clearCredentials()
            else -> {}
        }
    }
}
