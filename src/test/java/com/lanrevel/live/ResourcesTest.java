/*
 * A Robolectric test that inflates activity_main with the application context. It checks that the
 * view with id fl exists and that R.id.fl still has its fixed value.
 */
package com.lanrevel.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void inflatesAppLayoutWithIdsKeptAtTheirValues() {
        // Inflated with no parent and not attached, so only the layout's own view tree is
        // searched.
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.activity_main, null, false);
        assertNotNull(root.findViewById(R.id.fl));
        // R$id.java (out of the build) gave fl this value; public.xml keeps it
        assertEquals(0x7f09032e, R.id.fl);
    }
}
