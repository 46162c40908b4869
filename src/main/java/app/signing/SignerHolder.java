package app.signing;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.zalvefen.android.R;

import app.files.NameSanitizer;

import com.google.android.gms.common.internal.Preconditions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.Collections;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.DSAExt;

import w8.b0;
import w8.t_2;
import w8.w_2;
import w8.y_2;
import w8.z_2;

/**
 * Both fields are untyped and their meaning depends on the constructor used; each method casts
 * them, so a method used on an instance built for another purpose throws ClassCastException.
 */
public final class SignerHolder implements DSAExt, c9.l_2, CipherParameters {
   public Object first;
   public Object second;

   public SignerHolder(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   /**
    * Mode 10 keeps only the context; other modes store Resources and the package name that
    * getStringResource searches.
    */
   public SignerHolder(Context context, int mode) {
      switch (mode) {
         case 10:
            this.first = context;
            return;
         default:
            Preconditions.checkNotNull(context);
            this.first = context.getResources();
            this.second = ((Resources) this.first).getResourcePackageName(R.string.common_google_play_services_unknown_issue);
            return;
      }
   }

   public final String getStringResource(String name) {
      Resources res = (Resources) this.first;
      int id = res.getIdentifier(name, "string", (String) this.second);
      // getIdentifier returns 0 for an unknown name, reported here as null.
      if (id == 0) {
         return null;
      }
      return res.getString(id);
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

   /**
    * Empty messages show nothing; any previous toast is cancelled so only the newest one is
    * visible.
    */
   public final void showToast(int icon, String message) {
      if (!NameSanitizer.isEmpty(message)) {
         Toast prev = (Toast) this.second;
         if (prev != null) {
            prev.cancel();
         }

         Context ctx = (Context) this.first;
         this.second = Toast.makeText((Context) ctx, "", Toast.LENGTH_SHORT);
         View toastView = LayoutInflater.from(ctx).inflate(R.layout.layout_snackbar, (ViewGroup) null);
         AppCompatImageView imageView = (AppCompatImageView) toastView.findViewById(R.id.snackbar_icon);
         imageView.setImageDrawable(ContextCompat.getDrawable(ctx, icon));
         TextView titleTool = (TextView) (toastView.findViewById(R.id.snackbar_text));
         titleTool.setText("" + message);
         ((Toast) this.second).setView(toastView);
         ((Toast) this.second).show();
      }

   }

   /**
    * Categories other than err and info are ignored; a null category throws NullPointerException.
    */
   public final void showMessage(String message, String category) {
      if (category.equals("err")) {
         showToast(R.drawable.snackbar_error_background, message);
      } else if (category.equals("info")) {
         showToast(R.drawable.snackbar_info_background, message);
      }

   }

   /**
    * Does nothing while a channel is held; lock() blocks until the file lock is obtained.
    */
   public final void lockFile() throws IOException {
      String path = (String) this.first;
      FileChannel channel = (FileChannel) this.second;
      if (channel != null) {
         return;
      }

      try {
         File file = new File(path);
         File parent = file.getParentFile();
         if (parent != null) {
            parent.mkdirs();
         }

         channel = new FileOutputStream(file).getChannel();
         this.second = channel;
         if (channel == null) {
            return;
         }

         channel.lock();
      } catch (Throwable error) {
         FileChannel opened = (FileChannel) this.second;
         if (opened != null) {
            opened.close();
         }

         this.second = null;
         throw new IllegalStateException("Unable to lock file: '" + path + "'.", error);
      }
   }

   public SignerHolder(int unused) {}
}
