/*
 * Handles incoming deep links and forwards them to MainActivity. onCreate shows a spinner over a
 * transparent window and checks that the URI has a scheme, host and path. It then accepts either
 * the app's own scheme with its host, or an http or https link on the Firebase host under the
 * invite path. Both forms read the same market, collection and deck query parameters and open the
 * matching screen. A rejected link goes through onMessage, which finishes the activity, and an
 * accepted one finishes after starting MainActivity.
 */
package com.zalvefen.android.widgets.intents;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import com.zalvefen.android.R;
import com.zalvefen.android.screens.MainActivity;

import java.util.Objects;

import timber.log.Timber;

import app.files.NameSanitizer;

import app.ui.ThemedActivity;

public class CustomSchemeActivity extends ThemedActivity {

    public ProgressDialog progressDialog;

    @Override
    public void onMessage(String string) {
        // Finishing here means each error message ends the activity, which is why callers return
        // straight after calling it.
        super.onMessage(string);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] params;
        super.onCreate(savedInstanceState);

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressDialog.show();

        // A fully transparent background, so only the spinner shows while the link is handled.
        this.themeHelper.activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_empty);
        params = new Object[]{};
        Timber.i("> processing intent", params);

        Intent intent = getIntent();
        if (intent == null) {
            onMessage("Intent is Null");
            return;
        }

        final Uri uri = intent.getData();

        if (uri == null) {
            onMessage("Uri is Null");
            return;
        }

        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();

        // Guards the host.equals and path.startsWith calls below against a null or empty host or
        // path.
        if (NameSanitizer.anyEmpty(new String[]{host, path, scheme})) {
            onMessage("Uri is Invalid: " + uri);
            return;
        }

        params = new Object[]{uri, host, path};
        Timber.i(".uri %s .host %s .path %s", params);

        if (Objects.equals(scheme, getString(R.string.scheme_zalvefen))) {
            if (host.equals(getString(R.string.scheme_host_zalvefen))) {

                // collection takes precedence over market: collection with deck opens the deck,
                // collection alone opens the collection, and market is used only when collection
                // is absent, so ?market=a&collection=b opens collection b.
                String market, collection, deck;

                market = uri.getQueryParameter("market");
                collection = uri.getQueryParameter("collection");
                deck = uri.getQueryParameter("deck");

                params = new Object[]{market, collection, deck};
                Timber.i("market %s collection %s deck %s", params);


                if (collection != null) {
                    if (deck != null) openCollectionDeck(collection, deck);
                    else openCollection(collection);

                } else if (market != null) {
                    openMarket(market);
                } else {
                    onMessage("Uri has no parameters " + uri);
                }

            } else {

                onMessage("Uri is Invalid " + uri);
            }
        } else if (Objects.equals(scheme, "http") || Objects.equals(scheme, "https")) {
            // The path must start with the invite prefix; whatever follows that prefix is only
            // logged and plays no part in routing.
            if (host.equals(getString(R.string.scheme_host_firebase)) && path.startsWith(getString(R.string.scheme_path_invite))) {
                params = new Object[]{path.substring(getString(R.string.scheme_path_invite).length())};
                Timber.i("path => %s", params);

                String market, collection, deck;

                market = uri.getQueryParameter("market");
                collection = uri.getQueryParameter("collection");
                deck = uri.getQueryParameter("deck");

                params = new Object[]{market, collection, deck};
                Timber.i("market %s collection %s deck %s", params);


                // Same precedence as in the custom scheme branch.
                if (collection != null) {
                    if (deck != null) openCollectionDeck(collection, deck);
                    else openCollection(collection);

                } else if (market != null) {
                    openMarket(market);
                } else {
                    onMessage("Uri has no parameters " + uri);
                }
            } else {
                onMessage("Uri is Invalid " + uri);
            }
        } else {
            // Any scheme other than the app's own, http or https is rejected.
            onMessage("Uri Scheme Unimplemented " + uri);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Every route ends in finish(), so the dialog is cancelled here to keep it from outliving
        // the activity's window.
        if (progressDialog != null) progressDialog.cancel();
    }

    public void openMarket(String market) {
        Object[] params;
        params = new Object[]{market};
        Timber.i("loadMarket %s", params);

        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity: it clears the activities above
        // it and delivers the intent to it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extras-market-item", market);

        this.startActivity(intent);
        this.finish();
    }

    public void openCollection(String collection) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extras-collection", collection);
        // extras-module is set to false on both collection routes; the market route does not set
        // it.
        intent.putExtra("extras-module", false);

        this.startActivity(intent);
        this.finish();
    }

    public void openCollectionDeck(String collection, String deck) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extras-collection", collection);
        intent.putExtra("extras-deck", deck);
        intent.putExtra("extras-module", false);

        this.startActivity(intent);
        this.finish();
    }
}
