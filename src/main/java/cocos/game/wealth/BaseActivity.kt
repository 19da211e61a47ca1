/*
 * Registers every game activity with the engine's SDKWrapper during onCreate.
 */
package cocos.game.wealth

import android.app.Activity
import android.os.Bundle
import com.cocos.service.SDKWrapper

/** The game's activity base: it registers itself with the engine's SDKWrapper, as the engine's activity does. */
open class BaseActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes after super.onCreate, so the activity is already set up.
        SDKWrapper.shared().init(this)
    }
}
