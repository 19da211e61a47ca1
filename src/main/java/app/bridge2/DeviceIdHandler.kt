/*
 * Answers the game with DeviceIdProvider's id, added to the request's own parameters.
 */
package app.bridge2

import app.device.DeviceIdProvider
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings

/**
 * 返回设备标识。
 */
class DeviceIdHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        request.setValue(Strings.decode("", ""), DeviceIdProvider.getDeviceId())
        request.sendCallback()
    }
}
