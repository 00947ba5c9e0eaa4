/*
 * Receives an HMS Integer result and hands it straight to login.onConnect, the only call it makes.
 */
package com.game.sdk.hms.api.login;

import com.huawei.hms.support.api.client.ResultCallback;

class GameLoginTracker implements ResultCallback<Integer> {
    //外部登录对象
    final GameLogin login;

    GameLoginTracker(GameLogin login) {
        this.login = login;
    }

    @Override
    public void onResult(Integer result) {
        login.onConnect(result);
    }
}
