/*
 * Replies at once with AdBridge's enabled flag under a decoded key, without waiting on other code.
 */
package app.bridge2

import app.bridge.AdBridge
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings

/**
 * 返回广告状态。
 */
class GetAdStatusHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        request.setValue(Strings.decode("", ""), AdBridge.isEnabled())
        request.sendCallback()
    }

}
