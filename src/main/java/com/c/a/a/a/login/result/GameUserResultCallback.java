package com.c.a.a.a.login.result;

import com.c.a.a.a.a.callback.GenericResultCallback;
import com.huawei.hms.support.api.entity.game.GameUserData;

/**
 * Fixes R to GameUserData, so onResult receives the HMS game user entity; onChange tells of a
 * change of player.
 */
public interface GameUserResultCallback extends GenericResultCallback<GameUserData> {
    void onChange();
}
