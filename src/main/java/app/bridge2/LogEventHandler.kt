/*
 * Logs a game event by name, with an optional second string, through
 * AnalyticsBridge.logCocosEvent; no answer is sent.
 */
package app.bridge2

import app.callback.AnalyticsBridge
import app.handler.BridgeHandler
import app.request.BridgeRequest
import strings.Strings

class LogEventHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        val eventName = request.getValue(Strings.decode("", ""))
        // An absent name throws NullPointerException at the !! operator.
        AnalyticsBridge.logCocosEvent(eventName!! as String, request.getValue(Strings.decode("", "")) as String?)
    }
}
