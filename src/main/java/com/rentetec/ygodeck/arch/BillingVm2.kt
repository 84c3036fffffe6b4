/*
 * Sells, restores and consumes a single in-app product, SKU_UNLOCK, through the Play Billing
 * client, and records the unlock in prefs. Every public action is wrapped in startBilling, which
 * reuses a ready client or builds and connects a new one before running the action. Buy-flow
 * results reach onPurchase through the client's listener, and restore results reach
 * onRestorePurchase; both go through checkPurchases, which acknowledges the purchase if needed,
 * sets the unlock flag and decides which toast is shown. The shared client in billing is ended
 * once an unlock is found and again in onCleared.
 */
package com.rentetec.ygodeck.arch

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.setUnlock

class BillingVm2(val context: Context, val prefs: SharedPreferences) : BaseVm(context) {
    /**
     * Shared by every action; it is replaced whenever it is not ready, so each rebuilt client gets
     * a fresh purchase listener.
     */
    private var billing: BillingClient? = null

    private fun startBilling(block: (BillingClient) -> Unit) {
        // A client ended after an unlock, or disconnected, reports not ready, so the next call
        // builds and connects a new one.
        if (billing != null && billing!!.isReady) {
            block(billing!!)
        } else {
            billing = BillingClient.newBuilder(context)
                .setListener { r, p -> onPurchase(r, p) }
                .enablePendingPurchases()
                .build()

            billing?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(res: BillingResult) {
                    // Only code 0, the library's OK, runs the block. On any other setup result the
                    // request is dropped with no callback or toast.
                    if (res.responseCode == 0) {
                        block(billing!!)
                    }
                }

                // Nothing reconnects here; the next startBilling call sees the client is not ready
                // and rebuilds it.
                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    fun restorePurchase() {
        startBilling {
            // The history result is ignored. Its completion only triggers the current-purchases
            // query, whose answer goes to onRestorePurchase.
            it.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType(ProductType.INAPP).build()) { _, _ ->
                queryPurchase { r, p -> onRestorePurchase(r, p) }
            }
        }
    }

    private fun queryPurchase(listener: PurchasesResponseListener) {
        startBilling {
            it.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build(), listener)
        }
    }

    /**
     * OK with no purchased unlock shows purchase_empty, for example when the only unlock is still
     * pending.
     */
    private fun onPurchase(res: BillingResult, purchase: List<Purchase>?) = launch {
        when (res.responseCode) {
            BillingResponseCode.OK -> {
                if (checkPurchases(res, purchase)) {
                    Toast.makeText(context, R.string.purchase_success, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, R.string.purchase_empty, Toast.LENGTH_SHORT).show()
                }
            }
            BillingResponseCode.USER_CANCELED -> Toast.makeText(context, R.string.purchase_cancel, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(context, R.string.purchase_failed, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onRestorePurchase(res: BillingResult, purchase: List<Purchase>) = launch {
        when (res.responseCode) {
            BillingResponseCode.OK -> {
                if (checkPurchases(res, purchase)) {
                    Toast.makeText(context, R.string.purchase_restore_success, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, R.string.purchase_restore_empty, Toast.LENGTH_SHORT).show()
                }
            }
            // A cancel during restore shows the restore-failed message rather than a cancel
            // message.
            BillingResponseCode.USER_CANCELED -> Toast.makeText(context, R.string.purchase_restore_failed, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(context, R.string.purchase_failed, Toast.LENGTH_SHORT).show()
        }
    }

    // unlocks when a purchased unlock item is found, acknowledging it if needed
    private fun checkPurchases(res: BillingResult, purchase: List<Purchase>?): Boolean {
        if (res.responseCode == BillingResponseCode.OK && purchase != null) {
            if (purchase.isNotEmpty()) {
                for (p in purchase) {
                    Log.d("Billing", p.originalJson)
                    // Only a purchase listing SKU_UNLOCK in PURCHASED state counts, so a list
                    // holding only a pending unlock returns false.
                    if (p.products.contains(SKU_UNLOCK) && p.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (p.isAcknowledged) {
                            // Ending the connection leaves the client not ready, which forces a
                            // rebuild on the next action.
                            billing?.endConnection()
                        } else {
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(p.purchaseToken)
                                .build()
                            // Acknowledgement is asynchronous and the connection is ended whatever
                            // its result, while setUnlock below runs without waiting for it.
                            billing?.acknowledgePurchase(acknowledgePurchaseParams) {
                                billing?.endConnection()
                            }
                        }
                        setUnlock()
                        // Returns at the first match, so later purchases are neither logged nor
                        // checked.
                        return true
                    }
                }
                return false
            }
        }
        // A non-OK code or a null list always yields false.
        return false
    }

    fun buyUnlock(act: Activity) {
        startBilling { c ->
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .setProductId(SKU_UNLOCK)
                .build()
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(listOf(product))
                .build()

            // A non-OK code or an empty product list ends here silently, with no flow and no
            // message.
            c.queryProductDetailsAsync(queryProductDetailsParams) { br, l ->
                if (br.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (l.isNotEmpty()) {
                        val billingParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(l.first())
                            .build()

                        val billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(listOf(billingParams))
                            .build()
                        // The outcome is not returned here; it arrives at the listener set when
                        // the client was built, which calls onPurchase.
                        c.launchBillingFlow(act, billingFlowParams)
                    }
                }
            }
        }
    }

    fun consumePurchase(purchase: Purchase) {
        startBilling {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // The consume result code is ignored; only the returned token string is logged.
            it.consumeAsync(consumeParams) { _, s ->
                Log.e("tes", s)
            }
        }
    }

    /**
     * checkPurchases relies on the default of true.
     */
    private fun setUnlock(unlock: Boolean = true) {
        prefs.setUnlock(unlock)
    }

    override fun onCleared() {
        billing?.endConnection()
    }

    companion object {
        /**
         * Used both to query product details and to match owned purchases.
         */
        const val SKU_UNLOCK = "unlock"
    }
}
