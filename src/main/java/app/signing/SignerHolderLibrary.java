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

   @Override
   public final BigInteger[] generateSignature(byte[] message) {
      byte[] arr = Z9.a_2.u(message);
      BigInteger hashVal = new BigInteger(1, arr);
      w_2 params = (w_2) this.first;
      t_2 domain = params.b;
      BigInteger n = domain.d;
      y_2 privateKey = (y_2) params;
      A0.e_2 multiplier = new c9.h(0);
      BigInteger k, r, s;
      // Repeats until k, r and s are all nonzero.
      while (true) {
         k = Z9.b_2.d(n.bitLength(), (SecureRandom) this.second);
         if (!k.equals(c9.b_2.Z0)) {

            c9.g_2 Q = multiplier.q0(domain.c, k);
            c9.g_2 Qnorm = Q.p();
            Qnorm.b();
            c9.f_2 xFE = Qnorm.b;
            BigInteger xVal = xFE.t();
            r = xVal.mod(n);
            if (!r.equals(c9.b_2.Z0)) {
               // s = (k*e + d*r) mod n; e.g. n=11, k=3, e=5, d=2, r=4 gives 23 mod 11 = 1.
               s = k.multiply(hashVal).add(privateKey.c.multiply(r)).mod(n);
               if (!s.equals(c9.b_2.Z0)) {
                  break;
               }
            }
         }
      }
      return new BigInteger[]{r, s};
   }

   @Override
   public final boolean verifySignature(BigInteger r, BigInteger s, byte[] message) {
      byte[] arr = Z9.a_2.u(message);
      BigInteger hashVal = new BigInteger(1, arr);
      w_2 params = (w_2) this.first;

      BigInteger n = params.b.d;
      // r and s must be at least c9.b_2.a1 and below n.
      if (r.compareTo(c9.b_2.a1) >= 0 && r.compareTo(n) < 0) {
         if (s.compareTo(c9.b_2.a1) >= 0 && s.compareTo(n) < 0) {
            BigInteger c = Z9.b_2.k(n, hashVal);
            BigInteger u1 = s.multiply(c).mod(n);
            // n - r stands for -r mod n while staying nonnegative; e.g. n=11, r=4 gives 7.
            BigInteger u2 = n.subtract(r).multiply(c).mod(n);
            params = (w_2) this.first;
            c9.g_2 point = c9.a_2.f(params.b.c, u1, ((z_2) params).c, u2);
            point = point.p();
            if (point.l()) {
               return false;
            } else {
               point.b();
               BigInteger v = point.b.t().mod(n);
               return v.equals(r);
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Reuses existing when its width and both point arrays are at least as large as this one's,
    * decrementing its field a if positive; otherwise builds a new entry.
    */
   @Override
   public final c9.m_2 c(c9.m_2 existing) {
      c9.q_2 existingInfo;
      if (existing instanceof c9.q_2) {
         existingInfo = (c9.q_2) existing;
      } else {
         existingInfo = null;
      }

      c9.q_2 source = (c9.q_2) this.first;
      int width = source.f;
      int length = source.c.length;
      // reuse the existing precomputation when it is wide and long enough
      if (existingInfo != null && existingInfo.f >= width) {
         c9.g_2[] existingPoints = existingInfo.c;
         if (existingPoints != null && existingPoints.length >= length) {
            c9.g_2[] existingNegated = existingInfo.d;
            if (existingNegated != null && existingNegated.length >= length) {
               int countdown = existingInfo.a;
               if (countdown > 0) {
                  countdown--;
                  existingInfo.a = countdown;
               }
               return existingInfo;
            }
         }
      }

      c9.q_2 result = new c9.q_2();
      result.a = ((c9.q_2) this.first).a;
      c9.g_2 twice = ((c9.q_2) this.first).e;
      if (twice != null) {
         // Every point, this one included, is mapped with the same value from second so the new
         // entry stays consistent.
         result.e = twice.t((c9.f_2) ((S1.m_2) this.second).a);
      }

      c9.g_2[] points = ((c9.q_2) this.first).c;
      int count = points.length;
      c9.g_2[] mapped = new c9.g_2[count];

      for (int i = 0; i < points.length; i++) {
         mapped[i] = points[i].t((c9.f_2) ((S1.m_2) this.second).a);
      }

      result.c = mapped;
      result.f = width;
      // negated[i] pairs with mapped[i], so both arrays have the same length.
      c9.g_2[] negated = new c9.g_2[count];
      for (int i = 0; i < count; i++) {
         negated[i] = mapped[i].o();
      }

      result.d = negated;
      return result;
   }

   @Override
   public final BigInteger getOrder() {
      return ((w_2) this.first).b.d;
   }

   @Override
   public final void init(boolean forSigning, CipherParameters cp) {
      w_2 key;
      if (forSigning) {
         if (cp instanceof b0) {
            b0 withRandom = (b0) cp;
            this.second = withRandom.a;
            cp = withRandom.b;
         } else {
            // Without a b0 wrapper the registrar's default SecureRandom is used for nonces.
            this.second = CryptoServicesRegistrar.getSecureRandom();
         }

         key = (y_2) cp;
      } else {
         key = (z_2) cp;
      }

      this.first = key;
      // Runs after first is assigned because the check is built from the key.
      CryptoServicesRegistrar.checkConstraints(h2.b_2.G("ECGOST3410", (w_2) this.first, forSigning));
   }

}
