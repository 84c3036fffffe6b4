/*
 * Extension helpers that the app's screens call directly, for clipboard, locale, fragment
 * arguments, click and drag handling, Cursor reading, resource arrays, inflation, lifecycle-bound
 * listeners and text or color formatting. Most helpers are stateless, with two exceptions. Between
 * clicks, the R.id.clickRunnable view tag holds the pending single-tap Job. The file-level rText
 * rectangle is reused by every Canvas.drawText call. The Cursor helpers are built on the iterator
 * operator: it rewinds the cursor and then yields the same Cursor object once per row.
 */
package com.rentetec.ygodeck.ext.android

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.FloatRange
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.util.LifecycleEventDispatcher
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Replaces the system primary clip with a plain-text clip; label is the clip description and text
 * is the content.
 */
fun Context.copyClipboard(label: CharSequence, text: CharSequence) {
    val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    manager.setPrimaryClip(ClipData.newPlainText(label, text))
}

fun Context.vibrate() {
    // Currently a no-op.
}

/**
 * Reading this property has side effects: it changes the process-wide default Locale and sets the
 * locale on the Configuration taken from resources, then builds a new Context from that
 * configuration.
 */
val Context.localeContext: Context
    get() {
        val configuration = resources.configuration
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        val lang = pref!!.getLang()
        val locale = Locale(lang)
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        return createConfigurationContext(configuration)
    }

/**
 * Only an Activity can report finishing; any other Context, such as the application context,
 * yields false.
 */
fun Context.isActivityFinishing(): Boolean {
    return this is Activity && this.isFinishing
}

/**
 * Creates and stores an empty Bundle on the first read, so callers can always write into the
 * fragment's arguments without a null check.
 */
val Fragment.args: Bundle
    get() {
        if (arguments == null) {
            arguments = Bundle()
        }
        return arguments!!
    }

/**
 * The resolveActivity check avoids starting an intent that no app can handle; in that case a short
 * toast is shown instead.
 */
fun Context.viewUri(uri: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        Toast.makeText(this, R.string.alert_no_viewer, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Submits are always forwarded and reported as handled. Text changes are forwarded only when
 * onChanged is true, and returning false otherwise leaves the event to SearchView's default
 * handling.
 */
fun SearchView.searchListener(onChanged: Boolean = true, listener: (String) -> Unit) {
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            listener(query)
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            if (onChanged) listener(newText)
            return onChanged
        }
    })
}

/**
 * Runs block on the lazily created arguments Bundle and returns the same fragment, so the call
 * chains after a constructor.
 */
fun <T : Fragment> T.withArgs(block: Bundle.() -> Unit): T {
    block(args)
    return this
}

/**
 * Stores the title under the "title" key; a null title is stored as null.
 */
fun <T : Fragment> T.withTitle(title: CharSequence?): T {
    return withArgs {
        putCharSequence("title", title)
    }
}

/**
 * Evaluates to null when the view has no ViewGroup parent, and to Unit after removal otherwise.
 */
fun View.remove(): Unit? = (parent as? ViewGroup)?.removeView(this)

/**
 * Every click goes through singleOrDoubleClick. The pending single-tap Job is launched in scope,
 * so cancelling scope within 250 ms suppresses singleTap.
 */
fun View.setSingleOrDoubleClick(
    scope: CoroutineScope,
    tap: ((View) -> Unit)?,
    singleTap: ((View) -> Unit)?,
    doubleTap: ((View) -> Unit)?
) = setOnClickListener { singleOrDoubleClick(scope, tap, singleTap, doubleTap) }


/**
 * A first click finds no Job in the tag, stores one that waits 250 ms, and calls tap at once. With
 * no second click, the Job clears the tag and calls singleTap. A second click within 250 ms
 * cancels the Job, so singleTap is skipped, then clears the tag and calls doubleTap. A double
 * click therefore yields tap followed by doubleTap.
 */
