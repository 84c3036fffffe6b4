/*
 * Price holds one store listing. ebay() walks a search response and builds one Price per item.
 * Each gets its title, links, condition, converted price, a price label and a shipping label, and
 * missing fields fall back to defaults.
 */
package com.rentetec.ygodeck.model

import org.json.JSONObject

class Price
{
	companion object
	{
		/**
		 * Get list of prices from [json]
		 */
		fun ebay(json: JSONObject): List<Price>
		{
			// If any level of this path is missing, the result is an empty list.
			val itemArr = // json.findItemsAdvancedResponse[0].searchResult[0].item[]
				json.optJSONArray("findItemsAdvancedResponse")
					?.optJSONObject(0)
					?.optJSONArray("searchResult")
					?.optJSONObject(0)
					?.optJSONArray("item") ?: return emptyList()

			val priceList = ArrayList<Price>(itemArr.length())
			for (i in 0 until itemArr.length())
			{
				val item = itemArr.optJSONObject(i)
				val price = Price()
				priceList.add(price)

				// Store 0 maps to "eBay" in STORE.
				price.store = 0
				// Strings
				price.id = item.optJSONArray("itemId")?.optString(0) ?: "0"
				price.title = item.optJSONArray("title")?.optString(0) ?: ""
				price.url = item.optJSONArray("viewItemURL")?.optString(0) ?: ""
				price.picture = item.optJSONArray("galleryURL")?.optString(0) ?: ""
				price.location = item.optJSONArray("location")?.optString(0)
				price.globalId = item.optJSONArray("globalId")?.optString(0)

				// Uses the throwing getters, so a gap at any level gives an empty condition.
				price.condition = try
				{
					item.getJSONArray("condition") // conditionDisplayName[]
						.getJSONObject(0).getJSONArray("conditionDisplayName")
						.getString(0)
				}
				catch (e: Exception) { "" }

				// price
				val money = item.optJSONArray("sellingStatus") // .convertedCurrentPrice[]
					?.optJSONObject(0)?.optJSONArray("convertedCurrentPrice")
					?.optJSONObject(0)
				price.price = money?.optDouble("__value__") ?: 0.0
				price.priceCurrency = money?.optString("@currencyId") ?: ""

				// Currency and the Double's text, for example "USD 12.5".
				price.priceString = price.priceCurrency + ' ' + price.price

				// shipping
				val shipping = item.optJSONArray("shippingInfo")?.optJSONObject(0)  //.shippingServiceCost[]
				val ship = shipping?.optJSONArray("shippingServiceCost")?.optJSONObject(0)
				val shipType = shipping?.optJSONArray("shippingType")?.optString(0)
				when (shipType)
				{
					"Free" -> price.shippingString = "+ Free Shipping"
					"Flat" ->
					{
						price.shipping = ship?.optDouble("__value__") ?: 0.0
						// Only flat shipping stores a cost, for example "+ USD 3.5 Flat".
						price.shippingString = "+ ${ship?.optString("@currencyId")} ${price.shipping} Flat"
					}
					else -> price.shippingString = "+ ? Shipping"
				}
			}
			return priceList
		}

		val STORE: Array<String> = arrayOf("eBay", "TCGPlayer")
	}

	// The store index picks a name: 0 is eBay and 1 is TCGPlayer.
	fun getStore() = STORE[store]

	// Set by ebay(); the three-argument constructor sets title but not id.
	lateinit var id: String
	lateinit var title: String
	var price: Double = 0.0

	var priceString: String = ""
	var shippingString: String = ""
	var priceCurrency: String = ""

	var url: String = ""
	var picture: String = ""
	var location: String? = null
	var globalId: String? = null
	var condition: String = ""
	var seller: String = ""
	var qty: Int = 0
	// Renames the JVM getter so it does not clash with the getStore() function above.
	@get:JvmName("getStore_2")
	var store = 0
	var shipping: Double = 0.0

	constructor()
	constructor(store: Int, title: String, price: Double)
	{
		this.store = store
		this.title = title
		this.price = price
	}

	// Orders by ascending price, and equal prices give 0.
	fun compare(other: Price): Int
		=if (price > other.price) 1
		else if (price < other.price) -1
		else 0
}
