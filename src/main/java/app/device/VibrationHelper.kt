package app.device

import android.os.VibrationEffect
import android.os.Vibrator
import cocos.game.wealth.WealthApplication
import strings.Strings as StringDecoder

/**
 * Helper for triggering device vibration at different intensity levels.
 */
object VibrationHelper {

    /**
     * Vibrate the device for 200ms at the specified intensity.
     */
    fun vibrate(intensity: VibrationLevel) {
        val vibrator = WealthApplication.instance.getSystemService(Vibrator::class.java) as Vibrator

        val lightEffect = VibrationEffect.createOneShot(200, 50)
        val mediumEffect = VibrationEffect.createOneShot(200, 127)
        val heavyEffect = VibrationEffect.createOneShot(200, VibrationEffect.MAX_AMPLITUDE)

        val effect = when (intensity) {
            VibrationLevel.LIGHT -> lightEffect
            VibrationLevel.MEDIUM -> mediumEffect
            VibrationLevel.HEAVY -> heavyEffect
        }

        vibrator.vibrate(effect)
    }
}