fun View.singleOrDoubleClick(
    scope: CoroutineScope,
    tap: ((View) -> Unit)?,
    singleTap: ((View) -> Unit)?,
    doubleTap: ((View) -> Unit)?
) {
    val job: Job? = getTag(R.id.clickRunnable)?.let { it as? Job }
    if (job == null) {
        setTag(
            R.id.clickRunnable,
            scope.launch {
                delay(250)
                // Skips singleTap if the Job was cancelled while the delay was ending.
                if (isActive) {
                    // Clearing the tag first lets the next click begin a new single-or-double
                    // cycle.
                    setTag(R.id.clickRunnable, null)
                    singleTap?.invoke(this@singleOrDoubleClick)
                }
            }
        )
        tap?.invoke(this)
    } else {
        job.cancel()
        setTag(R.id.clickRunnable, null)
        doubleTap?.invoke(this)
    }
}

/**
 * Calls the no-op vibrate, then starts a drag with the view itself as the shadow and o as local
 * state for drop targets. Evaluates to the Boolean returned by startDragAndDrop.
 */
fun View.drag(o: Any?, cd: ClipData? = ClipData.newPlainText("", "")) = context.vibrate().let {
    ViewCompat.startDragAndDrop(
        this,
        cd,
        View.DragShadowBuilder(this),
        o,
        0
    )
}

/**
 * Renders at the measured size, so the view must already be measured; a zero width or height makes
 * createBitmap throw. layout moves the view to the origin before drawing. use closes out after the
 * PNG is written.
 */
fun View.save(out: OutputStream) {
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    layout(0, 0, measuredWidth, measuredHeight)
    draw(canvas)
    out.use {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
    }
}

/**
 * In portrait, the current layout width acts as a margin. Example: widthPixels 1080, lp.width 40,
 * heightPixels 2000 and percent 0.4 give width 1040 and height min(1040, 800) = 800. Landscape
 * mirrors this with the axes swapped.
 */
fun View.square(@FloatRange(from = 0.0, to = 1.0) percent: Double) {
    val dm = resources.displayMetrics
    val lp = layoutParams
    when (resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> {
            lp.width = dm.widthPixels - lp.width
            lp.height = lp.width.coerceAtMost((percent * dm.heightPixels).toInt())
        }
        else -> {
            lp.height = dm.heightPixels - lp.height
            lp.width = lp.height.coerceAtMost((percent * dm.widthPixels).toInt())
        }
    }
    layoutParams = lp
}

/**
 * Pass View.INVISIBLE as gone to keep the view's space when hidden.
 */
fun View.visible(vis: Boolean = true, gone: Int = View.GONE) {
    visibility = if (vis) View.VISIBLE else gone
}

/**
 * TextViews receive the tinted drawable as their left compound drawable and ImageViews as their
 * image; other view types are left unchanged.
 */
fun View.drawable(resId: Int, colorResId: Int) {
    val drawable = ContextCompat.getDrawable(context, resId)
    val color = ContextCompat.getColorStateList(context, colorResId)
    DrawableCompat.setTintList(drawable!!, color)
    if (this is TextView) setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    if (this is ImageView) setImageDrawable(drawable)
}

/**
 * Exactly one block runs; blockNonNull receives the smart-cast non-null value.
 */
inline fun <T> T?.ifNotNull(blockNonNull: (T) -> Unit, blockNull: () -> Unit = {}) {
    if (this == null)
        blockNull()
    else
        blockNonNull(this)
}

/**
 * Evaluates to null when no view with that id exists in this view's hierarchy.
 */
fun View.onClick(id: Int, action: (View) -> Unit): Unit? {
    return findViewById<View>(id)?.setOnClickListener(action)
}

/**
 * matchEntire needs the whole string to match. Example: Regex("(\\d+)-(\\d+)").group("12-34", 2)
 * is "34", while "12-34x" gives def. An index beyond the group count also gives def.
 */
fun Regex.group(s: String, i: Int = 1, def: String = ""): String {
    return matchEntire(s)?.groupValues?.getOrNull(i) ?: def
}

fun Cursor.getIntOrNull(col: String): Int? {
    // getColumnIndex returns -1 for an unknown column, so a missing column and an SQL NULL both
    // become null.
    val pos = getColumnIndex(col)
    return if (pos == -1 || isNull(pos)) null else getInt(pos)
}

