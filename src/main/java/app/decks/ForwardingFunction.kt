/*
 * Wraps a target as a one-argument function whose behavior depends on kind. Kind 0 toggles a deck
 * list's empty view from paging load states, kind 1 runs an Action and returns its result, and any
 * other kind maps an Int through an IntTransform.
 */
package app.decks

import actions.Action
import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import mapping.IntTransform

class ForwardingFunction(
val target: Any?,
val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val state = p1 as CombinedLoadStates
                val view = target as DeckListView
                val append = state.append
                val root = view.emptyView
                // The empty view appears only when appending has finished with no further pages
                // and the adapter holds no items; any item, or more pages to load, hides it.
                if (append is LoadState.NotLoading && append.endOfPaginationReached && view.adapter.itemCount == 0) {
                    root.visibility = View.VISIBLE
                    val info = view.collection
                    val title = view.emptyMessage
                    if (info != null && info.title == "My Decks") {
                        title.text = "This is your space to create decks!"
                    } else {
                        title.text = "No decks found!"
                    }
                } else {
                    root.visibility = View.GONE
                }
                return Unit
            }
            1 -> {
                // The argument is ignored for this kind.
                val n = (target as Action).invoke()
                return n
            }
            else -> {
                val value = p1 as Int
                val transformed = (target as IntTransform).transform(value)
                return transformed
            }
        }
    }
}
