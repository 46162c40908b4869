package app.signing;

import com.google.android.gms.common.api.internal.x_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The library branches of SignerHolder (R8-merged into it) that cannot compile against the served
 * libraries and that no app code reaches, kept apart here verbatim; this file stays out of the build.
 */
final class SignerHolderLibrary {
   /**
    * Only the first entry the iterator yields is compared; the result is true only if its key
    * equals key.
    */
   public final boolean hasEntry(V3.i_2 key) {
      U3.b_2 start = new U3.b_2(key, 0);
      J3.e_2.a_2 iterator = ((J3.e_2) this.first).b(start);
      if (!iterator.a.hasNext()) {
         return false;
      }
      return ((U3.b_2) iterator.next()).a.equals(key);
   }

   /**
    * A failure is logged, not thrown; createNewFile leaves an existing marker untouched.
    */
   public final void createMarkerFile() {
      String markerName = (String) this.first;

      try {
         F3.g_2 store = (F3.g_2) this.second;
         (new File(store.c, markerName)).createNewFile();
      } catch (IOException e) {
         Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(markerName), e);
      }

   }

    * NumberKeyListener and i0.e_2 instances pass through unchanged and null stays null, so nothing
    * is wrapped twice.
    */
   public final KeyListener filterKeyListener(KeyListener listener) {
      if (!(listener instanceof NumberKeyListener)) {
         if (!(listener instanceof i0.e_2)) {
            if (listener == null) {
               listener = null;
            } else if (!(listener instanceof NumberKeyListener)) {
               listener = new i0.e_2(listener);
            }
         }
      }
      return listener;
   }

   /**
    * Null stays null, and connections already of type i0.c_2 are not wrapped again.
    */
   public final i0.c_2 createInputConnection(InputConnection connection, EditorInfo info) {
      i0.a_2 helper = (i0.a_2) this.second;
      if (connection == null) {
         connection = null;
      } else {
         i0.a_2.a_3 internal = helper.a;
         if (!(connection instanceof i0.c_2)) {
            connection = new i0.c_2(internal.a, connection, info);
         }
      }

      return (i0.c_2) connection;
   }

    /**
     * Both sets start empty with different orderings; removeEntries walks second by id.
     */
    public SignerHolder() {
        this.first = new J3.e_2<>(Collections.emptyList(), U3.b_2.c);
        this.second = new J3.e_2<>(Collections.emptyList(), U3.b_2.d);
    }

    /**
     * Walks second from (empty key, id) and stops at the first entry with another id; each match
     * leaves both sets and its key is collected.
     */
    public final J3.e_2 removeEntries(int id) {
        V3.i_2 emptyKey = V3.i_2.j();
        U3.b_2 start = new U3.b_2(emptyKey, id);
        J3.e_2.a_2 each = ((J3.e_2) this.second).b(start);
        J3.e_2 removed = V3.i_2.c;

        while (each.a.hasNext()) {
            U3.b_2 entry = (U3.b_2) each.next();
            if (entry.b != id) {
                break;
            }

            removed = removed.a(entry.a);
            this.first = ((J3.e_2) this.first).c(entry);
            this.second = ((J3.e_2) this.second).c(entry);
        }

        return removed;
    }

   /**
    * No-op when the state already matches; the old callback is removed under the write lock so
    * concurrent users see a consistent set.
    */
   public final void setEmojiEnabled(boolean enabled) {
      i0.g_2 watcher = ((i0.a_2) this.second).a.b;
      if (watcher.c != enabled) {
         if (watcher.b != null) {
            androidx.emoji2.text.c_2 emojiCompat = androidx.emoji2.text.c_2.a();
            i0.g_2.a_2 callback = watcher.b;
            k3.b_2.o(callback, "initCallback cannot be null");
            emojiCompat.a.writeLock().lock();

            try {
               emojiCompat.b.remove(callback);
            } finally {
               emojiCompat.a.writeLock().unlock();
            }
         }

         watcher.c = enabled;
         // Enabling reports the current load state right away instead of waiting for a later
         // callback.
         if (enabled) {
            int loadState = androidx.emoji2.text.c_2.a().b();
            i0.g_2.a(watcher.a, loadState);
         }
      }

   }

   /**
   }

    @Override
    public void onComplete(Task task) {
        ((x_2) this.second).b.remove((TaskCompletionSource) this.first);
    }

   public final void initAttributes(AttributeSet attrs, int defStyleAttr) {
      Context context = ((EditText) this.first).getContext();
      int[] styleable = g.a_2.i;
      TypedArray array = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
      boolean enabled;

      try {
         // Index 14 defaults to enabled when absent; the array is recycled even if reading throws.
         enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
      } finally {
         array.recycle();
      }

      this.setEmojiEnabled(enabled);
   public SignerHolder(EditText editText) {
      this.first = editText;
      this.second = new i0.a_2(editText);
   }
}
