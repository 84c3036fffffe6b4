/*
 * Wraps Firebase Analytics with one method per app event, and each method logs one named event
 * with a fixed set of parameters. Standard FirebaseAnalytics event and parameter constants are
 * used where they exist, and custom names such as "filter" and "my_ads" elsewhere. navigation
 * turns a view ID into its resource entry name and passes it on as a "section" selection.
 */
package com.rentetec.ygodeck.service

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.rentetec.ygodeck.model.Card

class Analytic(val context: Context) {

  /**
   * Fetched once from the constructor's context; every method logs through this one instance.
   */
  private val fa = FirebaseAnalytics.getInstance(context)

  fun selectContent(type: String, id: String) {
    fa.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
      Firebase.analytics
      param(FirebaseAnalytics.Param.CONTENT_TYPE, type)
      param(FirebaseAnalytics.Param.ITEM_ID, id)
    }
  }

  fun navigation(itemId: Int) {
    // getResourceName throws Resources.NotFoundException when itemId matches no resource.
    val resId = context.resources.getResourceName(itemId)
    // Keeps only the entry name, e.g. "com.rentetec.ygodeck:id/nav_deck" becomes "nav_deck"; a name
    // without ":id/" is sent whole.
    selectContent("section", resId.substringAfter(":id/"))
  }

  fun logEventSignUp(method: String) {
    fa.logEvent(FirebaseAnalytics.Event.SIGN_UP) {
      param(FirebaseAnalytics.Param.METHOD, method)
    }
  }

  fun logEventSignIn(method: String) {
    fa.logEvent(FirebaseAnalytics.Event.LOGIN) {
      param(FirebaseAnalytics.Param.METHOD, method)
    }
  }

  fun search(query: String) {
    fa.logEvent(FirebaseAnalytics.Event.SEARCH) {
      param(FirebaseAnalytics.Param.SEARCH_TERM, query)
    }
  }

  fun filter(term: String) {
    fa.logEvent("filter") {
      param("filter_term", term)
    }
  }

  fun cardView(card: Card) {
    fa.logEvent(FirebaseAnalytics.Event.VIEW_ITEM) {
      param(FirebaseAnalytics.Param.ITEM_CATEGORY, "card")
      // The numeric id is sent as a string, so 42 becomes "42".
      param(FirebaseAnalytics.Param.ITEM_ID, "${card.id}")
      param(FirebaseAnalytics.Param.ITEM_NAME, card.name)
    }
  }

  /**
   * Logs the same VIEW_ITEM event as cardView; it differs by the category passed in and by its
   * extra location, value and currency parameters, with url stored as LOCATION_ID.
   */
  fun priceClick(id: String, name: String, cat: String, url: String, price: Double, currency: String) {
    fa.logEvent(FirebaseAnalytics.Event.VIEW_ITEM) {
      param(FirebaseAnalytics.Param.ITEM_ID, id)
      param(FirebaseAnalytics.Param.ITEM_NAME, name)
      param(FirebaseAnalytics.Param.ITEM_CATEGORY, cat)
      param(FirebaseAnalytics.Param.LOCATION_ID, url)
      param(FirebaseAnalytics.Param.VALUE, price)
      param(FirebaseAnalytics.Param.CURRENCY, currency)
    }
  }

  fun adsClick(type: String, placement: String) {
    fa.logEvent("my_ads") {
      param("ads_type", type)
      param("ads_placement", placement)
    }
  }
}
