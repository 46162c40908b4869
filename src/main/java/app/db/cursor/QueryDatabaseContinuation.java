/*
 * Holds the suspended state of a paged database query, namely limit, page size, start position and
 * the last result. It resumes by calling RoomPagingUtil.queryDatabase again, passing itself as the
 * continuation.
 */
package app.db.cursor;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.room.paging.util.RoomPagingUtil;

@DebugMetadata(
    c = "androidx.room.paging.util.RoomPagingUtil__RoomPagingUtilKt",
    f = "RoomPagingUtil.kt",
    l = {130},
    m = "queryDatabase")
public final class QueryDatabaseContinuation<Value> extends ContinuationImpl {
  public int limit;
  public int pageSize;
  public Object result;
  public int startPosition;
  public int suspendFlags;

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // The sign bit is OR-ed into suspendFlags before re-entry, and the other bits are kept.
    this.suspendFlags |= Integer.MIN_VALUE;
    return RoomPagingUtil.queryDatabase(null, null, 0, null, this);
  }

  // Not meant to be used; always throws.
  public QueryDatabaseContinuation() {
    super(null);
    throw null;
  }

  public QueryDatabaseContinuation(Continuation completion) {
    super(completion);
  }
}
