/*
 * Signs and verifies ECDSA signatures through BouncyCastle's DSAExt interface, and in the same
 * class resolves plugins in dependency order and assembles a u_2 from three providers. The three
 * Object fields change meaning with the role. For signing they hold the nonce source, the key
 * parameters and a SecureRandom. For plugins they hold the candidate list, the added list and the
 * set of plugins being added. For get they hold three providers. init must run before
 * generateSignature, verifySignature or getOrder, because those cast the keyParams that init sets.
 */
package app.signing;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.DSAExt;

import F1.s_2;

import w8.b0;
import w8.t_2;
import w8.w_2;
import w8.y_2;
import w8.z_2;

import z1.u_2;

/**
 * The library branches of EcdsaSigner (R8-merged into it: BouncyCastle ECDSASigner, Markwon RegistryImpl,
 * datatransport TransportRuntime_Factory) kept apart here verbatim; no app code builds these kinds, and this
 * file stays out of the build.
 */
final class EcdsaSignerLibrary implements c9.b_2, DSAExt, B1.b_2 {
   public Object nonceSource;
   public Object keyParams;
   public Object random;

   /**
    * Every variant value takes the default branch, so each instance built this way starts with a
    * new o_2 as its nonce source.
    */
   public EcdsaSignerLibrary(int variant) {
      switch (variant) {
         default:
            nonceSource = new o_2();
            return;
      }
   }

   @Override
   public final BigInteger[] generateSignature(byte[] message) {
      t_2 domain = ((w_2) this.keyParams).b;
      BigInteger n = domain.d;
      int orderBits = n.bitLength();
      int messageBits = message.length * 8;
      BigInteger e = new BigInteger(1, message);
      // keep only the leftmost bits when the hash is longer than the order
      if (orderBits < messageBits) {
         // For example, a 64-byte hash (512 bits) against a 256-bit order is shifted right by 256
         // bits.
         e = e.shiftRight(messageBits - orderBits);
      }
      BigInteger d = ((y_2) this.keyParams).c;
      NonceSource source = (NonceSource) this.nonceSource;
      // A source that reports needsRandomness() as true is seeded from n, the private value d and
      // the message. Otherwise it is seeded from n and the SecureRandom stored by init, which init
      // sets only in this case.
      if (source.needsRandomness()) {
         source.initDeterministic(n, d, message);
      } else {
         source.initRandom(n, (SecureRandom) this.random);
      }

      A0.e_2 multiplier = new c9.h(0);

      // Each pass draws a new nonce, and a zero r or a zero s discards it. So the method returns
      // only a pair in which both values are nonzero.
      while (true) {
         BigInteger k = source.nextNonce();
         c9.g_2 point = multiplier.q0(domain.c, k).p();
         point.b();
         // r is the x coordinate of the normalized point, reduced modulo n.
         BigInteger r = point.b.t().mod(n);
         if (!r.equals(c9.b_2.Z0)) {
            BigInteger s = Z9.b_2.j(n, k).multiply(e.add(d.multiply(r))).mod(n);
            if (!s.equals(c9.b_2.Z0)) {
               return new BigInteger[]{r, s};
            }
         }
      }
   }

   @Override
   public final boolean verifySignature(BigInteger r, BigInteger s, byte[] msg) {
       t_2 domain = ((w_2) this.keyParams).b;
       BigInteger n = domain.d;
       int orderBits = n.bitLength();
       int messageBits = msg.length * 8;
       BigInteger e = new BigInteger(1, msg);
       if (orderBits < messageBits) {
           e = e.shiftRight(messageBits - orderBits);
       }
       BigInteger rmodn = r;
       // Both r and s must be at least c9.b_2.a1 and below n; any other value returns false before
       // any point arithmetic.
       if (r.compareTo(c9.b_2.a1) >= 0 && rmodn.compareTo(n) < 0 && s.compareTo(c9.b_2.a1) >= 0 && s.compareTo(n) < 0) {
           BigInteger c = Z9.b_2.k(n, s);
           BigInteger u1 = e.multiply(c).mod(n);
           BigInteger u2 = rmodn.multiply(c).mod(n);
           c9.g_2 Q = ((z_2) this.keyParams).c;
           c9.g_2 point = c9.a_2.f(domain.c, u1, Q, u2);
           if (point.l()) {
               return false;
           }
           c9.d_2 curve = point.a;
           if (curve != null) {
               BigInteger cofactor = curve.e;
               // The comparison that skips normalizing runs only when the curve has a cofactor no
               // larger than c9.b_2.e1; otherwise control falls through to the normalized
               // comparison.
               if (cofactor != null && cofactor.compareTo(c9.b_2.e1) <= 0) {
                   c9.f_2 denominator;
                   int coord = curve.f;
                   // The coordinate-system code picks the denominator: codes 1, 6 and 7 use j() as
                   // it is, and codes 2 to 4 use j().o(). Any other code leaves it null, so the
                   // normalized comparison decides.
                   if (coord == 1) {
                       denominator = point.j();
                   } else if (coord == 2 || coord == 3 || coord == 4) {
                       denominator = point.j().o();
                   } else if (coord == 6 || coord == 7) {
                       denominator = point.j();
                   } else {
                       denominator = null;
                   }

                   // compare r against the unnormalized x coordinate, trying r + k*n while it stays a field element
                   if (denominator != null && !denominator.i()) {
                       for (; curve.o(rmodn); rmodn = rmodn.add(n)) {
                           if (curve.j(rmodn).j(denominator).equals(point.b)) {
                               return true;
                           }
                       }
                       return false;
                   }
               }
           }

           // This is the fallback path: the point is normalized, and its x coordinate modulo n is
           // compared with r.
           c9.g_2 pointP = point.p();
           pointP.b();
           BigInteger v = pointP.b.t().mod(n);
           return v.equals(rmodn);
       } else {
           return false;
       }
   }

