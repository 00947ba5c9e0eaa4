// Stand-in for Google Play Billing's client (the billing service is not rebuilt). The store sells
// only the products a test adds; the buyer cancels unless a test has the buyer pay, and a paid
// purchase is held until consumed. Every listener is answered later, on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BillingClient {
    private static final String TAG = "GooglePlayBilling";
    /** The store's products; a test adds them. */
    public static final Set<String> storeProducts = new HashSet<>();
    /** Whether the buyer pays in the purchase flow; only a test sets it. */
    public static boolean buyerPays = false;
    /** Purchases the user owns and has not consumed. */
    public static final List<Purchase> heldPurchases = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike Play Billing, which throws here when no listener is set or pending purchases were
         * not enabled, this stub builds either way.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Always reports OK and never calls onBillingServiceDisconnected, while the real client can
     * fail to bind to the Play Store or lose it later.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""),
                new ArrayList<>(heldPurchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (storeProducts.contains(sku)) found.add(new SkuDetails(sku));
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
            }
        });
    }

    /**
     * No purchase screen appears; the outcome comes only from buyerPays, and the returned OK says
     * nothing about it.
     */
    public BillingResult launchBillingFlow(Activity activity, final BillingFlowParams params) {
        Log.d(TAG, "purchase flow for " + params.skuDetails.getSku());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!buyerPays) {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
                    return;
                }
                Purchase purchase = newPurchase(params.skuDetails.getSku());
                heldPurchases.add(purchase);
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                        Collections.singletonList(purchase));
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean owned = false;
                for (Purchase purchase : new ArrayList<>(heldPurchases)) {
                    if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                        owned = heldPurchases.remove(purchase);
                    }
                }
                Log.d(TAG, "consumed " + params.purchaseToken + " " + owned);
                consumeListener.onConsumeResponse(new BillingResult(
                        owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""), params.purchaseToken);
            }
        });
    }

    /** A purchase of the product, its receipt signed by its SHA-256 digest. */
    private static Purchase newPurchase(String sku) {
        // A Play receipt carries an RSA signature by Google's key, so this digest fails any check
        // against the app's Play public key.
        try {
            String json = new JSONObject()
                    .put("orderId", "GPA." + UUID.randomUUID())
                    .put("productId", sku)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                    .toString();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes("UTF-8"));
            return new Purchase(json, Base64.encodeToString(digest, Base64.NO_WRAP));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
