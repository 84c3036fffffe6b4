package com.rentetec.ygodeck.util

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.github.salomonbrys.kotson.registerTypeAdapter
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.getArrayRes
import com.rentetec.ygodeck.ext.android.getImageQuality
import com.rentetec.ygodeck.game.Action
import com.rentetec.ygodeck.game.CardGame
import com.rentetec.ygodeck.model.CardImages

object Util {
    /**
     * A list of all the card's types, used to filter card results
     */
    var CARD_COLORS: IntArray = intArrayOf()

    /**
     * The quality of the large card images
     */
    var CARD_QUALITY = 0

    /**
     * The global GSON instance to use everywhere within the app
     */
    val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter<Action>(Action.typeAdapter)
        .registerTypeAdapter<CardGame>(CardGame.typeAdapter)
        .registerTypeAdapter<CardImages>(CardImages.typeAdapter)
        .create()

    /**
     * Must run before CARD_COLORS or CARD_QUALITY are read. Until then they hold an empty array
     * and 0.
     */
    fun init(ctx: Context) {
        CARD_COLORS = ctx.resources.getArrayRes(R.array.filter_color)

        val sp = PreferenceManager.getDefaultSharedPreferences(ctx)
        // An image quality setting of 0 gives 50, and any other value gives 80.
        CARD_QUALITY = if (sp.getImageQuality() == 0) 50 else 80
    }

    /**
     * Utility method that adds onCLick listeners to a counter
     *
     * @param add The Add button
     * @param sub The Subtract/Remove button
     * @param total The TextView that displays the total
     * @param onChanged A callback that runs when the total changes
     */
    fun counter(add: View, sub: View, total: TextView, max: Int = 99, min: Int = 0, onChanged: (Int) -> Unit) {
        // The tag caches the last value, so the text is parsed only before the first change. That
        // parse throws if the text is not an integer. Values wrap: with max 3 and min 0, 3 + 1
        // gives 0 and 0 - 1 gives 3.
        val onCounterAdd: (Int) -> Unit = {
            val current = total.tag as? Int ?: total.text.toString().toInt()
            var newVal = current + it
            if (newVal > max) newVal = min else if (newVal < min) newVal = max
            total.text = newVal.toString()
            total.tag = newVal
            onChanged.invoke(newVal)
        }

        sub.setOnClickListener { onCounterAdd.invoke(-1) }
        add.setOnClickListener { onCounterAdd.invoke(1) }
    }
}
