package handlers

import app.bridge2.AdPlayHandler
import app.bridge2.CheckAdReadyHandler
import app.bridge2.ClipboardCopyHandler
import app.bridge2.ConfirmDialogHandler
import app.bridge2.GetAdStatusHandler
import app.bridge2.LanguageHandler
import app.bridge2.LocaleInfoHandler
import app.bridge2.LogHandler
import app.bridge2.LoginStatusHandler
import app.bridge2.MainActivityAdBridge
import app.bridge2.MainActivityVideoBridge
import app.bridge2.MainThreadBoolHandler
import app.bridge2.SdkInitHandler
import app.bridge2.SetStorageHandler
import app.bridge2.SetStringHandler
import app.bridge2.SettingsHandler
import app.bridge2.SuccessResponseHandler
import app.bridge2.TrackEventHandler
import app.bridge2.TrackEventHandler2

/** The bridge's API names and the handler that runs each. */
class HandlerRegistry private constructor() {
    private val handlers = LinkedHashMap<String, ApiHandler>()

    fun initialize() {
        handlers["copyToClipboard"] = ClipboardCopyHandler()
        handlers["vibrate"] = LanguageHandler()
        handlers["getLocaleInfo"] = LocaleInfoHandler()
        handlers["openUrl"] = LogHandler()
        handlers["getDeviceId"] = SuccessResponseHandler()
        handlers["getScreenInsets"] = SettingsHandler()
        handlers["getAdStatus"] = GetAdStatusHandler()
        handlers["setAdDebugMode"] = MainThreadBoolHandler()
        handlers["initSdk"] = SdkInitHandler()
        handlers["logEvent"] = SetStringHandler()
        handlers["logProgramEvent"] = SetStorageHandler()
        handlers["reportError"] = TrackEventHandler2()
        handlers["launchActivity"] = TrackEventHandler()
        handlers["showConfirmDialog"] = ConfirmDialogHandler()
        handlers["playAd"] = AdPlayHandler()
        handlers["checkAdReady"] = CheckAdReadyHandler()
        handlers["getAdAvailability"] = LoginStatusHandler()
        handlers["hideSplash"] = MainActivityAdBridge()
        handlers["showPopup"] = MainActivityVideoBridge()
    }

    fun getHandlers(): Map<String, ApiHandler> = handlers

    companion object {
        private val instance = HandlerRegistry()

        fun getInstance() = instance
    }
}
