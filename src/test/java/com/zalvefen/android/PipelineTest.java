package com.zalvefen.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource pipeline: aapt's R for the app, the pinned literal ids, and the app's resources at run time. */
@RunWith(RobolectricTestRunner.class)
public class PipelineTest {
    @Test
    public void literalIdsResolveToTheAppsResources() {
        assertEquals(2131558430, R.layout.activity_splash);
        assertEquals(2131951910, R.string.pref_key_privacy_mode);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("activity_splash", context.getResources().getResourceEntryName(2131558430));
        assertEquals("zalvefen", context.getString(R.string.scheme_zalvefen));
    }
}
