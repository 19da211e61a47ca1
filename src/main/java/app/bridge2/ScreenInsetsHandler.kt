/*
 * Answers the game with DeviceIdProvider's two layout dimensions, B put first and then A, plus a
 * fixed 1.0, all added to the request's own parameters.
 */
package app.bridge2

import app.device.DeviceIdProvider
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings

class ScreenInsetsHandler : BridgeHandler() {
    override fun handle(req: BridgeRequest) {
        req.put(Strings.decode("", ""), DeviceIdProvider.getLayoutDimensionB())
        req.put(Strings.decode("", ""), DeviceIdProvider.getLayoutDimensionA())
        req.put(Strings.decode("", ""), 1.0)
        req.sendCallback()
    }
}
