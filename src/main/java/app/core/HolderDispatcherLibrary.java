package app.core;

import com.android.billingclient.api.H_2;
import com.android.billingclient.api.J;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzku;
import com.google.android.gms.internal.play_billing.zzli;
import com.google.android.gms.internal.play_billing.zzlk;
import com.google.android.gms.internal.play_billing.zzlq;
import com.google.android.gms.measurement.internal.zzog;
import com.vladsch.flexmark.util.ast.p_2;
import app.billing.BillingLogTransformer;
import app.collections2.BitSetBackedMap;
import app.collections2.NodeCache;
import app.destination.BackendDestinations;
import app.encoding.PayloadEncoding;
import app.logging.AppContext;
import app.logging.Card;
import app.logging.DelayedTask;
import app.logging.Flags;
import app.logging.LogValue;
import app.logging.Logger;
import app.logging.Registry;
import app.request.Request;
import app.spi.NodeHolder;
import app.spi.NodeKey;
import app.spi.NodeVisitor;
import app.spi.Session;
import app.spi.impl.WrappedSession;
import app.transport.TransportContext;
import app.util.ArrayUtil;
import app.keys.KemEngine;
import app.keys.KemParams;
import app.keys.KemPrimitives;
import app.keys.KeyParams;
import app.keys.PolyVectorSet;
import app.keys.Polynomial;
import app.keys.PrivateKey;
import k8.C_2;
import k8.F_2;
import z1.u_2;

/**
 * The library branches of HolderDispatcher (R8-merged into it) that cannot compile against the served
 * libraries and that no app code reaches, kept apart here verbatim; this file stays out of the build.
 */
final class HolderDispatcherLibrary implements H_2, NodeVisitor {
    
    public Object primary;
    
    public Object secondary;
    
    public void dispatchNode(final p_2 node) {
        final NodeCache nodeCache = (NodeCache)this.primary;
        nodeCache.visit(node, null);
    }
    
