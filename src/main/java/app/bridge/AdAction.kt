/*
 * Turns action names sent by the game into ad-core steps and formats, ignoring case. For example,
 * "Rewarded" gives REWARDED, while null or "banner" gives null.
 */
package app.bridge

/** What the game asks of the ad core: lifecycle steps or one ad format. */
enum class AdAction {
    INITIALIZE, START, STOP, REWARDED, INTERSTITIAL, APP_OPEN;

    companion object {
        /** The action of that name, in any case; null when there is none. */
        fun from(name: String?): AdAction? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
