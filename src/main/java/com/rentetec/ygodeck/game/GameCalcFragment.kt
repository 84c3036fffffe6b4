/*
 * A full-screen calculator dialog for a value tied to a tag. It opens pre-filled with vmGame's
 * life points for that tag and routes every button press through onClick. On "=" it evaluates the
 * expression with JEval and passes the typed text and the integer result to vmPlay.setCalcValue.
 * After a result, it closes itself only when a tag was given.
 */
package com.rentetec.ygodeck.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.withArgs
import com.rentetec.ygodeck.ext.koin.parentViewModel
import net.sourceforge.jeval.Evaluator

class GameCalcFragment : DialogFragment() {
    var _tag:String? = null
    val vmGame: GameVm by parentViewModel(2)
    val vmPlay: PlayVm by parentViewModel(1)
    val ev = Evaluator()

    lateinit var vInput: EditText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.game_calculator, container, false)
        _tag = requireArguments().getString("tag")

        vInput = v.findViewById(R.id.input)
        // Input type 0 keeps the soft keyboard from opening, so text comes only from the on-screen
        // buttons.
        vInput.inputType = 0
        vInput.setText(vmGame.gameData.getLp(_tag))
        (v as? ViewGroup)?.children?.filter{it is Button || it is ImageButton}?.forEach {
            it.setOnClickListener { v -> onClick(v) }
        }
        return v
    }

    override fun onResume() {
        super.onResume()

        val attrs = dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.attributes = attrs
    }

    fun onClick(v:View) {
        // The view tag wins over the text. An ImageButton has no text, so it needs a tag or the
        // cast throws.
        val key = v.tag?.toString() ?: (v as TextView).text
        val s = vInput.text.toString()
        if(key == "=") calculate(s)
        else if(key == "C") {
            vInput.setText("")
        } else if(key == "B") {
            if(s.isNotEmpty())
                // B deletes the last character and does nothing on empty input.
                vInput.setText(s.substring(0, s.lastIndex))
        } else if(key == "Close") {
            dismiss()
        } else vInput.append(key)
    }

    private fun calculate(expr: String) {
        try {
            var e = expr.replace('×', '*')
            e = e.replace('÷', '/')
            // The result is truncated toward zero: "7÷2" becomes "7/2", evaluates to 3.5 and
            // yields 3.
            val r = ev.evaluate(e).toDouble().toInt()
            vInput.setText(r.toString())
            vmPlay.setCalcValue(_tag, expr, r)
            if(!_tag.isNullOrEmpty()) dismiss()
        } catch(e: Exception) {
            Toast.makeText(activity, "Invalid expression", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        fun show(fm:FragmentManager, tag:String?): GameCalcFragment {
            // The tag travels as the "tag" argument so onCreateView can read it back; "calc" is
            // only the fragment manager tag.
            val f = GameCalcFragment().withArgs { putString("tag", tag) }
            f.show(fm, "calc")
            return f
        }
    }
}
