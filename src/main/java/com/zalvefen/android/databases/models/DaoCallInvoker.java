/*
 * Wraps one DAO write as a function of an SQLite connection, so one class can carry several
 * inserts and deletes. kind picks the operation, owner is the DAO holding the adapter, and
 * argument is the row or list to write.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import java.util.List;


public final class DaoCallInvoker implements Function1 {
  public final Object argument;
  public final Object owner;
  public final int kind;

  public DaoCallInvoker(int variant, Object obj, Object obj2) {
    this.kind = variant;
    this.owner = obj;
    this.argument = obj2;
  }

  @Override
  public Object invoke(Object _connection) {
    // owner and argument must match the kind, e.g. kind 2 needs a CollectionDaoImpl and a
    // CollectionEntity; a mismatch fails with ClassCastException when the function is invoked.
    switch (this.kind) {
      case 0 -> {
        final SQLiteConnection _connection2 = (SQLiteConnection) _connection;
        return ((CardDao_Impl) this.owner)
            .insertionAdapter.insertAndReturnId(_connection2, (Card) this.argument);
      }
      case 1 -> {
        SQLiteConnection _connection_2 = (SQLiteConnection) _connection;
        return ((CardDao_Impl) this.owner)
                .insertionAdapter.insertAndReturnIdsList(_connection_2, (List) this.argument);
      }
      case 2 -> {
        SQLiteConnection _connection_3 = (SQLiteConnection) _connection;
        return ((CollectionDaoImpl) this.owner)
            .deletionAdapter.handle(_connection_3, (CollectionEntity) this.argument);
      }
      case 3 -> {
        SQLiteConnection _connection_4 = (SQLiteConnection) _connection;
        return ((MarketItemDaoImpl) this.owner)
                .insertionAdapter.insertAndReturnIdsList(_connection_4, (List) this.argument);
      }
      case 4 -> {
        SQLiteConnection _connection_5 = (SQLiteConnection) _connection;
        return ((NewsDaoImpl) this.owner)
            .deletionAdapter.handle(_connection_5, (News) this.argument);
      }
      // A kind outside 0 to 4 is rejected when the function is invoked, not when it is
      // constructed.
      default -> throw new IllegalArgumentException("kind " + this.kind + " is in DaoCallInvokerTasks");
    }
  }
}
