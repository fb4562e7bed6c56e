/*
 * Builds ActionDialog on a theme wrapper around the application, so its layout inflates without an
 * activity. Listener calls are recorded in order in a list, and the dialog's buttons are clicked
 * through its baseBinding root.
 */
package com.lanrevel.live.module.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;


import com.lanrevel.live.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Deleting the account is confirmed only by typing "delete" (any case, surrounding spaces ignored).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionDialogTest {

    @Test
    public void confirmsOnlyAfterTypingDelete() {
        ActionDialog dialog = new ActionDialog(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> events = new ArrayList<>();
        dialog.setListener(new ActionDialog.Listener2() {
            @Override
            public void onConfirm(View view) {
                events.add("confirm");
            }

            @Override
            public void onCancel(View view) {
                events.add("cancel");
            }
        });
        View root = dialog.baseBinding.getRoot();
        EditText input = root.findViewById(R.id.et_input);
        View yes = root.findViewById(R.id.yes);

        input.setText("del");
        yes.performClick();
        // Clicking yes with only part of the word gives no callback at all, not even a cancel.
        assertEquals(0, events.size());

        input.setText("  DeLeTe ");
        yes.performClick();
        root.findViewById(R.id.no).performClick();
        // Padding and mixed case still confirm once. The no button adds a single cancel after it,
        // so the order of calls is checked as well as their count.
        assertEquals(List.of("confirm", "cancel"), events);
    }
}
