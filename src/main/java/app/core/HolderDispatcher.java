/*
 * Serves two unrelated roles through the untyped slots primary and secondary. In one, primary is a
 * SettingsProvider and secondary a ComponentHolder. Most getters build their component on first
 * call and store it on that holder, so later calls, and any other dispatcher over the same holder,
 * get the same instance. In the other, initKeyTable turns a 16-byte key into a 256-row table of
 * 128-bit values held in secondary, with a copy of the key in primary, and multiplyBlock uses that
 * table to multiply a 16-byte block in place, so initKeyTable must run first.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;


import java.util.BitSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.ComponentHolder;
import app.config.SettingsProvider;
import app.di.DataComponent;
import app.di.DeckComponent;
import session.ScreenSession;
import app.cache.TimerCache;
import app.editor.EditorPresenter;
import app.dispatch.Dispatcher;
import app.permission.Preferences;
import app.signing.ElGamalSigner;
import app.signing.SignerHolder;
import app.navigation.ContainerHost;
import app.ui.callbacks.AppNavigator;
import app.dialogs.ConfirmDialog;
import app.announcement.AnnouncementPresenter;
import app.ui.ThemedActivity;
import org.bouncycastle.util.Pack;
import com.zalvefen.android.common.prefutil.IntListPreferences;



public final class HolderDispatcher {
    
    /**
     * Either the SettingsProvider for the component getters or the copied 16-byte key for the
     * table methods; a getter's cast fails if the slot holds the other kind.
     */
    public Object primary;
    
    /**
     * Either the ComponentHolder or the long[256][2] table, two 64-bit words per row.
     */
    public Object secondary;
    
    
    
    public HolderDispatcher(final Object primary, final Object secondary) {
        super();
        this.primary = primary;
        this.secondary = secondary;
    }
    
    public DeckComponent deckComponent() {
        SettingsProvider settingsProvider = (SettingsProvider)this.primary;
        if (settingsProvider.deckComponent == null) {
            settingsProvider.deckComponent = new DeckComponent((Context)settingsProvider.context);
        }
        return (DeckComponent)settingsProvider.deckComponent;
    }
    
    public DataComponent dataComponent() {
        SettingsProvider settingsProvider = (SettingsProvider)this.primary;
        if (settingsProvider.dataComponent == null) {
            Context context = (Context)settingsProvider.context;
            // The context is set before the store is published on the provider, so no caller gets
            // it without one.
            DataComponent deckStore = new DataComponent();
            deckStore.context = context;
            settingsProvider.dataComponent = deckStore;
        }
        return (DataComponent)settingsProvider.dataComponent;
    }
    
    public TimerCache getTimerCache() {
        ComponentHolder componentHolder = (ComponentHolder)this.secondary;
        if (componentHolder.timerCache == null) {
            componentHolder.timerCache = new TimerCache();
        }
        return componentHolder.timerCache;
    }
    
    public ScreenSession getPrefCache() {
        SettingsProvider settingsProvider = (SettingsProvider)this.primary;
        if (settingsProvider.screenSession == null) {
            // The preferences are fetched first because the session takes them at construction.
            IntListPreferences preferences = settingsProvider.getPreferences();
            Context context = (Context)settingsProvider.context;
            ScreenSession screenSession = new ScreenSession(context, preferences);
            settingsProvider.screenSession = screenSession;
        }
        return (ScreenSession)settingsProvider.screenSession;
    }
    
    public EditorPresenter getBillingClient() {
        return (EditorPresenter)((ComponentHolder)this.secondary).host;
    }
    
    /**
     * Dispatcher.instance is shared, so setting its activity here affects every user of that instance.
     */
    public Dispatcher getEventLogger() {
        ComponentHolder componentHolder = (ComponentHolder)this.secondary;
        // Only the first call binds the host; later calls return the cached reference without
        // setting its activity again.
        if (componentHolder.dispatcher == null) {
            Dispatcher dispatcher = Dispatcher.instance;
            dispatcher.activity = componentHolder.host;
            componentHolder.dispatcher = dispatcher;
        }
        return componentHolder.dispatcher;
    }
    
    public Preferences getNetworkClient() {
        ComponentHolder componentHolder = (ComponentHolder)this.secondary;
        if (componentHolder.preferences == null) {
            componentHolder.preferences = new Preferences(componentHolder.host);
        }
        return componentHolder.preferences;
    }
    
    public IntListPreferences preferences() {
        SettingsProvider settingsProvider = (SettingsProvider)this.primary;
        if (settingsProvider.defaultPrefs == null) {
            settingsProvider.defaultPrefs = new IntListPreferences((Context)settingsProvider.context, "_default_pref");
        }
        return (IntListPreferences)settingsProvider.defaultPrefs;
    }
    
    public AppNavigator navigator() {
        ComponentHolder componentHolder = (ComponentHolder)this.secondary;
        if (componentHolder.navigator == null) {
            // The navigator wraps the signer, so the signer is made first if no earlier call made
            // it; the host must also be a ContainerHost or the cast fails.
            if (componentHolder.signer == null) {
                componentHolder.signer = new ElGamalSigner(componentHolder.host, (ContainerHost)componentHolder.host, componentHolder.host.getSupportFragmentManager());
            }
            componentHolder.navigator = new AppNavigator(componentHolder.signer, componentHolder.host);
        }
        return componentHolder.navigator;
    }
    
    /**
     * Builds the deck layer and opens the database now, so a screen's first list load doesn't
     * build them.
     */
    public void preload() {
        deckComponent();
        dataComponent().getDatabase();
    }

    /** The announcement dialog shown on the first start. */
    public AnnouncementPresenter announcementPresenter() {
        // Unlike the cached getters, this and dialogs build a new object on each call.
        return new AnnouncementPresenter();
    }

    /** The confirm-dialog helper the screens ask for (dialogs().showConfirm). */
    public ConfirmDialog dialogs() {
        return new ConfirmDialog(null);
    }

    /**
     * The host's pull-to-refresh layout under the toolbar; a screen whose own list scrolls (the
     * licences) turns it off, and the settings screen turns it back on.
     */
    public android.view.View toolbarToggle() {
        return ((ComponentHolder)this.secondary).host.findViewById(com.zalvefen.android.R.id.swipeLayout);
    }

    /** The screens' names for the getters above (MarketFragment, StoreItemFragment). */
    public EditorPresenter viewDependencies() {
        return getBillingClient();
    }

    public EditorPresenter ui() {
        return getBillingClient();
    }

    public DeckComponent session() {
        return deckComponent();
    }

    public DataComponent userStore() {
        return dataComponent();
    }

    /**
     * The deck screens' set-up step: makes the deck component (presenters, loaders, their
     * executors) if it isn't made yet. Nothing else of the first commit tells what it set up.
     */
    public startup.Initializer getInitializer() {
        // Running the initializer does the same lazy work as deckComponent, so running it more
        // than once builds the component once.
        return this::deckComponent;
    }

    /** The hosting activity, whose result the store item screen sets. */
    public ThemedActivity resultHandler() {
        return ((ComponentHolder) this.secondary).host;
    }

    public SignerHolder getThrottler() {
        ComponentHolder componentHolder = (ComponentHolder)this.secondary;
        if (componentHolder.signerHolder == null) {
            componentHolder.signerHolder = new SignerHolder(componentHolder.host, 10);
        }
        return componentHolder.signerHolder;
    }
    
    public void initKeyTable(final byte[] key) {
        final long[][] table = (long[][])this.secondary;
        // A null table means no key yet, so rows are allocated and the key check is skipped; the
        // first key always builds the table.
        if (table == null) {
            this.secondary = new long[256][2];
        }
        else {
            final byte[] current = (byte[])this.primary;
            int diff = 0;
            // ORs every byte difference with no early exit, so the loop does the same work
            // wherever the keys differ; diff stays 0 only for equal keys.
            for (int i = 0; i < 16; ++i) {
                diff |= (current[i] ^ key[i]);
            }
            // Same key as before: the table is already built
            if ((byte)((diff >>> 1 | (diff & 0x1)) - 1 >> 31) != 0x0) {
                return;
            }
        }
        // Copying means the check above compares against the key the table was built from, not an
        // array the caller may change later.
        final byte[] keyCopy = new byte[16];
        this.primary = keyCopy;
        for (int j = 0; j < 16; ++j) {
            keyCopy[j] = key[j];
        }
        final byte[] storedKey = (byte[])this.primary;
        // Row 1 gets the key as two big-endian words: bytes 0 to 7 become word 0, bytes 8 to 15
        // word 1.
        final long[] entry = ((long[][])this.secondary)[1];
        int offset = 0;
        for (int k = 0; k < 2; ++k) {
            entry[k] = Pack.bigEndianToLong(storedKey, offset);
            offset += 8;
        }
        final long[] base = ((long[][])this.secondary)[1];
        final long high = base[0];
        final long low = base[1];
        // Shifts the 128-bit row right by 7 bits; the 7 bits leaving the low word are folded into
        // the high word with shifts of 0, 1, 2 and 7, the same bit pattern as the 0xE1 constant
        // below.
        final long carry = low << 57;
        base[0] = (high >>> 7 ^ carry ^ carry >>> 1 ^ carry >>> 2 ^ carry >>> 7);
        base[1] = (high << 57 | low >>> 7);
        // Rows fill in ascending order because row l reads row l/2, which is always already done;
        // row 0 stays all zero.
        for (int l = 2; l < 256; l += 2) {
            final long[][] rows = (long[][])this.secondary;
            final long[] half = rows[l >> 1];
            final long[] even = rows[l];
            final long halfHigh = half[0];
            final long halfLow = half[1];
            // mask is all ones when the half row's top bit is set, else zero; then 0xE1 is XORed
            // in before the one-bit left shift and -mask, which is then 1, sets the lowest bit.
            final long mask = halfHigh >> 63;
            final long doubledHigh = (halfHigh ^ 0xE100000000000000L & mask) << 1 | halfLow >>> 63;
            even[0] = doubledHigh;
            final long doubledLow = halfLow << 1 | -mask;
            even[1] = doubledLow;
            final long[] unit = rows[1];
            final long[] odd = rows[l + 1];
            // Each odd row is the even row below it XOR row 1, so row[a ^ b] = row[a] ^ row[b]
            // holds for every pair, which lets multiplyBlock use one lookup per byte.
            odd[0] = (doubledHigh ^ unit[0]);
            odd[1] = (unit[1] ^ doubledLow);
        }
    }
    
    public void multiplyBlock(final byte[] block) {
        // Needs initKeyTable to have run and block to hold at least 16 bytes; the last byte's row
        // seeds the accumulator.
        final long[] first = ((long[][])this.secondary)[block[15] & 0xFF];
        long high = first[0];
        long low = first[1];
        // From byte 14 down to byte 0, each step shifts the 128-bit accumulator right by one byte
        // and XORs in the row for the next byte.
        for (int n = 14; n >= 0; --n) {
            final long[] entry = ((long[][])this.secondary)[block[n] & 0xFF];
            // The 8 bits leaving the low word are folded into the high word with shifts of 0, 1, 2
            // and 7, matching the reduction initKeyTable uses for its 7-bit shift.
            final long carry = low << 56;
            low = (low >>> 8 | high << 56) ^ entry[1];
            high = high >>> 8 ^ entry[0] ^ carry ^ carry >>> 1 ^ carry >>> 2 ^ carry >>> 7;
        }
        // The product overwrites the input block in place, high word in bytes 0 to 7, both
        // big-endian.
        Pack.longToBigEndian(high, block, 0);
        Pack.longToBigEndian(low, block, 8);
    }
    
    public HolderDispatcher(final Object secondary, final Object primary, final boolean swapped) {
        super();
        this.secondary = secondary;
        this.primary = primary;
    }
    
    /**
     * Leaves both slots null; initKeyTable treats the null secondary as having no table and
     * allocates one.
     */
    public HolderDispatcher() {
        super();
    }
}
