/*
 * The three vibration strengths that VibrateHandler can pass to VibrationHelper.
 */
package app.device

enum class VibrationLevel { LIGHT, MEDIUM, HEAVY }
