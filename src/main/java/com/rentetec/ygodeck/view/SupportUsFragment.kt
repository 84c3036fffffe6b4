/*
 * Builds the support screen from billing data. Once billing has started, it checks whether the
 * user is a supporter or has bought the one-time item, adds one purchase button per eligible
 * subscription offer, and shows the one-time purchase button if remote config enables it. Every
 * view change runs in lcScope on Dispatchers.Main.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.FragmentSupportUsBinding
import com.rentetec.ygodeck.ext.android.viewUri
import com.rentetec.ygodeck.service.BillingService
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SupportUsFragment : BaseBindingFragment<FragmentSupportUsBinding>(FragmentSupportUsBinding::inflate) {

    internal val billing: BillingService by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Opens the Play Store subscription management page for this app's supports subscription.
        fbind.check.setOnClickListener {
            context?.viewUri("https://play.google.com/store/account/subscriptions?sku=supports&package=com.rentetec.ygodeck")
        }

        initBilling()
    }

    private fun initBilling() {
        // All queries are made inside the startBilling callback, so none of them runs before
        // billing has started.
        billing.startBilling {
            // Both checks report to the same handler, so a true result from either one is enough
            // to show the supporter title.
            billing.isSupporter(::onCheckResult)
            billing.isBoughtIap(::onCheckResult)

            billing.getSubProduct { product ->
                if (product == null) {
                    // If there is no subscription product, a failure toast is shown and no offer
                    // buttons are added.
                    Toast.makeText(context, R.string.text_failed, Toast.LENGTH_SHORT).show()
                    return@getSubProduct
                }

                lcScope.launch(Dispatchers.Main) {
                    // A product with no offer details adds no buttons.
                    val offers = product.subscriptionOfferDetails ?: return@launch
                    // Skip offers tagged "hide" and plans not enabled in remote config, cheapest first
                    val filtered = offers.filter { !it.offerTags.contains("hide") }
                        .filter { config.getBoolean("supports_${it.basePlanId}") }
                        .sortedBy { it.pricingPhases.pricingPhaseList.first().priceAmountMicros }

                    for (details in filtered) {
                        val button = MaterialButton(requireContext()).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            text =
                                getString(R.string.premium_fee, details.pricingPhases.pricingPhaseList.first().formattedPrice)

                            setOnClickListener {
                                // Each button holds its own offer token, so a click buys exactly
                                // the offer it displays.
                                billing.buySupport(requireActivity(), details.offerToken)
                            }
                        }

                        fbind.buttons.addView(button)
                    }
                }
            }

            billing.getIapProduct { product ->
                if (product == null) {
                    // Without an in-app product, the iap button and its "or" label stay in their
                    // layout state.
                    return@getIapProduct
                }

                // Remote config controls whether the one-time purchase option is shown.
                if (config.getBoolean("supports_inapp")) {
                    lcScope.launch(Dispatchers.Main) {
                        fbind.iap.text = getString(R.string.premium_one_time, product.oneTimePurchaseOfferDetails?.formattedPrice)
                        fbind.iap.visibility = View.VISIBLE
                        fbind.iapOr.visibility = View.VISIBLE
                        fbind.iap.setOnClickListener {
                            billing.buyUnlock(requireActivity())
                        }
                    }
                }
            }
        }
    }

    /**
     * A false result does nothing, so the title only ever changes to the supporter title.
     */
    internal fun onCheckResult(res: Boolean) {
        if (res) {
            lcScope.launch(Dispatchers.Main) {
                fbind.title.setText(R.string.premium_supporter_title)
            }
        }
    }

    /**
     * Both product callbacks read flags from this config when they run.
     */
    internal val config = FirebaseRemoteConfig.getInstance()
}