fun Cursor.getStringOrNull(col: String): String? {
    val pos = getColumnIndex(col)
    return if (pos == -1 || isNull(pos)) null else getString(pos)
}

/**
 * A missing column, NULL and a stored value equal to def cannot be told apart.
 */
fun Cursor.getInt(col: String, def: Int = 0): Int {
    return getIntOrNull(col) ?: def
}

fun Cursor.getString(col: String, def: String = ""): String {
    return getStringOrNull(col) ?: def
}

/**
 * Negative values also become an empty string.
 */
val Int.zeroAsEmpty: String get() = if (this <= 0) "" else this.toString()
/**
 * Maps the markup characters in order. Example: "a$b^c}" becomes "a<br/>b（c）", and "{" is dropped.
 */
val String.trimHtml: String
        get() = replace("$", "<br/>")
            .replace("{", "")
            .replace("^", "（")
            .replace("}", "）")

/**
 * Entries that are not resource references yield 0. The TypedArray is recycled after all ids are
 * read.
 */
fun Resources.getArrayRes(arrayId: Int): IntArray {
    return obtainTypedArray(arrayId).let { ar ->
        (0 until ar.length()).map { ar.getResourceId(it, 0) }.toIntArray().also { ar.recycle() }
    }
}

/**
 * func receives the TypedArray as its receiver plus the entry index; the array is recycled after
 * the list is built.
 */
fun <T> Resources.getArray(arrayId: Int, func: TypedArray.(Int) -> T): List<T> {
    return obtainTypedArray(arrayId).let { ar ->
        (0 until ar.length()).map { func(ar, it) }.also { ar.recycle() }
    }
}

/**
 * Measures the text into the shared rText. Gravity.apply then places a box of that size inside
 * bounds and writes the result back into rText. Calls must not overlap across threads.
 */
fun Canvas.drawText(s:String, bounds:Rect, gravity:Int, p: Paint) {
    val len = s.length
    p.getTextBounds(s, 0, len, rText)
    Gravity.apply(gravity, rText.width(), rText.height(), bounds, rText)
    drawText(s, rText.left.toFloat(), rText.bottom.toFloat(), p)
}

/**
 * Scratch rectangle reused by every drawText call to avoid allocating per draw.
 */
private val rText = Rect()

fun Context.dp2px(dp: Int): Int {
    // Integer math truncates. Example: at densityDpi 420, 10 dp gives 10*420/160 = 26 px.
    return dp * resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
}

fun Context.px2dp(px: Int): Int {
    // The reverse also truncates: 26 px at densityDpi 420 gives 26*160/420 = 9 dp, not 10.
    return px * DisplayMetrics.DENSITY_DEFAULT / resources.displayMetrics.densityDpi
}

/**
 * Rewinds to before the first row unless already there, so each for loop scans from the start.
 * Every row yields the same Cursor object, so values must be read before advancing. An
 * IllegalStateException from any move silently ends the iteration.
 */
operator fun Cursor.iterator(): Iterator<Cursor> = sequence<Cursor> {
    try {
        if (!isBeforeFirst) {
            moveToFirst()
            moveToPrevious()
        }
    }
    catch(e:IllegalStateException) { return@sequence }
    try {
        while(moveToNext()) {
            yield(this@iterator)
        }
    }
    catch(e:IllegalStateException){}
}.iterator()

/**
 * trans mutates dest through its receiver and its return value is discarded. The cursor is not
 * closed here.
 */
fun <R, C> Cursor.foldTo(dest: C, trans: C.(Cursor) -> R): C {
    for (item in this) dest.trans(item)
    return dest
}

fun <R> Cursor.toList(trans: (Cursor) -> R): List<R> {
    return foldTo(ArrayList<R>()) { add(trans(it)) }
}

/**
 * Reads only the next row from the current position, with no rewind, then closes the cursor; an
 * empty cursor gives null.
 */
inline fun <R> Cursor.toObject(trans: (Cursor) -> R): R? = this.use {
    if (it.moveToNext()) trans(it) else null
}

/**
 * Iterable counterpart of the Cursor foldTo: operation mutates initial, which is returned.
 */
