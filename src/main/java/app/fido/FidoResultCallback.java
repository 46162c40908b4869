/*
 * Bridges a callback result to a task: zzb passes the status and pending intent it receives,
 * together with the TaskCompletionSource given at construction, to TaskResults.complete.
 */
package app.fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

import tasks.TaskResults;

public final class FidoResultCallback extends zzq {

    public final TaskCompletionSource taskSource;

    public FidoResultCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) {
        TaskResults.complete(status, pendingIntent, this.taskSource);
    }
}
