/*
 * Implements block padding with two schemes chosen by mode. It also provides static helpers for
 * four-long blocks, big-endian digest input, awaiting a Play services task from a continuation,
 * and HTML replacement text. Padding depends only on mode, so one instance can both pad and unpad.
 * As a SuccessContinuation it turns any successful Void task into TRUE.
 */
package auth2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.concurrent.CancellationException;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.s_2;

import cancellation.CancellableHandle;
import continuations.ContinuationHandle;
import core.ContinuationSupport;
import executors.ImmediateExecutor;
import html.HtmlElement;
import padding.BlockPadding;
import tasks.ResumeOnCompleteListener;

/**
 * Padding chosen by mode: ISO 7816-4 for mode 5, zero-byte padding otherwise.
 * Also holds block, digest, HTML and task helpers.
 */
public final class Padding
        implements
        BlockPadding,
        SuccessContinuation<Void, Boolean> {

    /**
     * 5 selects marker padding and any other value selects zero padding; the value is fixed at
     * construction.
     */
    public final int mode;

    public Padding(int mode) {
        this.mode = mode;
    }

    // Counts the padding bytes at the end of the block in constant time
    @Override
    public int removePadding(byte[] block) throws InvalidCipherTextException {
        switch (mode) {
            case 5:
                {
                    int pos = block.length;
                    int markerPos = -1;
                    int onlyZeros = -1;
                    // Scans backwards from the end; onlyZeros stays -1 only while every byte after
                    // pos is zero, since (v - 1) >> 31 is -1 only for v == 0.
                    while (--pos >= 0) {
                        int value = block[pos] & 0xff;
                        // If this byte is 0x80 and all later bytes are zero, the mask is -1 and
                        // markerPos becomes pos; onlyZeros changes afterwards, so the marker
                        // itself counts. Example: 8 bytes with 0x80 at index 5 followed by zeros
                        // give markerPos 5 and return 3.
                        markerPos ^= (value ^ 0x80) - 1 >> 31 & onlyZeros & (pos ^ markerPos);
                        onlyZeros &= value - 1 >> 31;
                    }
                    // Stays -1 when the last non-zero byte is not 0x80, or when the block is empty
                    // or all zeros.
                    if (markerPos < 0) {
                        throw new InvalidCipherTextException("pad block corrupted");
                    }
                    return block.length - markerPos;
                }
            default:
                {
                    int pos = block.length;
                    int count = 0;
                    int onlyZeros = -1;
                    while (--pos >= 0) {
                        // Counts trailing zero bytes; {7, 0, 0} gives 2, and an empty block gives
                        // 0.
                        onlyZeros &= (block[pos] & 0xff) - 1 >> 31;
                        count -= onlyZeros;
                    }
                    return count;
                }
        }
    }

    @Override
    public int addPadding(byte[] in, int inOff) {
        switch (mode) {
            case 5:
                {
                    // Needs inOff < in.length or the marker write throws; length 8 with inOff 5
                    // writes 0x80, 0, 0 and returns 3.
                    int added = in.length - inOff;
                    in[inOff] = -128;
                    while (true) {
                        inOff++;
                        if (inOff >= in.length) {
                            return added;
                        }
                        in[inOff] = 0;
                    }
                }
            default:
                {
                    // When inOff equals the length, nothing is written and 0 is returned.
                    int added = in.length - inOff;
                    for (; inOff < in.length; inOff++) {
                        in[inOff] = 0;
                    }
                    return added;
                }
        }
    }

    /**
     * Neither scheme uses randomness, so the source is ignored.
     */
    @Override
    public void init(SecureRandom random) {
    }

    @Override
    public Task<Boolean> then(Void result) {
        return Tasks.forResult(Boolean.TRUE);
    }

    private void seedRandom(SecureRandom secur) {
    }

    private void resetRandom(SecureRandom secur) {
    }

    public static void xorBlocks(long[] a, long[] b, long[] out) {
        out[0] = a[0] ^ b[0];
        out[1] = a[1] ^ b[1];
        out[2] = a[2] ^ b[2];
        out[3] = a[3] ^ b[3];
    }

    public static void copyBlock(long[] a, long[] out) {
        out[0] = a[0];
        out[1] = a[1];
        out[2] = a[2];
        out[3] = a[3];
    }

    // Feeds the int to the digest in big-endian order
    public static void writeInt(int v, s_2 out) {
        out.update((byte) (v >>> 24));
        out.update((byte) (v >>> 16));
        out.update((byte) (v >>> 8));
        out.update((byte) v);
    }

    // Waits for the task, suspending through the continuation when it is not yet complete
    public static final Object await(Task task, ContinuationHandle continuation) {
        Object result;
        // The failure is checked before cancellation, so a failed task rethrows its own exception
        // unwrapped.
        if (task.isComplete()) {
            Exception exception = task.getException();
            if (exception != null) {
                throw sneakyThrow(exception);
            }
            if (task.isCanceled()) {
                throw new CancellationException("Task " + task + " was cancelled normally.");
            }
            result = task.getResult();
        } else {
            // The listener runs on the immediate executor and resumes the handle, which wraps the
            // intercepted continuation, once the task completes.
            CancellableHandle handle = new CancellableHandle<>(1, ContinuationSupport.intercepted(continuation));
            handle.initCancellability();
            task.addOnCompleteListener(ImmediateExecutor.INSTANCE, new ResumeOnCompleteListener(handle));
            result = handle.getResult();
        }
        return result;
    }

    // Text that stands in for elements without text of their own
    public static String replacementText(HtmlElement element) {
        String tag = element.tagName;
        String text;
        // For example, an img without alt gets U+FFFC, an iframe gets a no-break space, and other
        // tags get null.
        if ("br".equals(tag)) {
            text = "\n";
        } else if ("img".equals(tag)) {
            text = (String) element.attributes().get("alt");
            if (text == null || text.length() == 0) {
                text = "\ufffc";
            }
        } else if ("iframe".equals(tag)) {
            text = "\u00a0";
        } else {
            text = null;
        }
        return text;
    }

    /**
     * The cast to T is erased, so checked exceptions escape without a throws clause; the return
     * type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
