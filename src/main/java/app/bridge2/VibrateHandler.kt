/*
 * Maps a level id from the game to a VibrationHelper strength. The first matching branch wins, and
 * an id that matches nothing returns without vibrating or answering.
 */
package app.bridge2

import app.device.VibrationHelper
import app.device.VibrationLevel
import app.handler.BridgeHandler
import org.json.JSONException
import app.request.BridgeRequest
import strings.Strings
import java.util.Locale

class VibrateHandler : BridgeHandler() {
    @Throws(JSONException::class)
    override fun handle(req: BridgeRequest) {
        // JSONObject.get throws JSONException when the level is absent, so a missing level never
        // reaches the match.
        var level = req.get(Strings.decode("", "")) as String?
        if (level == null) level = ""
        // Values that match none of the known ids are ignored
        VibrationHelper.vibrate(
            when (level) {
                // Only the table side is lowercased, so the id the game sends must already be
                // lowercase to match.
                Strings.decode("", "").lowercase(Locale.ROOT) -> VibrationLevel.LIGHT
                Strings.decode("", "").lowercase(Locale.ROOT) -> VibrationLevel.MEDIUM
                Strings.decode("", "").lowercase(Locale.ROOT) -> VibrationLevel.HEAVY
                else -> return
            }
        )
    }
}
