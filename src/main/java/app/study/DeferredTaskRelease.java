/*
 * Releases one target from the store held in target, reading value as the target id: each key the
 * store lists for that id goes in turn to the persistence's L().f, then the target data goes to
 * L().c, the id leaves j and the data's a leaves k. The constructor copies all three fields from a
 * DeferredTask.
 */
package app.study;

import U3.Z_2;

import android.util.SparseArray;

import java.util.Iterator;

/**
 * DeferredTask's library branch (Firestore LocalStore.releaseTarget, merged in by R8), kept here
 * out of the build: its counterparts are not public. DeferredTask throws for these kinds.
 */
final class DeferredTaskRelease {

    public final int kind;
    public final Object target;
    public final int value;

    DeferredTaskRelease(DeferredTask task) {
        this.kind = task.kind;
        this.target = task.target;
        this.value = task.value;
    }

    public final void run() {
        switch (this.kind) {
            default:
                U3.j_2 store = (U3.j_2) this.target;
                SparseArray<Z_2> targets = store.j;
                int targetId = this.value;
                Z_2 targetData = targets.get(targetId);
                h2.b_2.S(targetData != null, "Tried to release nonexistent target: %s", targetId);
                Iterator iterator = store.h.k(targetId).iterator();

                // Removal happens only once the key iterator runs dry, so a target with no keys
                // goes straight to it.
                while (true) {
                    J3.e_2.a_2 keys = (J3.e_2.a_2) iterator;
                    if (!keys.a.hasNext()) {
                        A0.e_2 persistence = store.a;
                        persistence.L().c(targetData);
                        targets.remove(targetId);
                        store.k.remove(targetData.a);
                        return;
                    }

                    V3.i_2 key = (V3.i_2) keys.next();
                    A0.e_2 persistence = store.a;
                    persistence.L().f(key);
                }
        }
    }
}
