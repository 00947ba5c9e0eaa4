/*
 * Adapts the HMS GameLoginHandler to the GameLogin held in the field: each onResult and onChange
 * call from HMS goes on unchanged to the same-named method of login.
 */
package com.game.sdk.hms.api.login;

import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.game.GameLoginHandler;

//游戏登录处理器
class GameLoginHandlerAdapter implements GameLoginHandler {
    //外部登录对象
    final GameLogin login;

    GameLoginHandlerAdapter(GameLogin login) {
        this.login = login;
    }

    @Override
    public void onResult(int retCode, GameUserData userData) {
        login.onResult(retCode, userData);
    }

    @Override
    public void onChange() {
        login.onChange();
    }
}
