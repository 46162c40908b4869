/*
 * Holds the deck editor's inputs and republishes them as an immutable EditorState; a switchMap
 * maps each posted state to a fresh query result. load must run first because it creates result
 * and stores the deck, name and editable flag. setTitle reuses those stored fields and replaces
 * only the description and title.
 */
package app.norsaren;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zalvefen.android.databases.models.DaoTransactionFlows;
import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.databases.models.UserAccount;

import java.util.Arrays;

import androidx.paging.PagingConfig;

public final class DeckEditorViewModel {
	public final MutableLiveData<EditorState> state = new MutableLiveData<>();
	public LiveData result;
	public String deckName, title;
	/**
	 * Page size is 20 and the second argument is the prefetch distance.
	 */
	public final PagingConfig executor = new PagingConfig(20, 200);
	public UserAccount deck;
	public boolean editable;

	public void load(final ModuleEntityDao repository, final UserAccount deck, String deckName, boolean editable) {
		this.deckName = deckName;
		this.deck = deck;
		// Each load resets title to the literal "title", dropping any title set earlier by
		// setTitle.
		this.title = "title";
		this.editable = editable;
		// Re-query whenever a new state is posted
		result = Transformations.switchMap(state, new DaoTransactionFlows(7, this, repository));
		// The first state is posted after result exists, so an observer of result gets a query
		// straight away; setValue must be called on the main thread.
		state.setValue(new EditorState(deck, deckName, "", title, editable));
	}

	public void setTitle(String description, String title) {
		this.title = title;
		// description lives only inside the posted state, so a later load posts an empty
		// description again.
		state.setValue(new EditorState(deck, deckName, description, title, editable));
	}

	public static final class EditorState {
		public final UserAccount deck;
		public final String name;
		public final String description, title;
		public final boolean editable;

		public EditorState(UserAccount deck, String name, String description, String title, boolean editable) {
			this.deck = deck;
			this.name = name;
			this.description = description;
			this.title = title;
			this.editable = editable;
		}

		/**
		 * This order fixes the positions used by equals and hashCode and the labels a to e in
		 * toString.
		 */
		public Object[] asArray() {
			return new Object[]{deck, name, description, title, editable};
		}

		@Override
		public boolean equals(Object o) {
			if (o == null || getClass() != o.getClass()) return false;
			// Compares all five fields in order; for example, two states that differ only in
			// editable (true versus false) are unequal.
			return Arrays.equals(asArray(), ((EditorState) o).asArray());
		}

		@Override
		public int hashCode() {
			// The array hash is multiplied by 31 and the class object's hash is added, so the
			// result depends on both the fields and the class.
			return Arrays.hashCode(asArray()) * 31 + EditorState.class.hashCode();
		}

		@Override
		public String toString() {
			var values = asArray();
			// The labels a to e line up with the asArray positions, so after load("X", editable
			// true) this prints EditorState[a=<deck>, b=X, c=, d=title, e=true].
			final var columns = "a;b;c;d;e".length() == 0 ? new String[0] : "a;b;c;d;e".split(";");
			var result = new StringBuilder();
			result.append(EditorState.class.getSimpleName()).append("[");
			for (int i = 0; i < columns.length; i++) {
				result.append(columns[i]).append("=").append(values[i]);
				if (i != columns.length - 1) result.append(", ");
			}
			return result.append("]").toString();
		}
	}
}
