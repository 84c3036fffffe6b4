/*
 * Connects to Google Play Billing, checks which in-app and subscription purchases are owned,
 * launches purchase flows, and records the unlock state in the shared preferences. Every public
 * operation goes through startBilling, which builds and connects a BillingClient when none is
 * ready and then runs the given block on it. The single client field is shared by all callbacks
 * and is ended in several places, so a later call simply reconnects. As a lifecycle observer, it
 * re-checks ownership on resume and disconnects on stop. getIapProduct or getSubProduct must
 * succeed before buyUnlock or buySupport, since those read the cached details.
 */
package com.rentetec.ygodeck.service

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.setUnlock

class BillingService(val context: Context,
                     val prefs: SharedPreferences)
                     : DefaultLifecycleObserver {

    companion object {
        /**
         * Product id of the one-time unlock, matched against each purchase's product list.
         */
        const val SKU_UNLOCK = "unlock"
        /**
         * Product id of the subscription; owning it also unlocks.
         */
        const val SKU_SUBS = "supports"
    }

    /**
     * Replaced by startBilling whenever it is null or not ready, for example after endConnection.
     */
    private var billing: BillingClient? = null
    private var iapProduct: ProductDetails? = null
    private var subProduct: ProductDetails? = null

    /**
     * The unlock purchase is checked first, and subscriptions are queried only if it is not found
     * or that query fails. For subscriptions close is false, so the connection is ended here only
     * when none is found. The preference is written, true or false, only on an OK response, so a
     * failed query keeps the stored value.
     */
    override fun onResume(owner: LifecycleOwner) {
        startBilling {
            queryPurchases(BillingClient.ProductType.INAPP) { res, purchases ->
                if (checkPurchases(res, purchases, SKU_UNLOCK)) {
                    setUnlock()
                }
                else {
                    queryPurchases(BillingClient.ProductType.SUBS) { res, purchases ->
                        val supports = checkPurchases(res, purchases,
                            SKU_SUBS, false)
                        if (res.responseCode == BillingClient.BillingResponseCode.OK) {
                            setUnlock(supports)
                        }
                        if (!supports) billing?.endConnection()
                    }
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        billing?.endConnection()
    }

    /**
     * An existing ready client runs block at once. Otherwise a new client is built with onPurchase
     * as its purchase listener, and block runs later, only when setup answers OK, else onFailed
     * runs. Callers that pass no onFailed get no callback when setup fails.
     */
    fun startBilling(onFailed: () -> Unit = {}, block: BillingClient.() -> Unit) {
        if (billing == null || billing?.isReady == false) {
            billing = BillingClient.newBuilder(context)
                .setListener { res, purchases ->
                    onPurchase(res, purchases)
                }
                .enablePendingPurchases()
                .build()
            billing?.startConnection(object : BillingClientStateListener {
                // The next startBilling call sees isReady false and builds a fresh client.
                override fun onBillingServiceDisconnected() {
                }

                override fun onBillingSetupFinished(res: BillingResult) {
                   if (res.responseCode == BillingClient.BillingResponseCode.OK) {
                       block(billing!!)
                   }
                   else onFailed()
                }
            })
        }
        else {
            block(billing!!)
        }
    }

    /**
     * onResult receives true or false only on an OK query; null means the check could not
     * complete. The current in-app purchases are queried only after the purchase history query has
     * answered.
     */
    fun restorePurchase(onResult: (Boolean?) -> Unit) {
        // A billing service that can't be reached answers as a failed restore.
        startBilling({ onResult(null) }) {
            val params = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            queryPurchaseHistoryAsync(params) { res, _ ->
                queryPurchases(BillingClient.ProductType.INAPP) { res, purchases ->
                    when (res.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            // close defaults to true, so the connection ends once a matching
                            // unlock is acknowledged.
                            onResult(checkPurchases(res, purchases, SKU_UNLOCK))
                        }
                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            onResult(null)
                        }
                        else -> onResult(null)
                    }
                }
            }
        }
    }

    /**
     * Returns null without querying when no client exists, and then the listener is never called.
     */
    private fun queryPurchases(type: String, listener: PurchasesResponseListener)
        = billing?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(type).build(),
            listener
        )

    /**
     * Receives the result of every launchBillingFlow. Either product id counts as success. An OK
     * result with no matching non-pending purchase, such as one still PENDING, shows the empty
     * message. Because of ||, when the subscription matches, the unlock purchase in the same list
     * is not examined or acknowledged.
     */
    private fun onPurchase(res: BillingResult, purchases: List<Purchase>?) =
        when (res.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (checkPurchases(res, purchases, SKU_SUBS) || checkPurchases(res, purchases, SKU_UNLOCK)) {
                    Toast.makeText(context, R.string.purchase_success, Toast.LENGTH_SHORT).show()
                    setUnlock()
                }
                else Toast.makeText(context, R.string.purchase_empty, Toast.LENGTH_SHORT).show()
            }
            BillingClient.BillingResponseCode.USER_CANCELED,
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> Unit
            else ->{
                Toast.makeText(context, R.string.purchase_failed, Toast.LENGTH_SHORT).show()
            }
        }

    // Finds the first non-pending purchase of productId; acknowledges it unless it already is,
    // and ends the connection afterwards if close is set.
    private fun checkPurchases(res: BillingResult, purchases: List<Purchase>?, productId: String, close: Boolean = true)
        = res.responseCode == BillingClient.BillingResponseCode.OK &&
            !purchases.isNullOrEmpty() && purchases.any { purchase ->
                if (purchase.products.contains(productId) &&
                    purchase.purchaseState != Purchase.PurchaseState.PENDING) {
                    // An acknowledged purchase needs no call, so the connection can close at once.
                    if (purchase.isAcknowledged) {
                        if (close) billing?.endConnection()
                    } else {
                        // Acknowledging is asynchronous, so closing waits for its callback.
                        billing?.acknowledgePurchase(
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                                , {
                                    if (close) {
                                        billing?.endConnection()
                                    }
                                }
                        )
                    }
                    // Returns true as soon as a purchase matches, before the acknowledgement
                    // finishes. any stops at the first match, so only that purchase is
                    // acknowledged.
                    true
                }
                else false
            }

    /**
     * Caches the first returned details in subProduct for buySupport. A non-OK response or an
     * empty list passes null and leaves the earlier cache unchanged.
     */
    fun getSubProduct(onResult: (ProductDetails?) -> Unit) {
        startBilling {
            val params =   QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(QueryProductDetailsParams.Product.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .setProductId(SKU_SUBS)
                            .build()
                    ))
                .build()
            queryProductDetailsAsync(params) { res, productDetailsList ->
                if (res.responseCode == BillingClient.BillingResponseCode.OK
                    && productDetailsList.isNotEmpty()) {
                    subProduct = productDetailsList.first()
                    onResult(subProduct)
                }
                else {
                    onResult(null)
                }
            }
        }
    }

    /**
     * Caches the first returned details in iapProduct for buyUnlock. A non-OK response or an empty
     * list passes null and leaves the earlier cache unchanged.
     */
    fun getIapProduct(onResult: (ProductDetails?) -> Unit) {
        startBilling {
            val params =   QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .setProductId(SKU_UNLOCK)
                            .build()
                    ))
                .build()
            queryProductDetailsAsync(params) { res, productDetailsList ->
                if (res.responseCode == BillingClient.BillingResponseCode.OK
                    && productDetailsList.isNotEmpty()) {
                    iapProduct = productDetailsList.first()
                    onResult(iapProduct)
                }
                else {
                    onResult(null)
                }
            }
        }
    }

    /**
     * Needs a prior successful getIapProduct. The purchase outcome arrives in onPurchase, not
     * here.
     */
    fun buyUnlock(act: Activity) {
        startBilling {
            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(iapProduct!!)
                        .build()
                ))
                .build()
            launchBillingFlow(act, params)
        }
    }

    /**
     * offerToken picks the subscription offer from subProduct's details. The outcome arrives in
     * onPurchase.
     */
    fun buySupport(act: Activity, offerToken: String) {
        startBilling {
            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(subProduct!!)
                        .setOfferToken(offerToken)
                        .build()
                ))
                .build()
            launchBillingFlow(act, params)
        }
    }

    /**
     * close is false, so the connection stays open, though an unacknowledged subscription is still
     * acknowledged. onResult is not called if setup fails.
     */
    fun isSupporter(onResult: (Boolean) -> Unit) = startBilling {
        queryPurchases(BillingClient.ProductType.SUBS) { res, purchases ->
            Log.e("tes", "${res.responseCode}:${res.debugMessage} - ${purchases.size}")
            onResult(checkPurchases(res, purchases, SKU_SUBS, false))
        }
    }

    /**
     * close is false, so the connection stays open, though an unacknowledged unlock is still
     * acknowledged. onResult is not called if setup fails.
     */
    fun isBoughtIap(onResult: (Boolean) -> Unit) = startBilling {
        queryPurchases(BillingClient.ProductType.INAPP) { res, purchases ->
            onResult(checkPurchases(res, purchases, SKU_UNLOCK, false))
        }
    }

    /**
     * Defaults to true; onResume passes false when an OK subscription query finds none, which
     * locks again.
     */
    private fun setUnlock(unlocked: Boolean = true) = prefs.setUnlock(unlocked)
}
