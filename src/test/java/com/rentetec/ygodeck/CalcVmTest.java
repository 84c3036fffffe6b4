package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.rentetec.ygodeck.arch.CalcVm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The calculator's rules: keypad expressions on the selected player's life points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalcVmTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private void press(CalcVm vm, String keys) {
        for (char c : keys.toCharArray()) {
            Button b = new Button(ctx);
            b.setText(String.valueOf(c));
            vm.onClickCalculator(b);
        }
    }

    @Test
    public void expressionAppliesToSelectedPlayerAndBrokenOneChangesNothing() {
        CalcVm vm = new CalcVm(ctx);
        assertEquals("8000", vm.getInput().getValue());
        press(vm, "−1000=".replace('−', '-'));
        assertEquals("7000", vm.getLp1().getValue());
        assertEquals("1,8000-1000=7000", vm.getLogs().get(vm.getLogs().size() - 1));

        vm.selectPlayer(2);
        press(vm, "+500=");
        assertEquals("8500", vm.getLp2().getValue());

        int logs = vm.getLogs().size();
        press(vm, "×=");
        assertEquals("8500", vm.getLp2().getValue());
        assertEquals(logs, vm.getLogs().size());

        vm.onClickCalculator(new View(ctx)); // backspace
        assertEquals("8500", vm.getInput().getValue());
    }
}
