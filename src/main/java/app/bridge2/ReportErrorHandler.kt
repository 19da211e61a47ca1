/*
 * Passes three string parameters from the game to CrashReporter.recordCocosError and answers
 * nothing. Each key must be present, because JSONObject.get throws JSONException otherwise.
 */
package app.bridge2

import app.device.CrashReporter
import app.handler.BridgeHandler
import org.json.JSONException
import app.request.BridgeRequest
import strings.Strings

class ReportErrorHandler : BridgeHandler() {

    @Throws(JSONException::class)
    override fun handle(req: BridgeRequest) {
        CrashReporter.recordCocosError(
            req.get(Strings.decode("", "")) as String?,
            req.get(Strings.decode("", "")) as String?,
            req.get(Strings.decode("", "")) as String?,
        )
    }
}