    /**
     * Returns a new BitSet. Keys with no entry are skipped, and an empty set yields an empty
     * result.
     */
    public BitSet unionBitSets(final Set set) {
        final BitSet union = new BitSet();
        final Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            final BitSet bits = (BitSet)((BitSetBackedMap)this.secondary).index.get(iterator.next());
            if (bits != null) {
                union.or(bits);
            }
        }
        return union;
    }
    
    /**
     * Reuses the given session only if it is already a WrappedSession for the same request,
     * compared by identity, with a holder set. Otherwise a new one is built, and the given session
     * is not carried over.
     */
    @Override
    public Session wrapSession(final Session session) {
        WrappedSession wrappedSession;
        if (session instanceof WrappedSession) {
            wrappedSession = (WrappedSession)session;
        }
        else {
            wrappedSession = null;
        }
        final Request request = (Request)this.primary;
        if (wrappedSession != null && wrappedSession.request == request && wrappedSession.holder != null) {
            return wrappedSession;
        }
        final NodeHolder holder = ((NodeHolder)this.secondary).withKey((NodeKey)((TransportContext)request.context).key);
        final WrappedSession created = new WrappedSession();
        created.request = request;
        created.holder = holder;
        return created;
    }
    
    /**
     * Decapsulates a ciphertext with the held private key and returns the first sharedSecretBytes
     * of the result. The ciphertext must hold at least ciphertextBytes bytes. Its first
     * vectorBytes bytes are the compressed vector and the rest is the compressed polynomial.
     */
    public byte[] decryptPayload(final byte[] ciphertext) {
        final byte[] encoded = ((PrivateKey)this.primary).getEncoded();
        final KemEngine kemEngine = (KemEngine)this.secondary;
        final byte[] hashInput = new byte[64];
        final byte[] hashOutput = new byte[64];
        final byte[] publicKey = ArrayUtil.subArray(encoded, kemEngine.publicKeyOffset, encoded.length);
        final KemParams params = kemEngine.params;
        final KemEngine engine = params.engine;
        final PolyVectorSet ciphertextVector = new PolyVectorSet(engine);
        final PolyVectorSet secretVector = new PolyVectorSet(engine);
        final short[] compressedPoly = new short[256];
        final Polynomial polynomial = new Polynomial(engine);
        final int vectorBytes = engine.polyVecCompressedBytes;
        final byte[] vectorPart = ArrayUtil.subArray(ciphertext, 0, vectorBytes);
        final int count = ciphertextVector.count;
        final Polynomial[] polys = ciphertextVector.polys;
        // Only two packings are accepted, 320 or 352 bytes per polynomial, and any other size
        // throws. Both yield 256 coefficients per polynomial, as 64 groups of 4 or 32 groups of 8.
        if (vectorBytes == count * 320) {
            // 10-bit coefficients, four per five bytes
            int offset = 0;
            for (int j = 0; j < count; ++j) {
                for (int l = 0; l < 64; ++l) {
                    final int byte0 = vectorPart[offset] & 0xFF;
                    final int byte1 = vectorPart[offset + 1] & 0xFF;
                    final int byte2 = vectorPart[offset + 2] & 0xFF;
                    final int byte3 = vectorPart[offset + 3] & 0xFF;
                    final int byte4 = vectorPart[offset + 4] & 0xFF;
                    final short[] values = new short[4];
                    values[0] = (short)(byte0 | (short)(byte1 << 8));
                    values[1] = (short)(byte1 >> 2 | (short)(byte2 << 6));
                    values[2] = (short)((short)(byte3 << 4) | byte2 >> 4);
                    values[3] = (short)(byte3 >> 6 | (short)(byte4 << 2));
                    offset += 5;
                    for (int n = 0; n < 4; ++n) {
                        // Rounds value * 3329 / 1024 to the nearest integer. For example, 1023
                        // gives (3405567 + 512) >> 10 = 3326, so results stay below 3329.
                        polys[j].coeffs[l * 4 + n] = (short)((values[n] & 0x3FF) * 3329 + 512 >> 10);
                    }
                }
            }
        }
        else {
            if (vectorBytes != count * 352) {
                throw new RuntimeException("Kyber PolyVecCompressedBytes neither 320 * KyberK or 352 * KyberK!");
            }
            // 11-bit coefficients, eight per eleven bytes
            int offset = 0;
            for (int j = 0; j < count; ++j) {
                for (int l = 0; l < 32; ++l) {
                    final int byte0 = vectorPart[offset] & 0xFF;
                    final int byte1 = vectorPart[offset + 1] & 0xFF;
                    final int byte2 = vectorPart[offset + 2] & 0xFF;
                    final int bits3 = (short)(vectorPart[offset + 3] & 0xFF) << 2 | byte2 >> 6;
                    final int byte4 = vectorPart[offset + 4] & 0xFF;
                    final int byte5 = vectorPart[offset + 5] & 0xFF;
                    final int byte6 = vectorPart[offset + 6] & 0xFF;
                    final int bits7 = byte6 >> 7 | (short)(vectorPart[offset + 7] & 0xFF) << 1;
                    final int byte8 = vectorPart[offset + 8] & 0xFF;
                    final int byte9 = vectorPart[offset + 9] & 0xFF;
                    final short[] values = new short[8];
                    values[0] = (short)(byte0 | (short)byte1 << 8);
                    values[1] = (short)(byte1 >> 3 | (short)byte2 << 5);
                    values[2] = (short)(bits3 | (short)(byte4 << 10));
                    values[3] = (short)((short)byte5 << 7 | byte4 >> 1);
                    values[4] = (short)((short)byte6 << 4 | byte5 >> 4);
                    values[5] = (short)((short)(byte8 << 9) | bits7);
                    values[6] = (short)((short)byte9 << 6 | byte8 >> 2);
                    values[7] = (short)(byte9 >> 5 | (short)(vectorPart[offset + 10] & 0xFF) << 3);
                    offset += 11;
                    for (int n = 0; n < 8; ++n) {
                        // Same rounding for 11-bit values, value * 3329 / 2048. The largest input,
                        // 2047, gives 3327.
                        polys[j].coeffs[l * 8 + n] = (short)((values[n] & 0x7FF) * 3329 + 1024 >> 11);
                    }
                }
            }
        }
        final byte[] polyPart = ArrayUtil.subArray(ciphertext, vectorBytes, ciphertext.length);
        final int polyBytes = engine.polyCompressedBytes;
        // 128 bytes carry 256 four-bit values, low nibble first. A value of 15 decompresses to
        // (49935 + 8) >> 4 = 3121.
        if (polyBytes == 128) {
            int offset = 0;
            for (int j = 0; j < 128; ++j) {
                final int index = j * 2;
                final byte packed = polyPart[offset];
                compressedPoly[index] = (short)((short)(packed & 0xF) * 3329 + 8 >> 4);
                compressedPoly[index + 1] = (short)((short)((packed & 0xFF) >> 4) * 3329 + 8 >> 4);
                ++offset;
            }
        }
        else {
            // 160 bytes carry 32 groups of 5 bytes, each unpacked to eight 5-bit values. A value
            // of 31 decompresses to (103199 + 16) >> 5 = 3225.
            if (polyBytes != 160) {
                throw new RuntimeException("PolyCompressedBytes is neither 128 or 160!");
            }
            int offset = 0;
            for (int j = 0; j < 32; ++j) {
                final int byte0 = polyPart[offset] & 0xFF;
                final int byte1 = polyPart[offset + 1] & 0xFF;
                final int byte2 = polyPart[offset + 2] & 0xFF;
                final int byte3 = polyPart[offset + 3] & 0xFF;
                final int byte4 = polyPart[offset + 4] & 0xFF;
                final byte[] unpacked = new byte[8];
                unpacked[0] = (byte)byte0;
                unpacked[1] = (byte)(byte0 >> 5 | byte1 << 3);
                unpacked[2] = (byte)(byte1 >> 2);
                unpacked[3] = (byte)(byte1 >> 7 | byte2 << 1);
                unpacked[4] = (byte)(byte2 >> 4 | byte3 << 4);
                unpacked[5] = (byte)(byte3 >> 1);
                unpacked[6] = (byte)(byte3 >> 6 | byte4 << 2);
                unpacked[7] = (byte)(byte4 >> 3);
                offset += 5;
                for (int n = 0; n < 8; ++n) {
                    compressedPoly[j * 8 + n] = (short)((unpacked[n] & 0x1F) * 3329 + 16 >> 5);
                }
            }
        }
        // The secret vector is read from the start of the encoded key. The public key used for
        // re-encryption is the tail from publicKeyOffset.
        secretVector.decode(encoded);
        ciphertextVector.ntt();
        PolyVectorSet.pointwiseAccumulate(polynomial, secretVector, ciphertextVector, engine);
        polynomial.inverseNtt();
        for (int j = 0; j < 256; ++j) {
            polynomial.coeffs[j] = (short)(compressedPoly[j] - polynomial.coeffs[j]);
        }
        // Reduction and the conditional subtraction must run before the bit test below, which
        // expects each coefficient in its canonical range.
        polynomial.reduce();
        final byte[] message = new byte[32];
        polynomial.conditionalSubtractQ();
        for (int j = 0; j < 32; ++j) {
            message[j] = 0;
            for (int n = 0; n < 8; ++n) {
                final short coefficient = polynomial.coeffs[j * 8 + n];
                // The AND of the two differences is negative only when both are, so a bit is 1
                // exactly for coefficients 833 through 2496. Bit n of each byte comes from
                // coefficient j * 8 + n.
                message[j] = (byte)(message[j] | (byte)((byte)((coefficient - 2497 & 832 - coefficient) >>> 31 << n)));
            }
        }
        System.arraycopy(message, 0, hashInput, 0, 32);
        final int secretKeyBytes = kemEngine.secretKeyBytes;
        // The hash input is the 32-byte message followed by the 32 bytes that end 32 bytes before
        // secretKeyBytes. The upper half of the hash output is the randomness for re-encryption.
        System.arraycopy(encoded, secretKeyBytes - 64, hashInput, 32, 32);
        final KemPrimitives.Suite symmetric = kemEngine.symmetric;
        final C_2 digest = symmetric.digest;
        digest.d(hashInput, 0, 64);
        digest.doFinal(hashOutput, 0);
        final int ciphertextBytes = kemEngine.ciphertextBytes;
        // The rejection input is the last 32 bytes of the secret key followed by the ciphertext.
        // Only its first 32 bytes are used afterwards.
        final byte[] rejectionInput = new byte[ciphertextBytes + 32];
        System.arraycopy(encoded, secretKeyBytes - 32, rejectionInput, 0, 32);
        System.arraycopy(ciphertext, 0, rejectionInput, 32, ciphertextBytes);
        final F_2 kdf = symmetric.kdf;
        kdf.d(rejectionInput, 0, rejectionInput.length);
        kdf.b(rejectionInput, 0, rejectionInput.length);
        // Re-encrypt and compare; on mismatch the rejection key replaces the derived one
        if (!ArrayUtil.bytesEqual(ciphertext, params.encrypt(publicKey, ArrayUtil.subArray(hashInput, 0, 32), ArrayUtil.subArray(hashOutput, 32, 64)))) {
            System.arraycopy(rejectionInput, 0, hashOutput, 0, 32);
        }
        else {
            System.arraycopy(hashOutput, 0, hashOutput, 0, 32);
        }
        return ArrayUtil.subArray(hashOutput, 0, kemEngine.sharedSecretBytes);
    /**
     * Classifies a trigger registration failure. Kind 1 is retriable and kind 3 drops the trigger.
     * Anything else, including a null message or the flag being off, is kind 2.
     */
    public void handleTriggerError(final Throwable t) {
        final Card card = (Card)this.secondary;
        card.ensureWorkerThread();
        card.registeringTrigger = false;
        final AppContext appContext = (AppContext)card.host;
        int errorKind;
        if (appContext.config.isEnabled(null, Flags.TRIGGER_ERROR_HANDLING)) {
            final String message = t.getMessage();
            // This is reset only when the flag is on; otherwise the previous value is left as it
            // is.
            card.backgroundRestricted = false;
            if (message != null) {
                if (t instanceof IllegalStateException || message.contains("garbage collected") || t.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (message.contains("Background")) {
                        card.backgroundRestricted = true;
                    }
                    errorKind = 1;
                }
                else if (t instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    errorKind = 3;
                }
                else {
                    errorKind = 2;
                }
            }
            else {
                errorKind = 2;
            }
        }
        else {
            errorKind = 2;
        }
        final zzog trigger = (zzog)this.primary;
        // Cases 0, 1 and 2 match kinds 1, 2 and 3.
        switch (errorKind - 1) {
            case 0: {
                final Logger logger = card.zzj();
                final LogValue appId = Logger.safeValue(appContext.identity().getAppId());
                final LogValue error = Logger.safeValue(t.toString());
                logger.warning.log("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", appId, error);
                // A retriable failure re-queues the trigger and resets the backoff without
                // scheduling a retry.
                card.retryDelaySeconds = 1;
                card.pendingTriggers().add(trigger);
                return;
            }
            case 1: {
                card.pendingTriggers().add(trigger);
                // The backoff doubles per failure, giving 1, 2, 4 and 8 seconds while within the
                // limit. With a limit of 8, the next failure at 16 resets the delay to 1 and
                // schedules nothing, though the trigger stays queued.
                if (card.retryDelaySeconds > Flags.TRIGGER_RETRY_LIMIT.get(null).intValue()) {
                    card.retryDelaySeconds = 1;
                    final Logger logger = card.zzj();
                    final LogValue appId = Logger.safeValue(appContext.identity().getAppId());
                    final LogValue error = Logger.safeValue(t.toString());
                    logger.warning.log("registerTriggerAsync failed. May try later. App ID, throwable", appId, error);
                    return;
                }
                final Logger logger = card.zzj();
                final LogValue appId = Logger.safeValue(appContext.identity().getAppId());
                final LogValue delay = Logger.safeValue(String.valueOf(card.retryDelaySeconds));
                final LogValue error = Logger.safeValue(t.toString());
                logger.warning.log("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error);
                final int delaySeconds = card.retryDelaySeconds;
                if (card.retryTask == null) {
                    card.retryTask = new DelayedTask(card, appContext);
                }
                // Multiplying by a long keeps large delays from overflowing int.
                card.retryTask.schedule(delaySeconds * 1000L);
                card.retryDelaySeconds <<= 1;
                return;
            }
            case 2: {
                final Logger logger = card.zzj();
                final LogValue appId = Logger.safeValue(appContext.identity().getAppId());
                logger.error.log("registerTriggerAsync failed. Dropping URI. App ID, Throwable", appId, t);
                // The dropped trigger is recorded before moving on to the next one.
                this.saveUriSources();
                card.retryDelaySeconds = 1;
                card.registerNextTrigger();
                return;
            }
            default: {
                return;
            }
        }
    }
    
    /**
     * Adds the current trigger to the stored URI map, replacing any entry with the same key. It
     * then saves the whole map as two parallel arrays in key order.
     */
    public void saveUriSources() {
        final Card card = (Card)this.secondary;
        final SparseArray<Long> uriTimestamps = card.registry().getUriTimestamps();
        final zzog trigger = (zzog)this.primary;
        uriTimestamps.put(trigger.c, trigger.b);
        final Registry registry = card.registry();
        final int[] array = new int[uriTimestamps.size()];
        final long[] array2 = new long[uriTimestamps.size()];
        for (int i = 0; i < uriTimestamps.size(); ++i) {
            array[i] = uriTimestamps.keyAt(i);
            array2[i] = uriTimestamps.valueAt(i).longValue();
        }
        final Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", array);
        bundle.putLongArray("uriTimestamps", array2);
        registry.uriSources.set(bundle);
    }
    
    /**
     * Null events are ignored. Any failure while building or sending is logged rather than thrown,
     * so logging never fails the caller.
     */
    public void logBillingEvent(final zzjz event) {
        if (event == null) {
            return;
        }
        try {
            final zzli builder = zzlk.zzc();
            builder.zzo((zzku)this.primary);
            builder.zza(event);
            ((J)this.secondary).a((zzlk)builder.zzf());
        }
        catch (final Throwable t) {
            zze.zzm("BillingLogger", "Unable to log.", t);
        }
    }
    
    public void logBillingResult(final zzkd result) {
        if (result == null) {
            return;
        }
        try {
            final zzli builder = zzlk.zzc();
            builder.zzo((zzku)this.primary);
            builder.zzm(result);
            ((J)this.secondary).a((zzlk)builder.zzf());
        }
        catch (final Throwable t) {
            zze.zzm("BillingLogger", "Unable to log.", t);
        }
    }
    
    /**
     * Unlike the other two, a null status is not filtered out here.
     */
    public void logBillingStatus(final zzlq status) {
        try {
            final J j = (J)this.secondary;
            final zzli builder = zzlk.zzc();
            builder.zzo((zzku)this.primary);
            builder.zzp(status);
            j.a((zzlk)builder.zzf());
        }
        catch (final Throwable t) {
            zze.zzm("BillingLogger", "Unable to log.", t);
        }
    }
    
    /**
     * secondary is derived from the key's parameters.
     */
    public HolderDispatcher(final PrivateKey privateKey) {
        super();
        if (privateKey == null) {
            throw new NullPointerException("'privateKey' cannot be null");
        }
        this.primary = privateKey;
        this.secondary = new KemEngine(((KeyParams)privateKey.params).spec);
    }
    
    /**
     * A failure while setting up the transport is not rethrown, and the object is still built.
     */
    public HolderDispatcher(final Context context, final zzku logContext) {
        final J j = new J();
        try {
            u_2.b(context);
            j.b = u_2.a().c(BackendDestinations.DEFAULT).a("PLAY_BILLING_LIBRARY", new PayloadEncoding("proto"), new BillingLogTransformer());
        }
        catch (final Throwable t) {
            j.a = true;
        }
        this.secondary = j;
        this.primary = logContext;
    }
    
    /**
     * Mode 10 yields two AtomicInteger fields. Any other mode yields the NodeCache and
     * BitSetBackedMap pair that dispatchNode and unionBitSets expect.
     */
    public HolderDispatcher(final int mode) {
        super();
        switch (mode) {
            case 10: {
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
            }
            default: {
                // The cache receives this before secondary is assigned, so secondary is still null
                // at that point.
                this.primary = new NodeCache<>(0, new TransportContext(this));
                this.secondary = new BitSetBackedMap<>();
                return;
            }
        }
    }
}
