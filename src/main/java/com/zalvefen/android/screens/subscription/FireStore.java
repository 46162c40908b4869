/*
 * Gathers string constants used as keys: subscription product ids, the names of three collections,
 * and the field keys for documents in the users, store and news collections. Nothing here runs;
 * callers read the values directly.
 */
package com.zalvefen.android.screens.subscription;

import androidx.annotation.Keep;

@Keep
public final class FireStore {

    @Keep
    public static final class SUBS {
        public static final String MONTHLY = "sub_month";
        public static final String MONTHLY_TRIAL = "plan-monthly-trial";
        public static final String YEARLY = "sub_year";
    }

    @Keep
    public interface COLLECTIONS {
        String USERS = "users";
        /**
         * The market collection's name is "store".
         */
        String MARKET = "store";
        String NEWS = "news";
    }

    @Keep
    public interface COL_USERS {
        String ROLE = "role";
        String CREATED = "created";
    }

    @Keep
    public interface COL_STORE {
        String CREATOR = "creator";
        String MODULE = "module";
        String FILE = "file";
        String IMAGE = "image";
        String DESC = "desc";
        String TITLE = "title";
        String UPDATED = "updated";
        String ID = "id";
    }

    @Keep
    public interface COL_NEWS {
        String MESSAGE = "message";
        String UPDATED = "updated";
        String TYPE = "type";
        String ID = "id";
    }
}
