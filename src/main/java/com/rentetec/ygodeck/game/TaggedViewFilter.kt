/*
 * A predicate that keeps only views whose default tag is non-null.
 */
package com.rentetec.ygodeck.game

import android.view.View

internal object TaggedViewFilter : Function1<View, Boolean> {

    override fun invoke(view: View): Boolean =
        view.tag != null
}
