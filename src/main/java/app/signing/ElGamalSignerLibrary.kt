/*
 * Signs and verifies DSA signatures over the q, p and g of the key's DsaDomain, and separately
 * fetches or creates view models from a store and a factory. The three fields change meaning with
 * the constructor. For signing, primary is the KCalculator, secondary the key and tertiary the
 * SecureRandom. For view models they are the store, the factory and the base creation extras. init
 * sets the key and the random and must run before a, b or getOrder.
 */
package app.signing

import androidx.fragment.app.D_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.a0_2
import androidx.lifecycle.c0_2
import androidx.lifecycle.e0_2
import androidx.lifecycle.f0_2
import constraints.ConstraintUtils
import keys.KeyParameters
import timber.log.Timber
import math.BigIntegerUtils
import app.navigation.ContainerHost
import params.DsaDomain
import params.DsaPrivateKey
import params.DsaPublicKey
import params.RandomizedParameters
import app.util.CommonUtils
import viewmodel.CreationExtras
import viewmodel.MutableCreationExtras
import viewmodel.internal.ViewModelKey
import java.math.BigInteger
import java.security.SecureRandom

/**
 * The library roles of ElGamalSigner (R8-merged into it: the DSA signer and the view-model
 * provider) that no app code reaches, kept apart here verbatim; this file stays out of the build.
 */
class ElGamalSignerLibrary : org.bouncycastle.crypto.n_2 {

    constructor() {
        primary = RandomKCalculator()
    }

    /**
     * Uses the given deterministic calculator instead of a RandomKCalculator.
     */
    constructor(calculator: DeterministicKCalculator) {
        primary = calculator
    }

    /**
     * In this role the store keeps models by key, the factory creates missing ones, and the extras
     * are copied into each creation.
     */
    constructor(store: f0_2, factory: c0_2, extras: CreationExtras) {
        primary = store
        secondary = factory
        tertiary = extras
    }

    override fun a(bs: ByteArray): Array<BigInteger?> {
        val domain = (secondary as KeyParameters).parameters as DsaDomain
        val q = domain.q
        val m = truncateToOrder(q, bs)
        val x = (secondary as DsaPrivateKey).x
        val calculator = primary as KCalculator
        // A deterministic calculator derives k from q, the private x and the message; otherwise k
        // comes from the SecureRandom that init stored.
        if (calculator.isDeterministic()) {
            calculator.initDeterministic(q, x, bs)
        } else {
            calculator.init(q, tertiary as SecureRandom?)
        }
        val signature = arrayOfNulls<BigInteger>(2)
        val k = calculator.nextK()
        // k is blinded with a random multiple of q before exponentiation
        val blindedK = k.add(
            BigIntegerUtils.randomBits(7, org.bouncycastle.crypto.m_2.c(tertiary as SecureRandom?))
                .add(BigInteger.valueOf(128L)).multiply(q)
        )
        // Because g generates the subgroup of order q, g raised to k plus a multiple of q, mod p,
        // equals g^k mod p. So the blinding changes the exponent but not r.
        val r = domain.g.modPow(blindedK, domain.p).mod(q)
        signature[0] = r
        // s uses the unblinded k: the inverse of k modulo q, times m + x·r, reduced modulo q.
        signature[1] = BigIntegerUtils.modInverse(q, k).multiply(m.add(x.multiply(r))).mod(q)
        return signature
    }

