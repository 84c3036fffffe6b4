/*
 * Shows a button calculator for editing one player's life points. The player, and the id of an
 * activity view that displays the points, come in through the fragment arguments, and the input
 * starts with the current points. Each button press either edits the expression text or evaluates
 * it, and evaluation writes the result back to the player, the input field and the activity's
 * life-point view.
 */
package com.rentetec.ygodeck.game;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.model.Player;

import net.sourceforge.jeval.Evaluator;

import org.parceler.Parcels;

public class GameCalculatorFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.input) EditText vInput;

    TextView vLp;
    Player player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_calculator, container, false);
        ButterKnife.bind(this, view);
        player = Parcels.unwrap(getArguments().getParcelable("player"));
        int resId = getArguments().getInt("res_id", 0);
        vLp = (TextView) getActivity().findViewById(resId);

        vInput.setText("" + player.getLp());
        // Do not enable keyboard input
        vInput.setInputType(InputType.TYPE_NULL);

        ViewGroup calculator = (ViewGroup) view;
        // Only direct children of the layout root that are buttons get this fragment as their
        // click listener.
        for (int i = 0; i < calculator.getChildCount(); i++) {
            View v = calculator.getChildAt(i);
            if (v instanceof Button || v instanceof ImageButton) {
                v.setOnClickListener(this);
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view that is not a Button, such as an ImageButton, keeps the command B and
        // so acts as backspace.
        String command = "B";
        if (v instanceof Button) {
            command = ((Button) v).getText().toString();
        }
        Editable text = vInput.getText();
        if (command.equals("B")) {
            if (text.length() > 0) {
                vInput.setText(text.subSequence(0, text.length() - 1));
            }
        } else if (command.equals("C")) {
            vInput.setText("");
        } else if (command.equals("=")) {
            // evaluate the expression
            String expression = text.toString().replace('×', '*').replace('÷', '/');
            try {
                Evaluator evaluator = new Evaluator();
                // The evaluator returns its result as text, which is parsed and then truncated
                // toward zero. For example, 8000-1500 gives 6500, and 7÷2 gives 3.5, which becomes
                // 3.
                int lp = (int) Double.parseDouble(evaluator.evaluate(expression));
                player.setLp(lp);
                vInput.setText("" + lp);
                vLp.setText(getString(R.string.game_lp, lp));
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Invalid expression", Toast.LENGTH_SHORT).show();
            }
        } else {
            vInput.append(command);
        }
    }
}
