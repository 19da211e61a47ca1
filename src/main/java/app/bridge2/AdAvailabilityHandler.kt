/*
 * Answers the game at once with the revenue of the loaded ad for the requested format, then asks
 * that format's ad object whether it is ready. When it is not ready, it logs an analytics event
 * and starts a load if a MainActivity is current. A summary event with the extra value, the
 * format, the revenue and the readiness is always logged last, even for an unknown format.
 */
package app.bridge2

import app.sdk.SdkCore
import app.bridge.AdAction
import app.bridge.AdBridge
import app.callback.AnalyticsBridge
import cocos.game.wealth.MainActivity
import app.handler.BridgeHandler
import org.json.JSONException
import app.request.BridgeRequest
import strings.Strings

class AdAvailabilityHandler : BridgeHandler() {

    @Throws(JSONException::class)
    override fun handle(req: BridgeRequest) {
        // JSONObject.get throws JSONException when a key is absent, so both parameters are
        // required and nothing is answered without them.
        val adType = req.get(Strings.decode("", "")) as String?
        val extra = req.get(Strings.decode("", ""))?.toString()

        val action = AdAction.from(adType)
        val adScore = AdBridge.getAdScore(action)

        req.put(Strings.decode("", ""), adScore != null)
        req.put(Strings.decode("", ""), adScore)
        // The answer goes out before any load so the game never waits on it. The readiness below
        // comes from the ad objects, not from the loaded-ad map behind the score.
        req.sendCallback()

        val readyLocally = when (action) {
            AdAction.REWARDED -> SdkCore.instance.rewardedAd()?.isReady() == true
            AdAction.INTERSTITIAL -> SdkCore.instance.interstitialAd()?.isReady() == true
            AdAction.APP_OPEN -> SdkCore.instance.appOpenAd()?.isReady() == true
            else -> false
        }

        // Not loaded yet: report it and start loading while an activity is available
        if (!readyLocally && action != null) {
            AnalyticsBridge.forwardEvent(
                Strings.decode("", ""),
                mapOf(Strings.decode("", "") to extra, Strings.decode("", "") to action.name),
            )
            val activity = MainActivity.current()
            // Without a current activity the miss is only logged and no load starts.
            if (activity != null) {
                SdkCore.instance.loadAd(action, activity)
            }
        }

        AnalyticsBridge.forwardEvent(
            Strings.decode("", ""),
            mapOf(
                Strings.decode("", "") to extra,
                Strings.decode("", "") to action?.name,
                Strings.decode("", "") to adScore,
                Strings.decode("", "") to readyLocally,
            ),
        )
    }
}
