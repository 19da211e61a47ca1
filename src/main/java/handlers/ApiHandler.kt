/*
 * The single entry point that each bridge API handler implements, called once per request.
 */
package handlers

import app.request.BridgeRequest

/** Runs one bridge API. */
interface ApiHandler {
    fun handle(request: BridgeRequest)
}
