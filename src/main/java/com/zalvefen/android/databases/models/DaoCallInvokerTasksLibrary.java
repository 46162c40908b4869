package com.zalvefen.android.databases.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 5 of DaoCallInvokerTasks (a library lambda: removes a stored callback from a handler), moved
 * here verbatim; its classes (S3.r_2, k7.d_2) are not served, so this file stays out of the build.
 */
public final class DaoCallInvokerTasksLibrary implements Function1 {
  public final Object argument;
  public final Object owner;
  public final int kind;

  public DaoCallInvokerTasksLibrary(int variant, Object obj, Object obj2) {
    this.kind = variant;
    this.owner = obj;
    this.argument = obj2;
  }

  @Override
  public Object invoke(Object _connection) {
    switch (this.kind) {
      case 5 -> {
        // Kind 5 receives a Throwable, not a connection. The throwable itself is ignored; only the
        // stored runnable is removed.
        Throwable _throwable = (Throwable) _connection;
        S3.r_2 callbackRunnable = (S3.r_2) this.argument;
        ((k7.d_2) this.owner).c.removeCallbacks(callbackRunnable);
        return Unit.INSTANCE;
      }
      default -> throw new IllegalArgumentException("kind " + this.kind);
    }
  }
}
