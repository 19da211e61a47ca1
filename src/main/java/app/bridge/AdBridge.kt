/*
 * Hands each ad call on to the shared SdkCore.instance. setup must run before initialize so that
 * the core holds an application. getAdScore with a null action gives null without reaching the
 * core.
 */
package app.bridge

import android.app.Application
import app.sdk.SdkCore

object AdBridge {
    fun initialize() = SdkCore.instance.initialize()

    fun setup(application: Application) = SdkCore.instance.attach(application)

    fun start() {
        SdkCore.instance.start()
    }

    fun getAdScore(action: AdAction?) = action?.let { SdkCore.instance.getAdScore(it) }

    fun setDebugMode(debugMode: Boolean) = SdkCore.instance.setDebugMode(debugMode)

    fun stop() = SdkCore.instance.stop()

    fun isEnabled(): Boolean = SdkCore.instance.isEnabled()
}
