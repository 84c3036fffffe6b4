/*
 * Looks up the card list fragment's views by id in an inflated layout, stores them in the
 * fragment's fields, and returns an unbinder that clears those same fields. The search flag,
 * filter flag, card total and the ten colour-count views are optional lookups and may stay null
 * when a layout lacks them. The progress view and the list are required lookups. The unbinder may
 * be used at most once.
 */
package com.rentetec.ygodeck;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

public class CardListFragment$$ViewBinder<T extends CardListFragment>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		final InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// Optional lookups leave the field null when the layout has no view with this id, while
		// the required lookups below fail instead.
		view = (View) finder.findOptionalView(source, R.id_2.flag_search, null);
		target.vFlagSearch = view;
		view = (View) finder.findOptionalView(source, R.id_2.flag_filter, null);
		target.vFlagFilter = view;
		view = (View) finder.findOptionalView(source, R.id_2.card_total, null);
		target.vCardTotal = finder.castView(view, R.id_2.card_total,
				"field 'vCardTotal'");

		view = (View) finder.findRequiredView(source, R.id_2.progress,
				"field 'vProgress'");
		target.vProgress = view;
		view = (View) finder.findRequiredView(source, R.id_2.cardlist,
				"field 'vRecycler'");
		target.vRecycler = finder.castView(view, R.id_2.cardlist,
				"field 'vRecycler'");

		// The array order fixes each view's list index, and the fragment's deck totals write the
		// count at index i of the deck info into the view at index i.
		TextView[] generics = new TextView[] {
				(TextView) finder.findOptionalView(source, R.id_2.card_normal,
						"field 'vColorTotals'"),
				(TextView) finder.findOptionalView(source, R.id_2.card_effect,
						"field 'vColorTotals'"),
				(TextView) finder.findOptionalView(source, R.id_2.card_fusion,
						"field 'vColorTotals'"),
				(TextView) finder.findOptionalView(source, R.id_2.card_ritual,
						"field 'vColorTotals'"),
				(TextView) finder.findOptionalView(source, R.id_2.card_synchro,
						"field 'vColorTotals'"),
				(TextView) finder.findOptionalView(source, R.id_2.card_xyz,
						"field 'vColorTotals'"),
				(TextView) finder.findOptionalView(source,
						R.id_2.card_pendulum, "field 'vColorTotals'"),
				(TextView) finder.findOptionalView(source, R.id_2.card_spell,
						"field 'vColorTotals'"),
				(TextView) finder.findOptionalView(source, R.id_2.card_trap,
						"field 'vColorTotals'"),
				(TextView) finder.findOptionalView(source, R.id_2.card_link,
						"field 'vColorTotals'") };
		target.vColorTotals = Utils.listOf(generics);
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends CardListFragment>
			implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind finds the target already cleared and throws rather than clearing the
			// fields again.
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.vFlagSearch = null;
			target.vFlagFilter = null;
			target.vCardTotal = null;
			target.vProgress = null;
			target.vRecycler = null;
			target.vColorTotals = null;
		}
	}
}
