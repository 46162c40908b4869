/*
 * Wraps two untyped slots whose meaning depends on how the holder was built. One setup holds
 * Resources and a package name for string lookups. Another holds a Context and the last Toast
 * shown, for custom toasts. A third holds a file path and its FileChannel, for lockFile. Each
 * method casts the slots to the types it needs, so calling a method that does not match the setup
 * throws ClassCastException.
 */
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



public final class SignerHolder {
   public Object first;
   public Object second;

   public SignerHolder(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   /**
    * Mode 10 stores only the context, so second starts null and showToast has no earlier toast to
    * cancel. Any other mode stores Resources and the package name that owns the Play services
    * string.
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
      // getIdentifier returns 0 when no string has that name, and that case gives null.
      if (id == 0) {
         return null;
      }
      return res.getString(id);
   }

   public final void showToast(int icon, String message) {
      // When NameSanitizer.isEmpty reports the message as empty, nothing is shown and the stored
      // toast is kept.
      if (!NameSanitizer.isEmpty(message)) {
         // Cancels the previous toast, so only the latest message stays on screen.
         Toast prev = (Toast) this.second;
         if (prev != null) {
            prev.cancel();
         }

         Context ctx = (Context) this.first;
         // The toast is made with empty text, because its view is replaced right after with the
         // inflated snackbar layout.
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

   public final void showMessage(String message, String category) {
      // Categories other than "err" and "info" show nothing, and a null category throws
      // NullPointerException.
      if (category.equals("err")) {
         showToast(R.drawable.snackbar_error_background, message);
      } else if (category.equals("info")) {
         showToast(R.drawable.snackbar_info_background, message);
      }

   }

   public final void lockFile() throws IOException {
      String path = (String) this.first;
      FileChannel channel = (FileChannel) this.second;
      // An already-open channel means the lock is held, so repeated calls do nothing.
      if (channel != null) {
         return;
      }

      try {
         File file = new File(path);
         File parent = file.getParentFile();
         if (parent != null) {
            parent.mkdirs();
         }

         // FileOutputStream truncates any existing file. The channel is kept in second so that the
         // lock lasts while it stays open.
         channel = new FileOutputStream(file).getChannel();
         this.second = channel;
         if (channel == null) {
            return;
         }

         // lock() blocks until this process holds an exclusive lock on the whole file.
         channel.lock();
      } catch (Throwable error) {
         // On any failure the channel is closed and second is cleared, so a later call tries again
         // from scratch. The cause is wrapped together with the path.
         FileChannel opened = (FileChannel) this.second;
         if (opened != null) {
            opened.close();
         }

         this.second = null;
         throw new IllegalStateException("Unable to lock file: '" + path + "'.", error);
      }
   }

   /**
    * Leaves both slots null.
    */
   public SignerHolder(int unused) {}
}