   @Override
   public final BigInteger getOrder() {
      return ((w_2) this.keyParams).b.d;
   }

   @Override
   public final void init(boolean forSigning, CipherParameters cp) {
      SecureRandom rand;
      // For signing, a b0 wrapper supplies both the private key and a SecureRandom, while a bare
      // key leaves rand null. Verifying takes a public key.
      if (forSigning) {
         if (cp instanceof b0) {
            b0 withRandom = (b0) cp;
            this.keyParams = (y_2) withRandom.b;
            rand = withRandom.a;
         } else {
            this.keyParams = (y_2) cp;
            rand = null;
         }
      } else {
         this.keyParams = (z_2) cp;
         rand = null;
      }

      CryptoServicesRegistrar.checkConstraints(h2.b_2.G("ECDSA", (w_2) this.keyParams, forSigning));
      // random is kept only when signing with a source that does not report needsRandomness(),
      // which is the only branch of generateSignature that reads it.
      this.random = forSigning && !((NonceSource) this.nonceSource).needsRandomness()
              ? CryptoServicesRegistrar.getSecureRandom(rand)
              : null;
   }

   /**
    * Uses the given j_2 as the nonce source instead of a new o_2.
    */
   public EcdsaSignerLibrary(j_2 calculator) {
      this.nonceSource = calculator;
   }

    /**
     * Here keyParams is the list of plugins already added and random is the set of plugins being
     * added. Meeting a plugin again in that set while its d(this) runs means the chain led back to
     * it.
     */
    public void addPlugin(l6.g_2 plugin) {
        ArrayList plugins = (ArrayList) keyParams;
        if (plugins.contains(plugin)) {
            return;
        }
        HashSet pending = (HashSet) random;
        if (pending.contains(plugin)) {
            throw new IllegalStateException("Cyclic dependency chain found: " + pending);
        }
        pending.add(plugin);
        plugin.d(this);
        pending.remove(plugin);
        // d(this) may have added the plugin itself, so it is checked again. m6.h instances go to
        // the front of the list and all others are appended.
        if (!plugins.contains(plugin)) {
            if (m6.h.class.isAssignableFrom(plugin.getClass())) {
                plugins.add(0, plugin);
            } else {
                plugins.add(plugin);
            }
        }
    }

    /**
     * Searches the added list first. Otherwise it takes the first match from the candidate list in
     * nonceSource and adds it through addPlugin, so whatever its d(this) requests is appended
     * before it; it throws when no candidate matches.
     */
    public l6.g_2 getPlugin(Class cls) {
        for (l6.g_2 plugin : (ArrayList<l6.g_2>) keyParams) {
            if (cls.isAssignableFrom(plugin.getClass())) {
                return plugin;
            }
        }
        ArrayList origin = (ArrayList) nonceSource;
        l6.g_2 found = null;
        for (l6.g_2 plugin : (ArrayList<l6.g_2>) origin) {
            if (cls.isAssignableFrom(plugin.getClass())) {
                found = plugin;
                break;
            }
        }
        if (found == null) {
            throw new IllegalStateException("Requested plugin is not added: " + cls.getName() + ", plugins: " + origin);
        }
        addPlugin(found);
        return found;
    }

    /**
     * Each call makes new clock objects and asks each of the three providers in the fields for its
     * value before building the u_2.
     */
    @Override
    public Object get() {
        h2.b_2 clock = new h2.b_2();
        H6.c_2 uptimeClock = new H6.c_2();
        E1.d_2 scheduler = (E1.d_2) ((C9.a_2) this.nonceSource).get();
        F1.p_2 uploader = (F1.p_2) ((F1.q_2) this.keyParams).get();
        F1.r_2 workInitializer = (F1.r_2) ((s_2) this.random).get();
        return new u_2(clock, uptimeClock, scheduler, uploader, workInitializer);
    }

}
