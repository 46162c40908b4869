/*
 * Declares a ListenerTask whose callback receives a sorted TreeSet of strings; it adds no fields
 * or methods of its own.
 */
package app.norsaren;

import java.util.TreeSet;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class TagsLoader extends ListenerTask<TagsLoader.TagsCallback> {
	public interface TagsCallback extends ListenerTask.Listener {
		void onTagsLoaded(TreeSet<String> result);
	}
}
