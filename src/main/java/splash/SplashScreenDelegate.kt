/*
 * Installs the splash screen for SplashActivity. It applies the splash theme and hooks a hierarchy
 * listener onto the decor view to catch the SplashScreenView. When content is attached, it
 * registers a pre-draw listener on the content view.
 */
package splash

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import app.component.ComponentSlot
import app.work.SplashDelegateBase

import com.zalvefen.android.screens.SplashActivity

class SplashScreenDelegate(activity: SplashActivity) : SplashDelegateBase(activity) {
    /**
     * Created once per delegate, so installSplash always registers the same listener instance.
     */
    private val hierarchyListener = SplashHierarchyListener(this, activity)
    private var preDrawListener: PreDrawListener? = null

    override fun installSplash() {
        val splashActivity = activity as SplashActivity
        val theme = splashActivity.getTheme()
        val typedValue = TypedValue()
        applyTheme(theme, typedValue)
        val parentLayout = splashActivity.window.decorView as ViewGroup
        // Must run after the decor view exists. The listener removes itself once the splash view
        // is added.
        parentLayout.setOnHierarchyChangeListener(hierarchyListener)
    }

    override fun attachContent(slot: ComponentSlot) {
        // The slot is stored before the listener is created, so the new pre-draw listener can see
        // it.
        content = slot

        // Replace any previously registered pre-draw listener with a new one
        val view = (activity as SplashActivity).findViewById<View>(android.R.id.content)
        val observer = view.getViewTreeObserver()
        // The old listener is removed only while the observer is alive, because calls on a dead
        // observer throw. Only one pre-draw listener from this delegate stays registered at a
        // time.
        if (preDrawListener != null && observer.isAlive) {
            observer.removeOnPreDrawListener(preDrawListener)
        }

        preDrawListener = PreDrawListener(this, view)
        observer.addOnPreDrawListener(preDrawListener)
    }
}
