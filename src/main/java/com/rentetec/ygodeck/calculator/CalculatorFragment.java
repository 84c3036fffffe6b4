/*
 * Keeps two players' life points with a keypad calculator. Keypad presses edit the input text, and
 * "=" evaluates it; if a player is selected, the result becomes that player's life points and a
 * log entry is appended. The log string, turn and both life point texts are saved to the
 * "calculator" shared preferences after each change and reloaded on creation, so a game survives
 * restarts. The log holds '|'-separated "T,turn,lp1,lp2" turn entries and
 * "player,expression=result" entries.
 */
package com.rentetec.ygodeck.calculator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.util.Helper;

import net.sourceforge.jeval.Evaluator;

public class CalculatorFragment extends Fragment implements View.OnClickListener {

	/**
	 * 0 means no player is selected; 1 or 2 names the player whose life points the input edits.
	 */
	int mSelectedPlayer;
	int mTurn;

	@BindView(R.id.input) EditText vInput;
	@BindView(R.id.turn) Button vTurn;
	@BindView(R.id.player1) View vP1;
	@BindView(R.id.player2) View vP2;
	@BindView(R.id.lp1) TextView vLp1;
	@BindView(R.id.lp2) TextView vLp2;

	String logs;

	SharedPreferences mPrefs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_calc, container,
				false);
		setHasOptionsMenu(true);
		ButterKnife.bind(this, v);
		Helper.setTitle(this);

		mPrefs = getActivity().getSharedPreferences("calculator",
				Context.MODE_PRIVATE);
		// Every save writes "logs", so its presence means an earlier game was stored.
		if (mPrefs.contains("logs")) {
			logs = mPrefs.getString("logs", null);
			vLp1.setText(mPrefs.getString("lp1", "8000"));
			vLp2.setText(mPrefs.getString("lp2", "8000"));
			setTurn(mPrefs.getInt("mTurn", 1));
		} else {
			reset();
		}

		// TYPE_NULL keeps the soft keyboard from opening, so input comes only from the keypad
		// buttons.
		vInput.setInputType(InputType.TYPE_NULL);

		ViewGroup vg = (ViewGroup) v;
		// Only direct children of the root view are wired here, so keypad buttons must sit
		// directly in that layout to reach onClickCalculator.
		for (int i = 0; i < vg.getChildCount(); i++) {
			View child = vg.getChildAt(i);
			if (child instanceof Button || child instanceof ImageButton) {
				child.setOnClickListener(this);
			}
		}

		if (savedInstanceState != null) {
			selectPlayer(savedInstanceState.getInt("player-focus",
					1));
		} else {
			// selectPlayer toggles off when given the current player, so the field is zeroed first
			// to reselect it. After reset() the value is 1, so player 1 ends up selected with its
			// life points in the input; after a load from preferences it is 0 and nothing is
			// selected.
			int playerLastFocus = mSelectedPlayer;
			mSelectedPlayer = 0;
			selectPlayer(playerLastFocus);
		}

		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("player-focus", mSelectedPlayer);
		save();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.calculator, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_log:
			showLog();
			break;
		case R.id.action_dice:
			changeFragment(new DiceFragment());
			break;
		case R.id.action_coin:
			changeFragment(new CoinFragment());
			break;
		case R.id.action_reset:
			showResetDialog();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private void nextTurn() {
		// The turn advances before logging, so the entry records the new turn number with the life
		// points it starts with.
		setTurn(mTurn + 1);
		logs += String.format("T,%d,%s,%s|", mTurn, vLp1.getText(),
				vLp2.getText());
		save();
	}

	@OnClick({R.id.player1, R.id.player2, R.id.turn})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.player1:
			selectPlayer(1);
			break;
		case R.id.player2:
			selectPlayer(2);
			break;
		case R.id.turn:
			nextTurn();
			break;
		default:
			onClickCalculator(v);
		}

	}

	private void onClickCalculator(View v) {
		// Any view that is not a Button, such as an ImageButton, acts as backspace.
		String clickString = "B";
		if (v instanceof Button)
			clickString = ((Button) v).getText().toString();

		Editable input = vInput.getText();
		if (clickString.equals("B")) {
			if (input.length() > 0)
				vInput.setText(input.subSequence(0, input.length() - 1));
		} else if (clickString.equals("C")) {
			vInput.setText("");
		} else if (clickString.equals("=")) {
			String exp = input.toString();
			String evalExp = exp.replace('×', '*').replace('÷', '/');
			try {
				Evaluator evaluator = new Evaluator();
				// The evaluator's numeric string is truncated to an int: "8000-1500" gives 6500
				// and, with player 1 selected, logs "1,8000-1500=6500|". Any failure shows a toast
				// and leaves the input as typed.
				String result = "" + (int) Double.parseDouble(evaluator.evaluate(evalExp));
				vInput.setText(result);
				if (mSelectedPlayer > 0) {
					logs += String.format("%d,%s=%s|", mSelectedPlayer,
							exp, result);
					if (mSelectedPlayer == 1)
						vLp1.setText(result);
					else
						vLp2.setText(result);
					save();
				}
			} catch (Exception e) {
				Toast.makeText(getActivity(), "Invalid expression",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			vInput.append(clickString);
		}
	}

	private void save() {
		mPrefs.edit().putString("logs", logs).putInt("mTurn", mTurn)
				.putString("lp1", vLp1.getText().toString())
				.putString("lp2", vLp2.getText().toString()).apply();
	}

	private void selectPlayer(int player) {
		// Tapping the selected player again deselects both and clears the input.
		if (player == mSelectedPlayer) {
			mSelectedPlayer = 0;
			vP1.setSelected(false);
			vP2.setSelected(false);
			vInput.setText("");
		} else {
			mSelectedPlayer = player;
			if (player == 1) {
				vP1.setSelected(true);
				vP2.setSelected(false);
				vInput.setText(vLp1.getText());
			} else {
				vP1.setSelected(false);
				vP2.setSelected(true);
				vInput.setText(vLp2.getText());
			}
		}
	}

	private void setTurn(int turn) {
		mTurn = turn;
		vTurn.setText("Turn " + mTurn);
	}

	private void reset() {
		logs = "";
		// Starting from 0 lets nextTurn move to turn 1, log "T,1,8000,8000|" and save.
		mTurn = 0;
		vLp1.setText("8000");
		vLp2.setText("8000");
		selectPlayer(1);
		nextTurn();
	}

	private void showResetDialog() {
		AlertDialog dlg = new AlertDialog.Builder(getActivity())
				.setTitle("Reset")
				.setMessage("Are you sure to reset the counter?")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								reset();
							}
						}).setNegativeButton(android.R.string.no, null)
				.create();
		dlg.show();
	}

	private void showLog() {
		Fragment f = new CalculatorLogFragment();
		Bundle data = new Bundle();
		data.putString("logs", logs);
		f.setArguments(data);
		changeFragment(f);
	}

	private void changeFragment(Fragment f) {
		getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.container, f)
				.addToBackStack("0").commit();
	}

}
