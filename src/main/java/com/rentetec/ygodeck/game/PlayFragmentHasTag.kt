/*
 * A predicate that is true when a view carries a non-null tag.
 */
package com.rentetec.ygodeck.game

import android.view.View

internal object PlayFragmentHasTag : (View) -> Boolean {
    override fun invoke(v: View): Boolean = v.tag != null
}
