package app.bridge2

import app.device.DeviceIdProvider
import handler.AbstractWealthMessageHandler
import request.BridgeRequest
import strings.Strings

class SettingsHandler : AbstractWealthMessageHandler() {
    override fun handle(req: BridgeRequest) {
        req.put(Strings.decode("", ""), DeviceIdProvider.getLayoutDimensionB())
        req.put(Strings.decode("", ""), DeviceIdProvider.getLayoutDimensionA())
        req.put(Strings.decode("", ""), 1.0)
        req.respond()
    }
}
