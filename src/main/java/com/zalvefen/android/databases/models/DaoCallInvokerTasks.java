package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import java.util.List;

import kotlin.Unit;

/**
 * The cases of DaoCallInvoker that are not database calls, kept apart from them.
 */
public final class DaoCallInvokerTasks implements Function1 {
  public final Object argument;
  public final Object owner;
  public final int kind;

  public DaoCallInvokerTasks(int variant, Object obj, Object obj2) {
    this.kind = variant;
    this.owner = obj;
    this.argument = obj2;
  }

  @Override
  public Object invoke(Object _connection) {
    // kind fixes how owner and argument are cast. A kind paired with the wrong owner or argument
    // type fails with ClassCastException when invoked, not when constructed.
    switch (this.kind) {
      case 5 -> {
        // Kind 5 receives a Throwable, not a connection. The throwable itself is ignored; only the
        // stored runnable is removed.
        Throwable _throwable = (Throwable) _connection;
        S3.r_2 callbackRunnable = (S3.r_2) this.argument;
        ((k7.d_2) this.owner).c.removeCallbacks(callbackRunnable);
        return Unit.INSTANCE;
      }
      // Every kind outside 0 to 5 lands here.
      default ->  {
        n5.b_2.a_2 request = (n5.b_2.a_2) _connection;
        return ((n5.b_2) this.owner).b((ModuleEntityDao) this.argument, request);

      }
    }
  }
}
