/*
 * Picks the h.a_2 to hand out by API level: b1.b_2.a_2 from Android P (API 28) on, b1.g_2.a_2
 * below it.
 */
package app.image2;

import Y0.h;

import android.os.Build;

public final class DecoderFactoryProvider implements s1.d_2 {


    @Override
    public h.a_2 a() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new b1.b_2.a_2();
        } else {
            return new b1.g_2.a_2();
        }
    }
}
