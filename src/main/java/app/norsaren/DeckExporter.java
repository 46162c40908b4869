/*
 * Writes one deck and its cards into a JSON file in the app cache directory and returns that file.
 * exportDeckJson builds a JSON array: the first object is a DECK_CREATE record and each following
 * object is a CARD_CREATE record for one card id from the DAO. The instance side only holds a
 * Context for a ListenerTask whose callback receives the file and the deck name.
 */
package app.norsaren;

import android.content.Context;

import app.files.FileType;
import app.files.NameSanitizer;

import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.ModuleEntity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import org.eu.thedoc.basemodule.common.ListenerTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class DeckExporter extends ListenerTask<DeckExporter.ExportCallback> {
	public final Context context;

	public DeckExporter(Context context) {
		super();
		this.context = context;
	}

	public static File exportDeckJson(Context context, CardDao2 ls, ModuleEntity deck) throws IOException, JSONException {
		final var title = NameSanitizer.sanitize(deck.collection);
		final var filename = title + "." + FileType.JSON.extension;
		// The name is the sanitized deck.collection plus the JSON extension, so decks that share a
		// collection write to the same cache file.
		final var file = new File(context.getCacheDir(), filename);
		// The log line runs only when the delete succeeds; FileWriter below truncates an existing
		// file either way.
		if (file.exists() && file.delete()) Timber.d("> deleted prev file %s", new Object[]{file.getAbsolutePath()});
		JSONArray json = new JSONArray();
		var obj = new JSONObject();
		obj.put("verb", "DECK_CREATE");
		obj.put("deck", deck.collection);
		obj.put("collection", deck.title);
		obj.put("tags", deck.category);
		obj.put("icon", deck.icon);
		obj.put("image", deck.image);
		obj.put("level", deck.level);
		// The creator key is left out when subtitle equals the fixed default string; subtitle must
		// not be null, or equals throws.
		if (!deck.subtitle.equals("acmecards")) obj.put("creator", deck.subtitle);
		json.put(obj);
		// After the id list comes back, each card is fetched by its own DAO call, so an export
		// makes one lookup per card.
		final var ids = new ArrayList<>(ls.getCardIdsByDeck(deck.getId()));
		for (Integer id : ids) {
			final var entity = ls.getCardById(id);
			final var card = new JSONObject();
			card.put("verb", "CARD_CREATE");
			card.put("deck", deck.collection);
			card.put("collection", deck.title);
			card.put("question", entity.question);
			card.put("answer", entity.answer);
			card.put("bookmark", entity.bookmark);
			card.put("card-type", entity.type);
			// Extra payload depends on the card type
			if (entity.type == 1) card.put("card-colors", entity.colors);
			else if (entity.type == 2) card.put("card-quiz", entity.quiz);
			else if (entity.type == 3) card.put("card-note", entity.note);
			// Types outside 1 to 3 carry no extra payload key, only the shared fields.
			json.put(card);
		}
		final var str = json.toString();
		// An IOException from writing and a JSONException from the put calls both reach the
		// caller.
		Writer writer = new FileWriter(file);
		writer.write(str);
		writer.close();
		return file;
	}

	public interface ExportCallback extends ListenerTask.Listener {
		void onDeckExported(File result, String deckName);
	}
}
