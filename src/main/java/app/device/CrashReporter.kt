/*
 * Sends errors to Firebase Crashlytics. Plain throwables are passed straight through, while script
 * errors arrive as text and are rebuilt into a CocosError whose stack trace is parsed from that
 * text before it is recorded and logged.
 */
package app.device

import strings.Strings
import android.util.Log

import cocos.game.wealth.util.CocosError

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {
    fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance()
            .recordException(throwable)
    }

    /**
     * Cocos 错误上传
     */
    fun recordCocosError(stackTrace: String?, content: String?, type: String?) {
        val crashlyticsInstance = FirebaseCrashlytics.getInstance()

        // A non-empty type is stored as a custom key and appended to the message; otherwise the
        // message is just the content, or empty when content is null.
        val exception: Throwable = if (type != null && type.isNotEmpty()) {
            crashlyticsInstance.setCustomKey(Strings.text("", ""), type)
            CocosError(
                content + " .Error thrown "
                        + type + " . "
            )
        } else {
            CocosError(content ?: "")
        }
        crashlyticsInstance.setCustomKey(Strings.text("", ""), content ?: "")

        val methodList: MutableList<StackTraceElement> = ArrayList()

        var list = stackTrace?.split(Strings.text("", ""))
        if (list == null)
            list = emptyList()
        for (trace in list) {
            // 解析
            val arrays =
                trace.split(Strings.text("", ""))
            // Fields are read as file, line, class, method, e.g. main.js, 12, Game, update gives
            // Game.update(main.js:12); a non-numeric line becomes 0.
            if (arrays.size < 4) continue  // 过滤掉错误的行
            // 提取类、文件、行号和方法
            val className = arrays[2]
            val fileName = arrays[0]
            val lineNumber = arrays[1].toIntOrNull() ?: 0
            val methodName = arrays[3]

            // 创建StackTraceElement并添加到列表中
            val element = StackTraceElement(className, methodName, fileName, lineNumber)
            methodList.add(element)
        }
        // 将解析后的栈跟踪设置给异常
        exception.stackTrace = methodList.toTypedArray()
        // 记录异常到Firebase
        crashlyticsInstance.recordException(exception)
        Log.e(Strings.text("", ""), "Cocos Exception " + exception.stackTrace, exception)
    }
}
