package app.bridge2

import app.device.CrashReporter
import handler.AbstractWealthMessageHandler
import org.json.JSONException
import request.BridgeRequest
import strings.Strings

class TrackEventHandler2 : AbstractWealthMessageHandler() {

    @Throws(JSONException::class)
    override fun handle(req: BridgeRequest) {
        CrashReporter.recordCocosError(
            req.get(Strings.decode("", "")) as String?,
            req.get(Strings.decode("", "")) as String?,
            req.get(Strings.decode("", "")) as String?,
        )
    }
}
