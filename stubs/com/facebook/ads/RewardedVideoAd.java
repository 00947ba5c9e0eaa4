// Stand-in for Facebook Audience Network's rewarded video (the ad network is not rebuilt): a load
// is answered later on the main thread; a show plays to the end (impression, completed, closed).
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d(AudienceNetworkAds.TAG, "load " + placementId);
        AudienceNetworkAds.MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A load never fails here and never reaches onError, unlike the network, where no
                // fill or a network fault reports there.
                if (destroyed) return;
                loaded = true;
                listener.onAdLoaded(RewardedVideoAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!loaded || destroyed) return false;
        loaded = false;
        Log.d(AudienceNetworkAds.TAG, "show " + placementId);
        AudienceNetworkAds.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(RewardedVideoAd.this);
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
