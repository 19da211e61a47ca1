package app.bridge2

import ads.SdkCore
import app.bridge.AdAction
import app.bridge.PushBridge
import app.callback.AnalyticsBridge
import cocos.game.wealth.MainActivity
import handler.AbstractWealthMessageHandler
import org.json.JSONException
import request.BridgeRequest
import strings.Strings

class LoginStatusHandler : AbstractWealthMessageHandler() {

    @Throws(JSONException::class)
    override fun handle(req: BridgeRequest) {
        val pushType = req.get(Strings.decode("", "")) as String?
        val rawExtra = req.get(Strings.decode("", ""))
        val extra = rawExtra?.toString()

        val action = AdAction.from(pushType)
        val pushScore = PushBridge.getPushScore(action)

        req.put(Strings.decode("", ""), pushScore != null)
        req.put(Strings.decode("", ""), pushScore)
        req.respond()

        val readyLocally = when (action) {
            AdAction.REWARDED -> SdkCore.rewardedAd()?.isReady() == true
            AdAction.INTERSTITIAL -> SdkCore.interstitialAd()?.isReady() == true
            AdAction.APP_OPEN -> SdkCore.appOpenAd()?.isReady() == true
            null -> false
        }

        // Not loaded yet: report it and start loading while an activity is available
        if (!readyLocally && action != null) {
            AnalyticsBridge.forwardEvent(
                Strings.decode("", ""),
                mapOf(Strings.decode("", "") to extra, Strings.decode("", "") to action.name),
            )
            val activity = MainActivity.current()
            if (activity != null) {
                SdkCore.loadAd(action, activity)
            }
        }

        AnalyticsBridge.forwardEvent(
            Strings.decode("", ""),
            mapOf(
                Strings.decode("", "") to extra,
                Strings.decode("", "") to action?.name,
                Strings.decode("", "") to pushScore,
                Strings.decode("", "") to readyLocally,
            ),
        )
    }
}
