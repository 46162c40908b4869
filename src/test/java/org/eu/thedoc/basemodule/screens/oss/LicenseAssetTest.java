/*
 * Parses the open_source_licenses.json asset with Gson into Entry objects, finds the Gson
 * library's entry by its dependency coordinate prefix and checks its first license URL. It then
 * inflates the license row layout to check that LicenseViewHolder binds its views.
 */
package org.eu.thedoc.basemodule.screens.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.ArrayList;

import com.zalvefen.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseAssetTest {

    @Test
    public void assetListsTheBuildLibrariesWithLicenseLinksAndRowsBind() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ArrayList<Entry> entries = new Gson().fromJson(
                new InputStreamReader(ctx.getAssets().open("open_source_licenses.json"), "UTF-8"),
                new EntryListTypeToken().getType());
        Entry gson = null;
        // The prefix match ignores the version part of the coordinate; if several entries match,
        // the last one is kept.
        for (Entry e : entries) if (e.getDependency().startsWith("com.google.code.gson:gson:")) gson = e;
        assertNotNull(gson);
        // license_url reaches licenseUrl through the field's serialized name
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0.txt", gson.getLicenses().get(0).getLicenseUrl());
        LicenseViewHolder holder = new LicenseViewHolder(LayoutInflater.from(ctx)
                .inflate(R.layout.item_license_entry, new FrameLayout(ctx), false));
        assertTrue(holder.linkLayout != null && holder.licenseLayout != null && holder.copyrightText != null);
    }
}
