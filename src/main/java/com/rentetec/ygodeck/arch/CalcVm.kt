/*
 * Keeps a two-player life-point calculator. Button taps build an expression string in input, and
 * "=" evaluates it. When a player is selected, the result is also written to that player's points
 * and appended to the logs. Turn count, selection, points and logs persist in the "calc"
 * preferences. They are restored at construction and written on every turn change and when the
 * model is cleared.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import net.sourceforge.jeval.Evaluator

class CalcVm(val context:Context) : BaseVm(context) {

    var logs = ArrayList <String> ()
    private val prefs = context.getSharedPreferences("calc", Context.MODE_PRIVATE)
    private val eval = Evaluator()

    val lp1 = MutableLiveData("")
    val lp2 = MutableLiveData("")
    val input = MutableLiveData("")

    var turn = MutableLiveData(0)
    var selectedPlayer = MutableLiveData(0)

    /**
     * The presence of "logs" marks saved state; without it, reset() starts a fresh game.
     */
    init {

        if (prefs.contains("logs")){
            // save() joined the entries with "|"; empty pieces are dropped, so an empty saved
            // string yields an empty list.
            logs = ArrayList (prefs.getString("logs", "")!!.split("|").filter {it.isNotEmpty()})
            lp1.value = prefs.getString("lp1", "8000")
            lp2.value = prefs.getString("lp2", "8000")
            turn.value = prefs.getInt("turn", 1)
            selectPlayer(prefs.getInt("selected", 0))

        } else reset()

    }



    override fun onCleared() {

        save()


    }

    fun onClickCalculator(v : View){
        // Any view that is not a Button acts as backspace.
        val symbol = if (v is Button) v.text.toString() else "B"
        val inputNumber = input.value?:""

        when(symbol){
            "=" -> calculate(inputNumber)
            "C" -> input.value = ""
            "B" ->{
                if (inputNumber.isNotEmpty())
                    input.value = inputNumber.substring(0, inputNumber.lastIndex)
            }
            else -> input.value = "$inputNumber$symbol"

        }
    }

    private fun calculate(input: String){
        try {
            val expression  = input.replace('×', '*').replace('÷', '/')
            // The result is truncated toward zero, e.g. "8000-1500.5" evaluates to 6499.5 and is
            // stored as "6499".
            val result = eval.evaluate(expression).toDouble().toInt().toString()
            this.input.value = result
            val selected = selectedPlayer.value?:0
            if (selected > 0){
                // The entry format is player,expression=result, e.g. "1,8000-1000=7000".
                logs.add("$selected,${expression}=$result")
                if (selected == 1) lp1.value = result
                else lp2.value = result
            }

        }
        catch(ex: Exception) {
            Toast.makeText(context, "Invalid expression", Toast.LENGTH_SHORT).show()
        }
    }

    fun reset(){
        logs.clear()
        turn.value = 0
        lp1.value = "8000"
        lp2.value = "8000"
        // Cleared first so that selectPlayer(1) selects rather than toggles off, which loads
        // "8000" into input.
        selectedPlayer.value = 0
        selectPlayer(1)
        nextTurn()


    }

    private fun save(){
        val editor = prefs.edit()
        editor.putInt("turn", turn.value?:0)
        editor.putInt("selected", selectedPlayer.value?:0)
        editor.putString("logs", logs.joinToString("|"))
        editor.putString("lp1", lp1.value?:"")
        editor.putString("lp2", lp2.value?:"")

        editor.apply()
    }

    fun selectPlayer(p: Int){
        val selected = selectedPlayer.value
        // Choosing the player who is already selected deselects them and clears input.
        if (selected == null || p != selected) {
            selectedPlayer.value = p
            input.value = when(p){
                1 ->  lp1.value
                2 ->lp2.value
                else-> ""
            }

        } else{
            selectedPlayer.value = 0
            input.value = ""
        }
    }

    fun nextTurn(){
        turn.value = turn.value?.plus(1)
        // Turn entries read T,turn,lp1,lp2; after reset() the first one is "T,1,8000,8000".
        logs.add("T,${turn.value},${lp1.value},${lp2.value}")
        save()
    }



}