    override fun b(r: BigInteger, s: BigInteger, bs: ByteArray): Boolean {
        val domain = (secondary as KeyParameters).parameters as DsaDomain
        val q = domain.q
        val m = truncateToOrder(q, bs)
        val zero = BigInteger.valueOf(0L)
        // r and s must each be strictly between 0 and q; otherwise the method returns false
        // without any exponentiation.
        if (zero.compareTo(r) < 0 && q.compareTo(r) > 0 && zero.compareTo(s) < 0 && q.compareTo(s) > 0) {
            val w = BigIntegerUtils.modInverseVar(q, s)
            val u1 = m.multiply(w).mod(q)
            val u2 = r.multiply(w).mod(q)
            val g = domain.g
            val p = domain.p
            // Accepts when g^u1 · y^u2 mod p, then reduced mod q, equals r. Both exponents come
            // from w, computed from s.
            return g.modPow(u1, p).multiply((secondary as DsaPublicKey).y.modPow(u2, p)).mod(p).mod(q)
                .equals(r)
        }
        return false
    }

    /**
     * An entry under key that modelClass.d accepts is returned as it is, after an e0_2 factory is
     * handed it through d. Otherwise a new model is made with copied extras that carry the key.
     */
    fun getViewModel(modelClass: kotlin.jvm.internal.d_2, key: String): a0_2 {
        val store = primary as f0_2
        val viewModels = store.a
        val existing = viewModels.get(key) as a0_2?
        val isCached = modelClass.d(existing)
        val factory = secondary as c0_2
        if (isCached) {
            if (factory is e0_2) {
                factory.d(existing!!)
            }
            return existing as a0_2
        }
        val extras = MutableCreationExtras(tertiary as CreationExtras)
        extras.map.put(ViewModelKey.INSTANCE, key)
        // Tries the factory's three creation methods in turn and moves on only when the previous
        // one throws AbstractMethodError, so a factory that implements just one of them still
        // works.
        val viewModel: a0_2 = try {
            factory.c(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.b(CommonUtils.javaClassOf(modelClass), extras)
            } catch (e1: AbstractMethodError) {
                factory.a(CommonUtils.javaClassOf(modelClass))
            }
        }
        // Storing replaces any model under the same key, and the replaced model has a() called on
        // it.
        val previous = viewModels.put(key, viewModel) as a0_2?
        if (previous != null) {
            previous.a()
        }
        return viewModel
    }

    override fun getOrder(): BigInteger {
        return ((secondary as KeyParameters).parameters as DsaDomain).q
    }

    override fun init(forSigning: Boolean, params: org.bouncycastle.crypto.h) {
        val providedRandom: SecureRandom?
        if (forSigning) {
            // A RandomizedParameters wrapper supplies both the private key and the random; a plain
            // private key leaves providedRandom null.
            if (params is RandomizedParameters) {
                secondary = params.parameters as DsaPrivateKey
                providedRandom = params.random
            } else {
                secondary = params as DsaPrivateKey
                providedRandom = null
            }
        } else {
            // Verification takes a public key and no random.
            secondary = params as DsaPublicKey
            providedRandom = null
        }
        ConstraintUtils.bitsOfSecurityFor(((secondary as KeyParameters).parameters as DsaDomain).p)
        org.bouncycastle.crypto.m_2.e.get()
        // tertiary stays null for verification and for deterministic calculators; only the random
        // path in a reads it.
        tertiary = if (forSigning && !(primary as KCalculator).isDeterministic()) {
            org.bouncycastle.crypto.m_2.c(providedRandom)
        } else {
            null
        }
    }

    companion object {
        /** Takes the leftmost bits of the digest, no more than the bit length of the order. */
        @JvmStatic
        fun truncateToOrder(order: BigInteger, bs: ByteArray): BigInteger {
            // When the order has at least as many bits as the digest, the whole digest is used.
            if (order.bitLength() >= bs.size * 8) {
                return BigInteger(1, bs)
            }
            // Otherwise the first bitLength/8 bytes are kept. For example, a 160-bit q with a
            // 32-byte digest keeps 20 bytes, while a 255-bit order keeps 31 bytes, which is 248
            // bits.
            val length = order.bitLength() / 8
            val truncated = ByteArray(length)
            System.arraycopy(bs, 0, truncated, 0, length)
            return BigInteger(1, truncated)
        }
    }
}