inline fun <T, R : Any> Iterable<T>.foldTo(initial: R, operation: R.(T) -> Unit): R {
    for (it in this) initial.operation(it)
    return initial
}

val Long.verString: String
    get() {
        // No zero padding is applied. Example: 10203 gives "102.3", 105 gives "1.5" and 150 gives
        // "1.50".
        return "${this / 100}.${this % 100}"
    }

/**
 * Item identity falls back to equals when sameItem is null; both checks receive the pair (old,
 * new).
 */
fun <T : Any> itemCallback(
    sameItem: ((Pair<T, T>) -> Boolean)? = null,
    sameContent: (Pair<T, T>) -> Boolean
) = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return sameItem?.invoke(oldItem to newItem) ?: (oldItem == newItem)
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return sameContent(oldItem to newItem)
    }
}

@Throws(FileNotFoundException::class)
inline fun <R> Context.outputStream(uri: Uri, op: (OutputStream) -> R): R? {
    // Mode "wt" opens for writing and truncates existing content. Returns null when no descriptor
    // is returned; both the descriptor and the stream are closed after op.
    return contentResolver.openFileDescriptor(uri, "wt")?.use { pfd ->
        FileOutputStream(pfd.fileDescriptor).use {
            op(it)
        }
    }
}

/**
 * Only builds the path; the directory is not created here.
 */
val Context.cardsDir get() = File(filesDir, "card_images2")

@Suppress("MemberVisibilityCanBePrivate")
fun Context.columnCount(columnWidthDp: Int): Int {
    val dm = resources.displayMetrics
    // Converts the screen width to dp and rounds to the nearest column count. Example: 1080 px at
    // density 2.625 is 411.4 dp, and 411.4/120 + 0.5 = 3.93, which gives 3. A screen narrower than
    // half a column gives 0.
    val w = ((dm.widthPixels / dm.density) / columnWidthDp + 0.5)
    return w.toInt()
}

fun TabLayout.onTabSelected(action: (TabLayout.Tab) -> Unit) {
    // Calls action at once for the current tab so callers get the initial state. Reselects are
    // ignored, and the listener is never removed.
    getTabAt(selectedTabPosition)?.let(action)
    addOnTabSelectedListener(
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let(action)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        }
    )
}

/**
 * Normal completion (null) and cancellation are skipped, so block sees only failures. On the JVM,
 * the coroutine CancellationException is this java.util.concurrent class.
 */
fun Job.invokeOnError(block: (Throwable) -> Unit): DisposableHandle {
    return invokeOnCompletion { throwable ->
        if (throwable != null && throwable !is CancellationException)
            block(throwable)
    }
}

fun ViewPager2.onPageChanged(action: (Int) -> Unit) {
    // Registration and unregistration are handed to LifecycleEventDispatcher as onStart and onStop
    // lambdas bound to the view tree's lifecycle owner. The !! throws if the view has no such
    // owner.
    if (isAttachedToWindow) {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                action(position)
            }
        }.let {
            LifecycleEventDispatcher(
                findViewTreeLifecycleOwner()!!,
                onStart = { registerOnPageChangeCallback(it) },
                onStop = { unregisterOnPageChangeCallback(it) }
            )
        }
    } else {
        // Before attachment the view tree owner may not be set yet, so setup waits for the first
        // attach.
        addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing the listener first keeps the setup one-shot, so later
                    // re-attachments add no duplicate callbacks.
                    removeOnAttachStateChangeListener(this)

                    object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            action(position)
                        }
                    }.let {
                        LifecycleEventDispatcher(
                            this@onPageChanged.findViewTreeLifecycleOwner()!!,
                            onStart = { registerOnPageChangeCallback(it) },
                            onStop = { unregisterOnPageChangeCallback(it) }
                        )
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }

            }
        )
    }
}

/**
 * Passes an onDestroy lambda that clears the adapter, so the pager drops its reference when lo is
 * destroyed.
 */
fun <T : RecyclerView.ViewHolder> ViewPager2.autoAdapter(lo: LifecycleOwner, a: RecyclerView.Adapter<T>) {
    adapter = a
    LifecycleEventDispatcher(lo, onDestroy = { adapter = null })
}

