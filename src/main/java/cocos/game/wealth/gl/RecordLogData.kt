package cocos.game.wealth.gl

/** Which start-up events of the game have been logged. */
class RecordLogData(
    var gameStart: Boolean = false,
    var gameInitStart: Boolean = false,
    var gameInitFinish: Boolean = false,
)
