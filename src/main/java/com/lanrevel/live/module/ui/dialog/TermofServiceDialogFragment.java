/*
 * Shows a terms-of-service consent dialog that the user cannot cancel with the back key or an
 * outside touch. Agree stores a consent flag and dismisses the dialog, while refuse finishes the
 * host activity. onCreateDialog creates and shows the window, onCreateView inflates the buttons,
 * and onViewCreated builds the description with a tappable agreement link. Dismissal is forwarded
 * to an optional listener set through setCustomDismissListener.
 */
package com.lanrevel.live.module.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanrevel.live.R;
import com.lanrevel.live.data.preferences.ConfigStore;
import com.lanrevel.live.databinding.FragmentTermOfServiceDialogBinding;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.UiUtils;

public class TermofServiceDialogFragment extends DialogFragment {
    /**
     * Used as the fragment tag by show(FragmentManager).
     */
    private static final String TAG = "TermofServiceDialogFragment";
    private FragmentTermOfServiceDialogBinding fragmentTermOfServiceDialogBinding;
    private DialogInterface.OnDismissListener onDismissListener;

    @Override
    public void dismiss() {
        // Any exception from dismissing is caught and dropped, so a failed dismiss is silent.
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    public void show(@NonNull FragmentManager manager) {
        try {
            // Always uses TAG. Any exception from show is dropped, and the dialog then simply does
            // not appear.
            super.show(manager, TAG);
        } catch (Exception e) {

        }
    }

    void onClickAgree(View view) {
        // The flag is written before dismissing, so listeners that react to the dismiss already
        // see consent stored.
        ConfigStore.getInstance().putBoolean("agreed_to_terms_of_service", true);
        dismiss();
    }

    void onClickRefuse(View view) {
        // Refuse leaves the dialog open and finishes the activity only when UiUtils reports it
        // alive.
        if (UiUtils.isActivityAlive(getActivity())) {
            getActivity().finish();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returns true for back key events, consuming them; other keys go to the default
                // handling.
                return i == KeyEvent.KEYCODE_BACK;
            }
        });
        // The dialog is shown inside onCreateDialog, and the window layout below is applied after
        // that. Failures while editing the window are ignored.
        dialog.show();
        try {
            Window window = dialog.getWindow();
            View decorView = window.getDecorView();
            // With width MATCH_PARENT, 30 dp of decor padding on each side insets the content from
            // both screen edges, and the height wraps the content.
            decorView.setPadding(ResourceUtils.dpToPx(30), 0, ResourceUtils.dpToPx(30), 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        } catch (Exception e) {

        }
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentTermOfServiceDialogBinding = FragmentTermOfServiceDialogBinding.inflate(inflater, container, false);
        fragmentTermOfServiceDialogBinding.btnAgree.setOnClickListener(this::onClickAgree);
        fragmentTermOfServiceDialogBinding.btnRefuse.setOnClickListener(this::onClickRefuse);
        return fragmentTermOfServiceDialogBinding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base DialogFragment handling; the custom listener is optional.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public void setCustomDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The app name comes from the io.agora.rtc R class and is formatted into the consent
        // sentence.
        String fullText = ResourceUtils.formatString(R.string.i_consent_to_the_haku_authentication_application_s, ResourceUtils.getStringRes(io.agora.rtc.R.string.app_name));
        String specialText = ResourceUtils.getStringRes(R.string.haku_authentication_service_agreement);

        // indexOf gives -1 when the agreement text is missing from the sentence. In that case no
        // span is added and the plain text is shown.
        int startIndex = fullText.indexOf(specialText);

        SpannableString spannableString = new SpannableString(fullText);
        try {
            // Example: a 60-character sentence containing a 15-character agreement title at index
            // 20 gets a clickable span from 20 to 35.
            if (startIndex >= 0 && startIndex + specialText.length() <= fullText.length()) {
                try {
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            UiUtils.openUrl(getContext(), "https://app.example/terms");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Draws the link in the theme main color, underlined.
                            ds.setColor(ResourceUtils.getColor(R.color.theme_main));
                            ds.setUnderlineText(true);
                        }
                    }, startIndex, startIndex + specialText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without
                    // it the span would not respond.
                    fragmentTermOfServiceDialogBinding.desc.setMovementMethod(LinkMovementMethod.getInstance());

                } catch (Error e) {

                }
            }
        } catch (Exception e) {

        }
        // Runs whether or not a span was added, so the description is always set.
        fragmentTermOfServiceDialogBinding.desc.setText(spannableString);
    }
}
