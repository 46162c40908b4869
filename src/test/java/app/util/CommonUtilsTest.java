package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;

import com.zalvefen.android.R;
import com.zalvefen.android.common.prefutil.IntListPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void initSettingsCopiesTheSetOfTheStorageInUse() {
        Context context = RuntimeEnvironment.getApplication();
        IntListPreferences prefs = new IntListPreferences(context, "_settings");
        prefs.put(context.getString(R.string.pref_key_internal_file_name_length), "40");
        prefs.put(context.getString(R.string.pref_key_external_file_old_naming), "1");

        CommonUtils.initSettings(context, prefs, 0);
        assertEquals("40", prefs.get(context.getString(R.string.pref_key_file_name_length), null));
        assertEquals("0", prefs.get(context.getString(R.string.pref_key_file_name_replacement), null));

        // Type 2 follows the storage: mounted shared storage takes the external set.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CommonUtils.initSettings(context, prefs, 2);
        assertEquals("0", prefs.get(context.getString(R.string.pref_key_file_name_length), null));
        assertEquals("1", prefs.get(context.getString(R.string.pref_key_file_old_naming), null));
        assertEquals("5", prefs.get(context.getString(R.string.pref_key_file_name_replacement), null));
    }
}
