/*
 * Maps each bridge API name to one long-lived handler instance. The map is empty until initialize
 * runs, so start-up must call it before any request arrives. getHandlers returns the live map
 * itself under a read-only type. Each handler is reused for every call of its API, so any state it
 * keeps, such as HideSplashHandler's tracker registration, lasts across calls. Names that are not
 * listed here have no handler.
 */
package handlers

import app.bridge2.AdAvailabilityHandler
import app.bridge2.AdDebugModeHandler
import app.bridge2.AdPlayHandler
import app.bridge2.CheckAdReadyHandler
import app.bridge2.ClipboardCopyHandler
import app.bridge2.ConfirmDialogHandler
import app.bridge2.DeviceIdHandler
import app.bridge2.GetAdStatusHandler
import app.bridge2.HideSplashHandler
import app.bridge2.LaunchActivityHandler
import app.bridge2.LocaleInfoHandler
import app.bridge2.LogEventHandler
import app.bridge2.LogProgramEventHandler
import app.bridge2.OpenUrlHandler
import app.bridge2.ReportErrorHandler
import app.bridge2.ScreenInsetsHandler
import app.bridge2.SdkInitHandler
import app.bridge2.ShowPopupHandler
import app.bridge2.VibrateHandler

/** The bridge's API names and the handler that runs each. */
class HandlerRegistry private constructor() {
    private val handlers = LinkedHashMap<String, ApiHandler>()

    /**
     * A second call replaces every handler with a new instance under the same names, and the
     * LinkedHashMap keeps the original order.
     */
    fun initialize() {
        handlers["copyToClipboard"] = ClipboardCopyHandler()
        handlers["vibrate"] = VibrateHandler()
        handlers["getLocaleInfo"] = LocaleInfoHandler()
        handlers["openUrl"] = OpenUrlHandler()
        handlers["getDeviceId"] = DeviceIdHandler()
        handlers["getScreenInsets"] = ScreenInsetsHandler()
        handlers["getAdStatus"] = GetAdStatusHandler()
        handlers["setAdDebugMode"] = AdDebugModeHandler()
        handlers["initSdk"] = SdkInitHandler()
        handlers["logEvent"] = LogEventHandler()
        handlers["logProgramEvent"] = LogProgramEventHandler()
        handlers["reportError"] = ReportErrorHandler()
        handlers["launchActivity"] = LaunchActivityHandler()
        handlers["showConfirmDialog"] = ConfirmDialogHandler()
        handlers["playAd"] = AdPlayHandler()
        handlers["checkAdReady"] = CheckAdReadyHandler()
        handlers["getAdAvailability"] = AdAvailabilityHandler()
        handlers["hideSplash"] = HideSplashHandler()
        handlers["showPopup"] = ShowPopupHandler()
    }

    fun getHandlers(): Map<String, ApiHandler> = handlers

    companion object {
        /**
         * Created eagerly when the class loads, so getInstance always returns this same registry.
         */
        private val instance = HandlerRegistry()

        fun getInstance() = instance
    }
}
