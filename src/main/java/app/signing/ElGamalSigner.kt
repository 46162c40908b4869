package app.signing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import timber.log.Timber
import app.navigation.ContainerHost
import com.zalvefen.android.R


/**
 * Shared holder with three slots. As a DSA signer [primary] is the k calculator,
 * [secondary] the key and [tertiary] the random source. As a view model provider they
 * hold the store, the factory and the creation extras. For fragment navigation
 * [secondary] is the container host and [tertiary] the fragment manager.
 */
class ElGamalSigner {

    /**
     * Which of the three roles this object plays decides the type of each slot. A cast to another
     * role's type throws ClassCastException.
     */
    val primary: Any?
    var secondary: Any? = null
    var tertiary: Any? = null

    constructor(primary: Any?, secondary: Any?, tertiary: Any?) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    fun showFragment(fragment: Fragment, tag: String?) {
        var target = fragment
        val manager: FragmentManager = tertiary as FragmentManager
        val restored: Boolean
        // If a fragment already carries this tag, that fragment is shown instead of the argument,
        // and the stack is popped back to its tag.
        if (manager.findFragmentByTag(tag) != null) {
            Timber.d("restoring fragment by tag %s", tag)
            target = manager.findFragmentByTag(tag)!!
            restored = true
        } else {
            restored = false
        }
        navigate(target, true, false, tag, restored)
    }

    fun navigate(
        fragment: Fragment,
        addToBackStack: Boolean,
        clearBackStack: Boolean,
        tag: String?,
        popToTag: Boolean
    ) {
        val manager: FragmentManager = tertiary as FragmentManager
        // Skips the whole transaction when the state is saved. Otherwise the stack is popped before the
        // replace.
        if (clearBackStack) {
            if (manager.isStateSaved) {
                return
            }
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        if (popToTag) {
            if (manager.isStateSaved) {
                return
            }
            Timber.d("PopBackStack till %s", tag)
            // The fragment held under the tag is popped back to and kept when that shows it; a new
            // one under a held tag (a warm deep link's home) takes the place of the entry there.
            val restored = manager.findFragmentByTag(tag) === fragment
            manager.popBackStackImmediate(tag, if (restored) 0 else FragmentManager.POP_BACK_STACK_INCLUSIVE)
            if (fragment.isAdded) return
        }
        val transaction = manager.beginTransaction()
        transaction.setCustomAnimations(R.anim.nav_enter,
        R.anim.nav_exit,
        R.anim.nav_pop_enter,
        R.anim.nav_exit)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        // Replaces whatever is in the host's container, so secondary must be a ContainerHost.
        transaction.replace((secondary as ContainerHost).getContainerView().id, fragment, tag)
        transaction.setReorderingAllowed(true)
        if (manager.isStateSaved) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }

    fun resetTo(fragment: Fragment, tag: String?) {
        navigate(fragment, false, true, tag, false)
    }

}
