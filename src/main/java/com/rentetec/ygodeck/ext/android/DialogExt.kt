/*
 * Extension helpers build app dialogs from a lambda that configures an AlertDialog.Builder, after
 * which the dialog is either shown or only created. The button and item helpers wrap the builder's
 * click callbacks, so listeners receive the AlertDialog or the resolved item value. The immersive
 * path creates the dialog, shows it while it cannot take focus, copies the activity's system UI
 * visibility onto it, and only then clears the flag. fullscreen resizes an existing dialog's
 * window.
 */
package com.rentetec.ygodeck.ext.android

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.rentetec.ygodeck.R

fun Context.dialog(show: Boolean = true, creator: AlertDialog.Builder.() -> Unit): AlertDialog {
    val builder = AlertDialog.Builder(this, R.style.YgoDialog)
    builder.creator()
    // When show is false or the activity is finishing, the dialog is only created, and the caller
    // must show it.
    return if (show && !isActivityFinishing()) builder.show()
    else builder.create()
}

fun Activity.immersiveDialog(creator: AlertDialog.Builder.() -> Unit): AlertDialog {
    // Uses the default dialog theme, unlike dialog(), which applies YgoDialog.
    val builder = AlertDialog.Builder(this)
    builder.creator()
    return builder.showImmersive(this)
}

// Shows the dialog without focus so it keeps the activity's system UI visibility, then restores focus.
fun AlertDialog.Builder.showImmersive(act: Activity?): AlertDialog {
    val dialog = create()
    dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    dialog.show()
    dialog.window?.decorView?.apply { systemUiVisibility = act!!.window.decorView.systemUiVisibility }
    dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    return dialog
}

fun AlertDialog.Builder.dialogItems(itemsId: Int, listener: (item: Int, which: Int) -> Unit): AlertDialog.Builder {
    val items = context.resources.getArrayRes(itemsId)
    // Dismisses the dialog first, then passes the array value at the clicked position along with
    // the position itself.
    return this.setItems(itemsId) { di, i -> di.dismiss(); listener(items[i], i) }
}

fun AlertDialog.Builder.dialogPositive(textId: Int = android.R.string.ok,
                                       listener: ((AlertDialog) -> Unit)? = null): AlertDialog.Builder =
    this.setPositiveButton(textId) { di, _ -> listener?.invoke(di as AlertDialog) }

fun AlertDialog.Builder.dialogNegative(textId: Int = android.R.string.cancel,
                                       listener: ((AlertDialog) -> Unit)? = null): AlertDialog.Builder =
    this.setNegativeButton(textId) { di, _ -> listener?.invoke(di as AlertDialog) }

fun AlertDialog.Builder.dialogNeutral(textId: Int,
                                      listener: ((AlertDialog) -> Unit)? = null): AlertDialog.Builder =
    this.setNeutralButton(textId) { di, _ -> listener?.invoke(di as AlertDialog) }

fun Dialog.fullscreen(background: Int? = android.R.color.transparent): Dialog {
    val params = WindowManager.LayoutParams()
    // Copying the current attributes keeps every other window setting and changes only the size.
    params.copyFrom(window!!.attributes)
    params.width = MATCH_PARENT
    params.height = MATCH_PARENT
    window!!.attributes = params
    // A null background leaves the window's drawable unchanged.
    background?.run { window!!.setBackgroundDrawableResource(this) }
    return this
}
