/*
 * Shows a sorted list of eBay listings for one card. onViewCreated reads the card name, attaches
 * the adapter and calls loadEbay. loadEbay fetches JSON through NetService in a coroutine, turns
 * it into Price items and passes them to the adapter, which merges and sorts them. A bit mask
 * records which stores have loaded, so recreating the view does not fetch again. Tapping a row
 * opens that listing's URL and reports the click to Analytic.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.FragmentCardPriceBinding
import com.rentetec.ygodeck.ext.android.viewUri
import com.rentetec.ygodeck.model.Price
import com.rentetec.ygodeck.service.Analytic
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import java.util.Collections
import java.util.Comparator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.android.ext.android.inject

class CardPriceFragment : BaseBindingFragment<FragmentCardPriceBinding>(FragmentCardPriceBinding::inflate) {
  companion object {
    /**
     * The store ids are distinct bits (1 and 2), so they can be OR-ed together into mLoaded.
     */
    const val STORE_EBAY = 1
    const val STORE_TCGPLAYER = 2
    /**
     * The query ends with a %s slot placed after the "yugioh " keyword prefix.
     */
    const val EBAY_URL =
      "https://svcs.ebay.com/services/search/FindingService/v1?OPERATION-NAME=findItemsAdvanced" +
          "&SERVICE-VERSION=1.13.0" +
          "&SECURITY-APPNAME=YOUR_EBAY_APP_ID" +
          "&RESPONSE-DATA-FORMAT=JSON" +
          "&REST-PAYLOAD=true" +
          "&paginationInput.entriesPerPage=50" +
          "&categoryId=31393" +
          "&affiliate.trackingId=YOUR_TRACKING_ID" +
          "&affiliate.networkId=9" +
          "&affiliate.geoTargeting=true" +
          "&keywords=yugioh %s"
  }

  val net: NetService by inject()
  val analytic: Analytic by inject()

  /**
   * The adapter is also its own Comparator, so the order comes entirely from Price.compare.
   */
  inner class Adapter : MyRecyclerView.Adapter<Price>(), Comparator<Price> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
      return Holder(View.inflate(activity, R.layout.view_item_price, null))
    }

    override fun compare(p1: Price, p2: Price): Int {
      return p1.compare(p2)
    }

    // Appends the new items, re-sorts the whole list and redraws every row.
    fun addItems(newList: List<Price>) {
      list.addAll(newList)
      Collections.sort(list, this)
      notifyDataSetChanged()
    }
  }

  inner class Holder(v: View) : MyRecyclerView.Holder<Price>(v) {
    lateinit var price: Price
    var vIcon: SimpleDraweeView
    var vName: TextView
    var vLocation: TextView
    var vPrice: TextView
    var vShipping: TextView
    var vCondition: TextView

    override fun setData(data: Price) {
      price = data
      vName.text = data.title
      vLocation.text = data.location
      vPrice.text = data.priceString
      vShipping.text = data.shippingString
      vCondition.text = data.condition
      vIcon.setImageURI(data.picture)
    }

    init {
      vIcon = v.findViewById(R.id.icon)
      vName = v.findViewById(R.id.name)
      vLocation = v.findViewById(R.id.location)
      vPrice = v.findViewById(R.id.price)
      vShipping = v.findViewById(R.id.shipping)
      vCondition = v.findViewById(R.id.condition)
      // The store name is always sent as "ebay", whatever the listing is.
      itemView.setOnClickListener {
        context?.viewUri(price.url)
        analytic.priceClick(
            price.id,
            price.title,
            "ebay",
            price.url,
            price.price,
            price.priceCurrency
        )
      }
    }
  }

  lateinit var cardName: String
  lateinit var adapter: Adapter
  /**
   * Starts at 0, meaning no store has loaded yet.
   */
  var mLoaded = 0

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    cardName = arguments?.getString("card_name") ?: ""
    // The adapter and mLoaded outlive the view, so a recreated view reuses the loaded items and
    // loadEbay returns early.
    if (!::adapter.isInitialized) adapter = Adapter()
    fbind.list.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
    fbind.list.layoutManager = LinearLayoutManager(activity)
    fbind.list.adapter = adapter
    fbind.list.setHasFixedSize(true)
    loadEbay()
  }

  /**
   * Holds the first itemSearchURL of the first response, or "" when the response array is missing.
   */
  lateinit var mEbayUrl: String;

  private fun loadEbay(): Job {
    // Runs in lcScope, with net.errorHandler added to the coroutine context for fetch or parse
    // failures.
    return lcScope.launch(net.errorHandler) {
      // Checked inside the coroutine, so a second call after a successful load does nothing.
      if (isLoaded(STORE_EBAY)) {
        return@launch
      }

      val res = net.fetchEbay(cardName)
      val json = JSONObject(res)
      val responses = json.optJSONArray("findItemsAdvancedResponse")
      val response = responses?.optJSONObject(0)
      mEbayUrl = response?.getJSONArray("itemSearchURL")?.optString(0) ?: ""
      adapter.addItems(Price.ebay(json))
      setLoaded(STORE_EBAY)
    }
  }

  // Extracts the dollar amount from a text such as "US $12.34"; 0.0 when none is found.
  @Suppress("unused")
  private fun price(priceString: String): Double {
    // The match must cover the whole string, and the greedy leading .* takes the last "$". For
    // example, "US $12.34" gives group "12.34", which becomes 12.34.
    val regex = Regex(".*\\$([\\d\\.]+).*")
    if (regex.matches(priceString)) {
      val result = regex.matchEntire(priceString)
      return result!!.groupValues[1].toDouble()
    }
    return 0.0
  }

  // mLoaded is a bit mask of the stores already loaded.
  private fun isLoaded(store: Int): Boolean {
    // This reads as (mLoaded and store) == store. For example, with mLoaded = 2 and store 1, 2 and
    // 1 = 0, so the result is false.
    return mLoaded and store == store
  }

  private fun setLoaded(store: Int) {
    mLoaded = mLoaded or store
  }

  class MyRecyclerView {
    /**
     * A null view throws here.
     */
    abstract class Holder<T>(v: View?) : RecyclerView.ViewHolder(v!!) {
      abstract fun setData(data: T)
    }

    /**
     * Items are kept in the protected list. Binding just passes the item at that position to the
     * holder's setData.
     */
    abstract class Adapter<T> : RecyclerView.Adapter<Holder<T>>() {
      protected var list = ArrayList<T>()

      override fun getItemCount(): Int = list.size

      override fun onBindViewHolder(holder: Holder<T>, position: Int) {
        holder.setData(getItem(position))
      }

      fun getItem(position: Int): T {
        return list[position]
      }
    }
  }
}
