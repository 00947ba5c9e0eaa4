package com.game.sdk.hms.api.login;

import android.util.Log;

import com.c.a.a.a.login.result.GameUserResultCallback;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.game.HuaweiGame;

/**
 * One game login: connects the HMS client, then logs in to HMS games and hands the result and
 * any change of player on to the caller's handler.
 */
public class GameLogin {
    private final HuaweiApiClient client;
    private final GameUserResultCallback handler;
    private final int forceLogin;

    public GameLogin(HuaweiApiClient client, GameUserResultCallback handler, int forceLogin) {
        this.client = client;
        this.handler = handler;
        this.forceLogin = forceLogin;
    }

    public void login() {
        client.connect(new GameLoginTracker(this));
    }

    void onConnect(int result) {
        if (result != 0) {
            handler.onResult(result, null);
            return;
        }
        HuaweiGame.login(client, forceLogin, new GameLoginHandlerAdapter(this));
    }

    void onResult(int retCode, GameUserData userData) {
        Log.d("HMSAgent", "game login " + retCode);
        handler.onResult(retCode, userData);
    }

    void onChange() {
        handler.onChange();
    }
}
