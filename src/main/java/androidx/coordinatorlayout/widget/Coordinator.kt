package androidx.coordinatorlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class Coordinator(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs) {

    override fun removeView(view: View?) {
        // Runs before the re-sort so the removed child is already gone from the list being sorted.
        super.removeView(view)
        // Rebuild the dependency-sorted child list after a child is removed
        getDependencySortedChildren()
    }
}
