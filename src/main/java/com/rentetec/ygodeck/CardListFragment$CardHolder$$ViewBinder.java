/*
 * Binds a card row's views to the fields of its holder and routes taps on the row root to the
 * holder's click and long-click handlers. Name, attribute, attack, serial, main and side deck
 * counts, and rarity are optional lookups, so a row layout without them binds with those fields
 * left null. The count, ban, image, region, number and new-badge views are required. The returned
 * unbinder keeps the root view so it can detach both listeners after nulling the fields.
 */
package com.rentetec.ygodeck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CardListFragment$CardHolder$$ViewBinder<T extends CardListFragment.CardHolder>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		final InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = (View) finder.findOptionalView(source, R.id_2.name, null);
		target.name = finder.castView(view, R.id_2.name, "field 'name'");
		view = (View) finder.findOptionalView(source, R.id_2.attribute, null);
		target.attribute = finder.castView(view, R.id_2.attribute,
				"field 'attribute'");
		view = (View) finder.findOptionalView(source, R.id_2.attack, null);
		target.attack = finder.castView(view, R.id_2.attack, "field 'attack'");
		view = (View) finder.findOptionalView(source, R.id_2.serial, null);
		target.serial = finder.castView(view, R.id_2.serial, "field 'serial'");
		view = (View) finder.findOptionalView(source, R.id_2.main_deck, null);
		target.mainDeck = finder.castView(view, R.id_2.main_deck,
				"field 'mainDeck'");
		view = (View) finder.findOptionalView(source, R.id_2.side_deck, null);
		target.sideDeck = finder.castView(view, R.id_2.side_deck,
				"field 'sideDeck'");
		view = (View) finder.findOptionalView(source, R.id_2.rarity, null);
		target.rarity = finder.castView(view, R.id_2.rarity, "field 'rarity'");

		view = (View) finder.findRequiredView(source, R.id_2.total, "field 'total'");
		target.total = finder.castView(view, R.id_2.total, "field 'total'");

		view = (View) finder.findRequiredView(source, R.id_2.ban_tcg,
				"field 'banTcg'");
		target.banTcg = finder.castView(view, R.id_2.ban_tcg, "field 'banTcg'");

		view = (View) finder.findRequiredView(source, R.id_2.ban_ocg,
				"field 'banOcg'");
		target.banOcg = finder.castView(view, R.id_2.ban_ocg, "field 'banOcg'");

		view = (View) finder.findRequiredView(source, R.id_2.icon, "field 'image'");
		target.image = finder.castView(view, R.id_2.icon, "field 'image'");

		view = (View) finder.findRequiredView(source, R.id_2.tcgocg, "field 'tcg'");
		target.tcg = finder.castView(view, R.id_2.tcgocg, "field 'tcg'");

		view = (View) finder.findRequiredView(source, R.id_2.card_number,
				"field 'cardNumber'");
		target.cardNumber = view;

		view = (View) finder.findRequiredView(source, R.id_2.new1, "field 'newIcon'");
		target.newIcon = view;

		// The description names both handlers because a single root lookup feeds both the click
		// and the long-click listener.
		view = (View) finder.findRequiredView(source, R.id_2.root,
				"method 'onClick' and method 'onLongClick'");
		// Kept on the unbinder rather than the holder, so that unbind can still remove the
		// listeners after the holder's fields are nulled.
		unbinder.rootView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View p0) {
				// The long-click result is passed back unchanged, and the holder returns true,
				// which marks the press as consumed.
				return target.onLongClick();
			}
		});
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends CardListFragment.CardHolder>
			implements Unbinder {
		private T target;

		View rootView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// Calling unbind twice throws, because the target reference is dropped after the first
			// call.
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.name = null;
			target.attribute = null;
			target.attack = null;
			target.serial = null;
			target.mainDeck = null;
			target.sideDeck = null;
			target.rarity = null;
			target.total = null;
			target.banTcg = null;
			target.banOcg = null;
			target.image = null;
			target.tcg = null;
			target.cardNumber = null;
			target.newIcon = null;

			// The listeners capture the target, so they are removed from the root view as well as
			// the fields being cleared.
			rootView.setOnClickListener(null);
			rootView.setOnLongClickListener(null);
		}
	}
}
