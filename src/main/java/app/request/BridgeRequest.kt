/*
 * Wraps one game call as a JSONObject, so each answer carries the parameters that were sent plus
 * whatever the handlers add. Invalid JSON throws JSONException at construction, and opt gives
 * JSONObject.NULL for an explicit JSON null.
 */
package app.request

import com.cocos.lib.JsbBridge
import org.json.JSONObject

/** One call from the game script: its API name and its parameters as a JSON object ("" counts as "{}"). */
class BridgeRequest(private val api: String, params: String) : JSONObject(params.ifEmpty { "{}" }) {
    fun getApi(): String = api

    /** The value under [key], or null when it is absent. */
    fun getValue(key: String): Any? = opt(key)

    fun setValue(key: String, value: Any?) {
        // org.json's put with a null value removes the key instead of storing null.
        put(key, value)
    }

    /** Answers the game with this request's JSON. */
    fun sendCallback() = JsbBridge.sendToScript(api, toString())
}
