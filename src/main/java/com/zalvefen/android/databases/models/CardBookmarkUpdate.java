package com.zalvefen.android.databases.models;

public final class CardBookmarkUpdate implements Z6.l_2 {
  public final boolean bookmark;
  public final long cardId;

  public CardBookmarkUpdate(long j, boolean z) {
    this.bookmark = z;
    this.cardId = j;
  }

  @Override
  public Object invoke(Object obj) {
    K0.c_2 _stmt = null;
    try {
      // Stored as 1 or 0. Readers treat any nonzero bookmark as true.
      int _other = bookmark ? 1 : 0;
      final long _cardId = cardId;
      final String _sql = "UPDATE card SET bookmark = (?) WHERE id = ?";
      _stmt = ((K0.a_2) obj).N0(_sql);
      _stmt.m(1, _other);
      _stmt.m(2, _cardId);
      _stmt.z0();
      // Always returns null, so callers get no count of updated rows.
      return null;
    } finally {
      if (_stmt != null) {
        _stmt.close();
      }
    }
  }
}
