package app.bridge2

import app.bridge.PushBridge
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings

/**
 * 返回广告状态。
 */
class GetAdStatusHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        request.setValue(Strings.decode("", ""), PushBridge.isEnabled())
        request.sendCallback()
    }

}
