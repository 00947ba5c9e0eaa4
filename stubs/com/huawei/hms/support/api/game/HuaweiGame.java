// Stand-in for HMS's game sign-in (Huawei's sign-in service is not rebuilt): login signs a player
// in, later on the main thread; a change of player, which a test may signal, goes to the handler.
package com.huawei.hms.support.api.game;

import android.util.Log;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.entity.game.GameUserData;

import java.util.UUID;

public class HuaweiGame {
    private static GameLoginHandler handler;

    public static void login(HuaweiApiClient client, int forceLogin, final GameLoginHandler loginHandler) {
        Log.d(HuaweiApiClient.TAG, "login forceLogin " + forceLogin);
        handler = loginHandler;
        HuaweiApiClient.MAIN.post(new Runnable() {
            @Override
            public void run() {
                loginHandler.onResult(0, new GameUserData(UUID.randomUUID().toString()));
            }
        });
    }

    /** The player on the device changed. */
    public static void changePlayer() {
        HuaweiApiClient.MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.onChange();
            }
        });
    }
}
