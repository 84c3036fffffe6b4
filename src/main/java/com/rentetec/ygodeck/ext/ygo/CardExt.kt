/*
 * Extension functions that render Card, Deck, Pack, Coll and SharedDeck data into Android
 * TextViews and Fresco SimpleDraweeViews. Card text is built either as spans (name, attributes,
 * stats) or as HTML sections that detailSpec cuts out of detail and detailLang with a regex;
 * bindDetail and bindCover both rely on it. Card images go through imageUri, which picks the token
 * drawable, then a local file under cardsDir when unlock is set, and otherwise a remote URL from
 * cardImageUri. Deck and SharedDeck icons reuse that URL builder and share cardScaleType.
 */
package com.rentetec.ygodeck.ext.ygo

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.cardsDir
import com.rentetec.ygodeck.ext.android.prefs
import com.rentetec.ygodeck.ext.android.textIcon
import com.rentetec.ygodeck.ext.android.trimHtml
import com.rentetec.ygodeck.ext.android.unlock
import com.rentetec.ygodeck.ext.android.visible
import com.rentetec.ygodeck.ext.android.group
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.Coll
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.model.Pack
import com.rentetec.ygodeck.model.SharedDeck
import com.rentetec.ygodeck.service.Hosts
import com.rentetec.ygodeck.util.Util
import com.rentetec.ygodeck.view.component.CardPlaceholderDrawable
import java.io.File
import kotlin.math.roundToInt

/**
 * Scales so that a width of 8.2/11 of the source fills the bounds, centers horizontally and shifts
 * up by a fixed share of the scaled height. For example, with bounds width 82 and source width
 * 110, scale = 82 / 82 = 1 and dx = left - 14.
 */
val cardScaleType = ScalingUtils.ScaleType { matrix, bounds, resIntWidth, resIntHeight, _, _ ->
    val resWidth = resIntWidth.toFloat()
    val resHeight = resIntHeight.toFloat()
    val scale = bounds.width() / (8.2F * resWidth / 11F)
    val dx = bounds.left + (bounds.width() - resWidth * scale) * 0.5f
    val dy = bounds.top - resHeight * 0.19230768f * scale

    matrix.apply {
        setScale(scale, scale)
        postTranslate(dx, dy)
    }
}

val Card.banString: SpannedString
    get() = buildSpannedString {
        // labels and values are parallel arrays, so the label for each value is found by the same
        // index.
        val labels = arrayOf("TCG", "OCG", "SPE", "DL", "RUS")
        val values = arrayOf(banTcg, banOcg, banSpeed, banDl, banRush)
        val warnColor = Color.parseColor("#ffc107")
        values.forEachIndexed { idx, value ->
            append(" ${labels[idx]} ")
            // -2 prints "-", -1 prints "×", 10 prints an amber dot, and any other value prints its
            // number in red.
            when (value) {
                -2 -> append("-")
                -1 -> append("×")
                10 -> inSpans(ForegroundColorSpan(warnColor)) { append("•") }
                else -> inSpans(ForegroundColorSpan(Color.RED)) { append(value.toString()) }
            }
        }
    }

val Card.attackDefend: String get() = buildString {
    if (isMonster) {
        // atk def
        val atk = if (attack == -1) "?" else attack.toString()
        val def = if (defend == -1) "?" else defend.toString()
        if (isLink) {
            // Link monsters show level as the LINK rating plus the marker string; DEF is not
            // shown.
            val marker = Card.markerString(linkMarker)
            append("ATK $atk / LINK-$level ($marker)")
        } else {
            append("ATK $atk / DEF $def")
            // color 5 selects the filled star and every other color the outline star.
            append(if (color == 5) " / ★" else " / ☆")
            append(level)
            if (pendulum > 0) {
                append(" / ♢$pendulum")
            }
        }
    }
}

