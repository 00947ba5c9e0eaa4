package com.game.sdk.hms.api.login;

class GameLoginTracker {
    //外部登录对象
    final GameLogin outer;

    /**
     * Stores the given login object as is; null is not rejected here.
     */
    GameLoginTracker(GameLogin login) {
        this.outer = login;
    }
}
