/*
 * Watches the activity's decor view for a SplashScreenView child being added. When one appears, it
 * computes that view's system window insets against an unbounded rectangle. It then removes itself
 * as the decor view's hierarchy listener, so it reacts only to the first such child, and it
 * ignores removals.
 */
package splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView

import com.zalvefen.android.screens.SplashActivity

class SplashHierarchyListener(private val delegate: SplashScreenDelegate, private val activity: SplashActivity) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is SplashScreenView) {
            val newSplashScreenView = child
            val splashScreenInsets = WindowInsets.Builder().build()
            val emptyRect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            val consumedInsets = newSplashScreenView.rootView.computeSystemWindowInsets(splashScreenInsets, emptyRect)
            if (splashScreenInsets === consumedInsets) {
                emptyRect.isEmpty
            }
            val parentLayout = activity.window.decorView as ViewGroup
            // Clearing the listener undoes the registration made in
            // SplashScreenDelegate.installSplash, so later children are not observed.
            parentLayout.setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }

}
