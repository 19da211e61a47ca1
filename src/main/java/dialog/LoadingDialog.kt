/*
 * A plain dialog whose only content is an indeterminate ProgressBar, built in its initializer.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A dialog that shows a spinner while the game loads. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
    }
}
