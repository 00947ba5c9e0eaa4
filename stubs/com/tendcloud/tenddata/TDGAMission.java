// Stand-in for TalkingData's missions: logs every call.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {
    /**
     * TalkingData times missions from their start; this stub keeps no timing.
     */
    public static void onBegin(String missionId) {
        Log.d(TalkingDataGA.TAG, "mission onBegin " + missionId);
    }

    public static void onCompleted(String missionId) {
        Log.d(TalkingDataGA.TAG, "mission onCompleted " + missionId);
    }

    public static void onFailed(String missionId, String cause) {
        Log.d(TalkingDataGA.TAG, "mission onFailed " + missionId + " " + cause);
    }
}
