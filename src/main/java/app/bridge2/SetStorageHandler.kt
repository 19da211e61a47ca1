package app.bridge2

import app.callback.AnalyticsBridge
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings

class SetStorageHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        val key = request.getValue(Strings.decode("", ""))
        AnalyticsBridge.logProgramEvent(key!! as String, request.getValue(Strings.decode("", "")) as String?)
    }
}
