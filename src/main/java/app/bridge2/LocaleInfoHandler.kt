/*
 * Replies at once with the country and language of AppUtils.locale plus a fixed decoded value,
 * each under its own decoded key.
 */
package app.bridge2

import app.device.AppUtils
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings

class LocaleInfoHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        val locale = AppUtils.locale
        request.setValue(Strings.decode("", ""), locale.country)
        request.setValue(Strings.decode("", ""), locale.language)
        request.setValue(Strings.decode("", ""), Strings.decode("", ""))
        request.sendCallback()
    }
}
