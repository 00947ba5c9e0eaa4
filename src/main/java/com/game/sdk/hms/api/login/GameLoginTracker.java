package com.game.sdk.hms.api.login;

import com.huawei.hms.support.api.client.ResultCallback;

class GameLoginTracker implements ResultCallback<Integer> {
    //外部登录对象
    final GameLogin outer;

    /**
     * Stores the given login object as is; null is not rejected here.
     */
    GameLoginTracker(GameLogin login) {
        this.outer = login;
    }

    @Override
    public void onResult(Integer result) {
        outer.onConnect(result);
    }
}
