/*
 * Base for loaders that expose a database query as LiveData selected by a Request. load builds a
 * switchMap over the pending Request LiveData, using a DaoCallInvokerTasks mapping function that
 * carries this loader and the DAO, then sets a new Request. Subclasses supply createLiveData.
 * Request is a value type whose equality covers item, tag and position.
 */
package app.norsaren;

import androidx.lifecycle.Transformations;

import com.zalvefen.android.databases.models.DaoCallInvokerTasks;
import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.databases.models.UserAccount;

import java.util.Arrays;

import androidx.paging.PagingConfig;
import records.RecordBase;


public abstract class LiveDataLoader {
    /**
     * Replaced on every load call, so callers must read it after load rather than keep an earlier
     * instance.
     */
    public androidx.lifecycle.LiveData observer;
    /**
     * PagingConfig(20, 200) means pages of 20 items with a prefetch distance of 200, shared by
     * every pager a subclass builds from this field.
     */
    public final PagingConfig throttler = new PagingConfig(20, 200);
    public final androidx.lifecycle.MutableLiveData<Request> pending = new androidx.lifecycle.MutableLiveData<>();

    public static final class Request extends RecordBase {
        public final UserAccount item;
        public final int position;
        public final String tag;

        public Request(UserAccount item, String tag, int position) {
            this.item = item;
            this.tag = tag;
            this.position = position;
        }

        @Override
        public final boolean equals(Object o) {
            // Only an object of exactly the Request class can be equal. Arrays.equals then
            // compares the three boxed fields with equals, treating nulls safely.
            boolean equal = false;
            if (o != null) {
                Class type = o.getClass();
                if (Request.class == type) {
                    Integer ownPosition = this.position;
                    Object[] values = {item, tag, ownPosition};
                    Request other = (Request) o;
                    Integer otherPosition = other.position;
                    equal = Arrays.equals(values, new Object[]{other.item, other.tag, otherPosition});
                }
            }
            return equal;
        }

        @Override
        public final int hashCode() {
            Integer boxedPosition = position;
            // Hashes the same three values that equals compares, which keeps the equals/hashCode
            // contract.
            int hash = Arrays.hashCode(new Object[]{item, tag, boxedPosition}) * 31;
            return Request.class.hashCode() + hash;
        }

        @Override
        public final String toString() {
            int i = 0;
            Integer boxedPosition = position;
            Object[] values = {item, tag, boxedPosition};
            String[] names;
            // The labels a, b and c pair by index with item, tag and position. For tag "" and
            // position 3 this prints Request[a=<item>, b=, c=3].
            if ("a;b;c".length() == 0) {
                names = new String[0];
            } else {
                names = "a;b;c".split(";");
            }
            StringBuilder builder = new StringBuilder();
            builder.append(Request.class.getSimpleName());
            builder.append("[");
            for (; i < names.length; i++) {
                builder.append(names[i]);
                builder.append("=");
                builder.append(values[i]);
                if (i != names.length - 1) {
                    builder.append(", ");
                }
            }
            return builder.append("]").toString();
        }
    }

    public abstract androidx.lifecycle.LiveData createLiveData(ModuleEntityDao moduleEntityDao, Request request);

    public final void load(ModuleEntityDao database, UserAccount item, int position) {
        androidx.lifecycle.MutableLiveData pending = this.pending;
        this.observer = Transformations.switchMap(pending, new DaoCallInvokerTasks(6, this, database));
        // The tag is always empty here. setValue must run on the main thread, as MutableLiveData
        // requires.
        pending.setValue(new Request(item, "", position));
    }
}
