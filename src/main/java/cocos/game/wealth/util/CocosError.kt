/*
 * Plain message-only exception; @Keep stops code shrinking from removing or renaming it.
 */
package cocos.game.wealth.util

import androidx.annotation.Keep

@Keep
class CocosError(message: String) : Exception(message)
