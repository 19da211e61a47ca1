package app.bridge2

import app.device.VibrationHelper
import app.device.VibrationType
import handler.AbstractWealthMessageHandler
import org.json.JSONException
import request.BridgeRequest
import strings.Strings
import java.util.Locale

class LanguageHandler : AbstractWealthMessageHandler() {
    @Throws(JSONException::class)
    override fun handle(req: BridgeRequest) {
        var languageId = req.get(Strings.decode("", "")) as String?
        if (languageId == null) languageId = ""
        // Values that match none of the known ids are ignored
        VibrationHelper.vibrate(
            when (languageId) {
                Strings.decode("", "").lowercase(Locale.ROOT) -> VibrationType.LIGHT
                Strings.decode("", "").lowercase(Locale.ROOT) -> VibrationType.MEDIUM
                Strings.decode("", "").lowercase(Locale.ROOT) -> VibrationType.HEAVY
                else -> return
            }
        )
    }
}