/**
 * Same arrangement as the ViewPager2 overload, applied to a RecyclerView.
 */
fun <T : RecyclerView.ViewHolder> RecyclerView.autoAdapter(lo: LifecycleOwner, a: RecyclerView.Adapter<T>) {
    adapter = a
    LifecycleEventDispatcher(lo, onDestroy = { adapter = null })
}

fun TextView.scaleText(scale: Float) {
    // textSize is in pixels, so the px unit keeps scaling consistent. Example: 1.5 on 28 px gives
    // 42 px; repeated calls compound.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * textSize)
}

fun Context.toast(textId: Int, duration: Int) = Toast.makeText(this, textId, duration).show()

val Context.inflater: LayoutInflater get() = LayoutInflater.from(this)
/**
 * The Context variant defaults to no root; the ViewGroup variant passes itself as root so layout
 * params are resolved against it.
 */
fun Context.inflate(@LayoutRes layoutId: Int, root: ViewGroup? = null, attach: Boolean = false): View {
    return inflater.inflate(layoutId, root, attach)
}
fun ViewGroup.inflate(@LayoutRes layoutId: Int, attach: Boolean = false): View {
    return context.inflater.inflate(layoutId, this, attach)
}

fun Int.isColorDark(): Boolean {
    // Weighted luma of RGB, with alpha ignored. Example: pure red gives 1 - 0.299 = 0.701, so it
    // counts as dark and colorText picks white.
    val darkness = 1 - (0.299 * Color.red(this) + 0.587 * Color.green(this) + 0.114 * Color.blue(this)) / 255
    return darkness >= 0.5
}

val Int.colorText: Int get() = if (isColorDark()) Color.WHITE else Color.BLACK

/**
 * Strips all printable ASCII punctuation and symbols and any leading digits, then splits into at
 * most two words. Example: "Blue-Eyes White Dragon" gives "BW" and "123abc" gives "ab"; an empty
 * result stays empty.
 */
val String.alias: String get() = replace("""[!-/:-@\[-`\{-~]""".toRegex(), "")
    .replace("^\\d+".toRegex(), "").trim().split("\\s+".toRegex(), 2)
    .let { if (it.size <= 1) it[0].substring(0, 2.coerceAtMost(it[0].length)) else it[0][0].toString() + it[1][0] }

/**
 * Text color is chosen to contrast with color; the circle background is the tinted deck_icon_bg
 * drawable.
 */
fun TextView.textIcon(name: String, color: Int, circle:Boolean = true) {
    text = name.alias
    setTextColor(color.colorText)
    if (circle) {
        background = ContextCompat.getDrawable(context, R.drawable.deck_icon_bg)?.apply {
            DrawableCompat.setTint(this, color)
        }
    } else {
        setBackgroundColor(color)
    }
}

fun <T : Adapter> AdapterView<T>.onItemSelected(action: (Int) -> Unit) {
    // Replaces any existing listener; the nothing-selected case is ignored.
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            action(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
}

fun Context.getFileName(uri: Uri, ext: String? = null): String? {
    var name: String? = null
    // For content URIs, the first row's DISPLAY_NAME is preferred; otherwise, or when that is
    // absent, the last path segment is used.
    if (uri.scheme == "content") {
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                name = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { cursor.getString(it) }
            }
        }
    }
    val fn = name ?: uri.lastPathSegment
    // replace removes every occurrence of ext, not only a trailing one. Example: "a.txt" with
    // ".txt" becomes "a".
    return if (ext == null) fn else fn?.replace(ext, "")
}

val Context.prefs: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)

fun Context.dbFile(name: String) = getDatabasePath(name)

fun Context.dbPath(name: String) = getDatabasePath(name).toString()

/**
 * A non-null last wins. Otherwise the first in-range, non-null element in indices order is
 * returned. Example: ["a","b"] with [5,1,0] gives "b"; null is possible.
 */
fun <T> Array<T>.gets(indices: IntArray, last: T? = null): T? = indices.fold(last) { a, i ->
    a ?: getOrNull(i)
}

/**
 * The element at index, or an empty string when the index is out of range.
 */
fun Array<String>.gets(index: Int): String = getOrNull(index) ?: ""
