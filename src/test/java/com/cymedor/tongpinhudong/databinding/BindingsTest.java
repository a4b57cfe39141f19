/*
 * Lists the binding source files on disk and loads each class by name. It calls each class's
 * static inflate method with a Robolectric activity's inflater and asserts that every public field
 * of the resulting binding is non-null.
 */
package com.cymedor.tongpinhudong.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.lang.reflect.Field;

/** Every binding class inflates its layout and binds each of its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        // The path is relative to the working directory, so the test must run from the module
        // root; from anywhere else list returns null and the loop throws.
        for (String f : new File("src/main/java/com/cymedor/tongpinhudong/databinding").list()) {
            Class<?> c = Class.forName("com.cymedor.tongpinhudong.databinding." + f.replace(".java", ""));
            Object b = c.getMethod("inflate", LayoutInflater.class).invoke(null, LayoutInflater.from(a));
            for (Field x : c.getFields()) {
                assertNotNull(x.toString(), x.get(b));
            }
        }
    }
}
