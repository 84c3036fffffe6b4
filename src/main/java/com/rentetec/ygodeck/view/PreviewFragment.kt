/*
 * Shows a full-screen dialog that loads the image at the "url" argument into the preview view. The
 * image load's level updates drive a progress bar. create() stores the URL. onCreateDialog
 * inflates the binding, starts the load, then wraps the view in a dialog made full screen.
 */
package com.rentetec.ygodeck.view

import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.rentetec.ygodeck.databinding.FragmentPreviewBinding
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.fullscreen
import com.rentetec.ygodeck.ext.android.inflater
import com.rentetec.ygodeck.ext.android.withArgs
import com.rentetec.ygodeck.view.component.CustomDrawable

class PreviewFragment : DialogFragment() {

    lateinit var bind: FragmentPreviewBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bind = FragmentPreviewBinding.inflate(requireContext().inflater)
        // A missing argument falls back to an empty string, which is still parsed as a Uri.
        loadImage(arguments?.getString("url") ?: "")

        val dialog = requireContext().dialog {
            setView(bind.root)
        }
        dialog.fullscreen()
        return dialog
    }

    private fun loadImage(url: String) {
        bind.preview.setPhotoUri(Uri.parse(url))
        bind.preview.hierarchy.setProgressBarImage(object : CustomDrawable() {
            override fun onLevelChange(level: Int): Boolean {
                // The first level update makes the bar determinate with max 10000, the drawable
                // level range, so level 5000 shows half.
                if (bind.progress.isIndeterminate) {
                    bind.progress.isIndeterminate = false
                    bind.progress.max = 10000
                }

                // The animated setProgress overload exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    bind.progress.setProgress(level, true)
                } else {
                    bind.progress.progress = level
                }

                // Returning false tells the caller the drawable itself did not change how it
                // looks.
                return false
            }
        })
    }

    companion object {
        fun create(url: String) = PreviewFragment().withArgs { putString("url", url) }
    }
}
