/*
 * Produces live data for a loader. invoke passes the request it receives, together with the stored
 * DAO, to the owner's createLiveData, and rejects kind 5 with an exception.
 */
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

  /**
   * Arguments arrive as kind, then owner, then argument, which differs from the field order.
   */
  public DaoCallInvokerTasks(int variant, Object obj, Object obj2) {
    this.kind = variant;
    this.owner = obj;
    this.argument = obj2;
  }

  @Override
  public Object invoke(Object _connection) {
    switch (this.kind) {
      case 5 -> throw new IllegalArgumentException("kind 5 is in DaoCallInvokerTasksLibrary");
      default ->  {
        // Every kind except 5 ends up here. Despite its name, the parameter holds a
        // LiveDataLoader.Request, and any other type fails this cast.
        app.norsaren.LiveDataLoader.Request request = (app.norsaren.LiveDataLoader.Request) _connection;
        return ((app.norsaren.LiveDataLoader) this.owner).createLiveData((ModuleEntityDao) this.argument, request);

      }
    }
  }
}
