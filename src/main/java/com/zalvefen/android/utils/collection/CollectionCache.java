package com.zalvefen.android.utils.collection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingConfig;

import com.zalvefen.android.databases.models.UserAccount;

import java.util.Arrays;

/**
 * Paged collections of the library page: each CacheKey posted to liveData is mapped by observer
 * to a new page stream (DaoTransaction kind 6).
 */
public final class CollectionCache {
    public final MutableLiveData<CacheKey> liveData = new MutableLiveData<>();
    public final PagingConfig cache = new PagingConfig(20, 200);
    public LiveData observer;

    /**
     * Query text, the user whose level limits the rows, and the category (null for all).
     */
    public static final class CacheKey {
        public final String query;
        public final UserAccount user;
        public final String category;

        public CacheKey(String query, UserAccount user, String category) {
            this.query = query;
            this.user = user;
            this.category = category;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null || getClass() != o.getClass()) return false;
            CacheKey other = (CacheKey) o;
            return Arrays.equals(new Object[]{query, user, category}, new Object[]{other.query, other.user, other.category});
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{query, user, category});
        }
    }
}
