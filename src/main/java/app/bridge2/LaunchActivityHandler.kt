/*
 * Starts IntentLauncher's activity and sends no answer back to the game.
 */
package app.bridge2

import app.device.IntentLauncher
import app.handler.BridgeHandler
import app.request.BridgeRequest

class LaunchActivityHandler : BridgeHandler() {
    override fun handle(request: BridgeRequest) {
        IntentLauncher.launchActivity()
    }
}
