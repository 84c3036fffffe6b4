/*
 * Shows a dialog that copies the host activity's system UI visibility. The window is non-focusable
 * while shown, so the bars are not reset, and is made focusable afterwards.
 */
package com.rentetec.ygodeck.view.component

import android.app.Dialog
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class ImmersiveDialogFragment : DialogFragment() {
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun show(fm: FragmentManager, tag: String?) {
        super.show(fm, tag)
        // Forces the show transaction to run now, so the dialog and its window exist before the
        // next lines read them.
        fm.executePendingTransactions()
        dialog?.window?.decorView?.let { decorView ->
            val flags = activity?.window?.decorView?.systemUiVisibility ?: 0
            decorView.systemUiVisibility = flags
        }
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