fun Card.bindInfo(vInfo: TextView, showSerial: Boolean = true) {
    vInfo.visibility = View.VISIBLE
    val info = SpannableStringBuilder().apply {
        // name
        var span: Any = StyleSpan(Typeface.BOLD)
        // start is taken before either branch, so the bold span covers whichever name line is
        // appended. When nameLang is set, only nameLang is shown, and it is both italic and bold.
        var start = length
        if (nameLang.isEmpty()) {
            append(name).append('\n')
        } else {
            val spanLang: Any = StyleSpan(Typeface.ITALIC)
            val startLang = length
            append(nameLang).append('\n')
            setSpan(spanLang, startLang, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // attr/type/skill info
        if (vInfo.maxLines != 1) {
            attrType(vInfo.context).takeIf { it.isNotEmpty()}?.let { append(it).append('\n') }
            // atk/def info
            attackDefend.takeIf { it.isNotEmpty() }?.let { append(it).append('\n') }
            // serial
            serialString.takeIf { it.isNotEmpty()}.takeIf{showSerial}?.let { append(it).append('\n') }
        }
    }
    vInfo.text = SpannedString(info)
}

fun Card.bindDetail(vDetail: TextView) {
    val resources = vDetail.context.resources
    // The main text is everything before the first '|'. The greedy ".*\\|" makes the pendulum or
    // skill text everything after the last '|', so for "A|B" the result is "A" and "B".
    val detailSpecs = arrayOf(
        detailSpec(resources.getString(R.string.text_card_detail), "([^|]*)(\\|.*)?"),
        detailSpec(resources.getString(R.string.text_pendulum_effect), ".*\\|(.*)", isPendulum),
        detailSpec(resources.getString(R.string.text_skill_activation), ".*\\|(.*)", isSkill)
    )

    vDetail.visibility = View.VISIBLE
    val specs = ArrayList<String>()
    for (spec in detailSpecs) {
        // Sections whose check is false come back as "" and are dropped here, so no empty title
        // appears.
        if (spec.length > 0) specs.add(spec)
    }
    vDetail.text = HtmlCompat.fromHtml(specs.joinToString("<br/><br/>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
}

fun Card.bindCover(vInfo: TextView, vDetail: TextView) {
    // Both views are hidden for non-skill cards, and their text is set only for skill cards.
    vInfo.visible(isSkill)
    vDetail.visible(isSkill)

    if (isSkill) {
        val resources = vInfo.context.resources
        vInfo.text = chara + " / " + resources.getString(R.string.text_skill)
        vDetail.text = detailSpec(resources.getString(R.string.text_skill_activation), ".*\\|(.*)", isSkill)
    }
}

fun Card.attrType(ctx: Context): String {
    return buildString {
        val resources = ctx.resources
        // getOrNull turns an out-of-range attribute or type index into "" instead of throwing.
        val attr = resources.getStringArray(R.array.card_attribute).getOrNull(attribute) ?: ""
        val type0 = resources.getStringArray(R.array.card_type).getOrNull(type) ?: ""

        if (isSkill) {
            append("$chara / ")
            append(resources.getString(R.string.text_skill))
            if (type > 0) append(" / $type0")
        } else {
            append("$attr / $type0")
            if (isMonster) {
                // Only colors above 1 add a color label.
                if (color > 1) {
                    append(" / ").append(resources.getStringArray(R.array.card_color).getOrNull(color) ?: "")
                }
                // Both arrays are reversed, so the indices stay aligned. Each positive value is
                // tested as a bit against type2, and matches are appended in reversed array order;
                // for values [1,2,4] and type2 5, the labels for 4 and then 1 are appended.
                resources.getStringArray(R.array.filter_type2).reversed().let { list ->
                    resources.getIntArray(R.array.filter_type2_value2).reversed().forEachIndexed { idx, t2 ->
                        if (t2 > 0 && (t2 and type2) != 0) append(" / ").append(list[idx])
                    }
                }
            }
        }
    }
}

fun Card.imageUri(ctx: Context, size: Int = 0, img: String = imgActive, unlock: Boolean = ctx.prefs.unlock): Uri {
    // A local file is considered only when unlock is set and the card is not a token.
    val file: File? = "$img.jpg".let { imgFile ->
        if (unlock && !isToken) File(ctx.cardsDir, imgFile) else null
    }

    // The checks run in order: token drawable first, then an existing local file, then the remote
    // URL.
    return when {
        isToken -> UriUtil.getUriForResourceId(R.drawable.ic_token)
        file?.exists() == true -> Uri.fromFile(file)
        else -> Uri.parse(ctx.cardImageUri("$img.jpg", size))
    }
}

fun Context.cardImageUri(name: String, size: Int): String {
    // density 1 => 1, 1.5 => 2, 2 => 2, 2.1 => 3
    val sizeN = (resources.displayMetrics.density + 0.4).roundToInt().coerceIn(1, 3)
    // size factor is kept within 2..6
    val sizeFactor = (sizeN * (size + 1)).coerceIn(2, 6)

    return String.format(Hosts.at("https://img.cardimages.example", "/img") + "/cards/s%dq%d/%s",
        sizeFactor, Util.CARD_QUALITY, name.takeIf { it.endsWith(".jpg") } ?: "$name.jpg")
}

fun Card.bindImage(
    v: SimpleDraweeView,
    size: Int = 1,
    img: String = imgActive,
    faceup: Boolean = true,
    unlock: Boolean = v.context.prefs.unlock
) {
    if (!faceup) {
        v.setImageResource(R.drawable.ic_sleeve)
    } else if (isToken) {
        v.setImageResource(R.drawable.ic_token)
    } else {
        // size 1 first shows the size-0 image as a low-res request and then swaps in the full one.
        // setOldController lets Fresco reuse the view's current controller.
        if (size == 1) {
            val controller = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(imageUri(v.context, 0, img, unlock))!!)
                .setUri(imageUri(v.context, size, img, unlock))
                .setOldController(v.controller)
                .build()

            val hierarchy = v.hierarchy
            // The placeholder is built from this card, so it is shown until the image loads in
            // both branches.
            hierarchy.setPlaceholderImage(CardPlaceholderDrawable(v.context, this))
            v.controller = controller
        } else {
            val hierarchy = v.hierarchy
            hierarchy.setPlaceholderImage(CardPlaceholderDrawable(v.context, this))
            v.setImageURI(imageUri(v.context, size, img, unlock))
        }
    }
}

fun Deck.bindIcon(vIcon: SimpleDraweeView, vColor: TextView? = null) {
    // An empty icon clears the image with an empty URI string.
    if (icon.isEmpty()) vIcon.setImageURI("")
    else vIcon.setImageURI(vIcon.context.cardImageUri(icon, 0))
    vColor?.textIcon(name, color)
    vIcon.hierarchy.actualImageScaleType = cardScaleType
}

fun Deck.bindInfo(vName: TextView, vNote: TextView, vFormat: TextView, vShared: View) {
    vName.text = name
    vNote.text = if (note.isBlank()) "-" else note
    // format indexes duel_format directly, so it must be a valid index into that array.
    vFormat.text = vFormat.context.resources.getStringArray(R.array.duel_format)[format]
    vShared.visible(shared, View.INVISIBLE)
}

fun Pack.bindInfo(vName: TextView, vType: TextView, vReleaseAt: TextView) {
    vName.text = name
    vType.text = type
    vReleaseAt.text = releasedAt
}

fun Coll.bindInfo(vColor: TextView, vName: TextView, vNote: TextView) {
    vColor.textIcon(name, color, false)
    vName.text = name
    vNote.text = if (note.isBlank()) "-" else note
}

fun SharedDeck.bindIcon(vIcon: SimpleDraweeView, vColor: TextView? = null) {
    if (icon.isNullOrEmpty()) vIcon.setImageURI("")
    else vIcon.setImageURI(vIcon.context.cardImageUri(icon!!, 0))
    // A color of 0 falls back to blue.
    vColor?.textIcon(name, color.takeIf { it != 0 } ?: Color.BLUE)
    vIcon.hierarchy.actualImageScaleType = cardScaleType
}

fun SharedDeck.bindInfo(vName: TextView,
                        vShortNote: TextView?, vNote: TextView?,
                        vFormat: TextView, vUser: TextView, vEye: TextView, vFav: TextView) {
    vUser.text = user
    vName.text = name
    vNote?.text = longNote
    vShortNote?.text = shortNote
    vFormat.text = vFormat.context.resources.getStringArray(R.array.duel_format)[format]
    vEye.text = view.countString
    vEye.isSelected = myView
    vFav.text = favorite.countString
    vFav.isSelected = myFav
}

/**
 * Counts are shortened to a coarse bucket, for example 1,500,000 to "1M", 1234 to "1K", 250 to
 * "200+", 45 to "40+" and 5 to "1+". Zero and negative values print as is.
 */
private val Int.countString: String get() =
    when {
        this >= 1000000 -> "1M"
        this >= 1000 -> "${this/1000}K"
        this >= 100 -> "${this/100}00+"
        this >= 10 -> "${this/10}0+"
        this >= 1 -> "1+"
        else -> toString()
    }

/**
 * d applies the same regex group to both detail and detailLang and trims HTML from each. The
 * output is a bold title, then the localized text, then the base text, and each part is skipped
 * when empty.
 */
fun Card.detailSpec(title: String, regex: String, check: Boolean = true): String {
    fun Card.d(reg: Regex) = reg.group(detail).trimHtml to reg.group(detailLang).trimHtml

    // A false check returns "" so that callers can filter the section out.
    return if (!check) "" else
        buildString {
            Regex(regex, setOf(RegexOption.DOT_MATCHES_ALL)).let { reg ->
                val d1 = d(reg).first
                val d2 = d(reg).second

                append("<b>$title</b><br/>")
                if (d2.isNotEmpty()) append("$d2<br/>")
                if (d1.isNotEmpty()) append(d1)
            }
        }
}
