/*
 * Checks under Robolectric that the generated R class, the manifest and the packaged resources
 * agree. One test walks every nested class of R by reflection, one reads the application info, and
 * one resolves the splash theme's attributes. All three read from the same application context and
 * its Resources.
 */
package com.sydelia.servicelapp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyFieldOfRSitsAtItsTypeAndName() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // getInt(null) works only because R's fields are static int ids; an instance or non-int
        // field would make it throw.
        int id = field.getInt(null);
        String name = field.getName();
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Style fields replace the resource name's dots with underscores, so
        // Theme_App_SplashScreen must map back to Theme.App.SplashScreen.
        assertEquals(type == R.style.class ? name.replace('_', '.') : name, res.getResourceEntryName(id));
        if (type == R.drawable.class || type == R.mipmap.class || type == R.raw.class) {
          // Opening and closing the stream shows that a file-backed id resolves to real content;
          // other types are checked only by type and name.
          res.openRawResource(id).close();
        }
        count++;
      }
    }
    // Counts fields across all of R's nested classes, so adding or removing any resource fails
    // here.
    assertEquals(50, count);
    assertEquals("servicelapp", res.getString(R.string.app_name));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
  }

  @Test
  public void manifestGivesLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("servicelapp", app.getPackageManager().getApplicationLabel(info).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    assertEquals(35, info.targetSdkVersion);
  }

  @Test
  public void splashThemeHoldsTheAppColours() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // TypedArray indexes follow this array's order, so indexes 0 to 3 below must stay in step with
    // it.
    TypedArray values = theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground,
        android.R.attr.editTextBackground, android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark});
    // 0 is the fallback when the attribute is unset, which would not match the expected colour.
    assertEquals(res.getColor(R.color.splashscreen_background, null), values.getColor(0, 0));
    assertEquals(R.drawable.rn_edit_text_material, values.getResourceId(1, 0));
    assertEquals(res.getColor(R.color.colorPrimary, null), values.getColor(2, 0));
    assertEquals(res.getColor(R.color.colorPrimaryDark, null), values.getColor(3, 0));
    values.recycle();
  }
}
