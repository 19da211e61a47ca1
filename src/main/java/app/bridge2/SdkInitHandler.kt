/*
 * Stores the request as the dispatcher's pending one and starts the analytics services; no reply
 * is sent here.
 */
package app.bridge2

import app.callback.AnalyticsBridge
import app.handler.BridgeHandler
import app.request.BridgeRequest
import cocos.game.wealth.AndroidClient

class SdkInitHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        val dispatcher = AndroidClient.getDispatcher()
        dispatcher.setPendingRequest(request)
        AnalyticsBridge.initServices()
    }
}
