/*
 * Binds and unbinds the calculator fragment's input field. bind finds the required view with id
 * input in the given source, casts it and stores it in vInput, then returns an unbinder that later
 * clears that field.
 */
package com.rentetec.ygodeck.game;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rentetec.ygodeck.R;

public class GameCalculatorFragment$$ViewBinder<T extends GameCalculatorFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.input, "field 'vInput'");
        target.vInput = finder.castView(view, R.id.input, "field 'vInput'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends GameCalculatorFragment>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                // A second unbind is an error, because target is set to null after the first one.
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * A subclass can override this to clear more fields; this one only nulls vInput.
         */
        protected void unbind(T target) {
            target.vInput = null;
        }
    }
}
