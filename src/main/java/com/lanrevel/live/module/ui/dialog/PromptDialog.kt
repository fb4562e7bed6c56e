/*
 * Builds a MaterialDialog from a PromptConfig. Its custom layout shows an optional title, body
 * text and image. Its positive, negative and neutral buttons each open that button's
 * call-to-action link. All building happens in the constructor, so every setting is fixed once the
 * object exists. show() then uses a stored version number to decide whether to display it. A
 * blocker config cannot be cancelled, its buttons never close it, and it shows on every call.
 */
package com.lanrevel.live.module.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.drawee.view.SimpleDraweeView
import com.lanrevel.live.R
import com.lanrevel.live.data.preferences.ConfigStore
import com.lanrevel.live.data.model.other.PromptConfig
import com.lanrevel.live.util.AppUtils

class PromptDialog(val context: Context, val promptConfig: PromptConfig) {
    private var dialog: MaterialDialog

    init {
        val promptDialogBuilder = MaterialDialog.Builder(context)
        val layout = R.layout.prompt_dialog
        promptDialogBuilder.customView(layout, false)
        // -1 is the color int 0xFFFFFFFF, opaque white.
        promptDialogBuilder.backgroundColor(-1)
        promptDialogBuilder.cancelable(!promptConfig.isBlocker)
        // With auto-dismiss off, a button click leaves the dialog open; the click handlers below
        // close it themselves, and only when the config is not a blocker.
        promptDialogBuilder.autoDismiss(false)

        if (promptConfig.showPositiveButton) {
            promptDialogBuilder.positiveText(promptConfig.positiveText)
            if (!TextUtils.isEmpty(promptConfig.positiveButtonColor)) {
                // Color.parseColor throws on a string it cannot read, and the exception would come
                // out of this constructor; an empty or null color string keeps the default button
                // color.
                promptDialogBuilder.positiveColor(Color.parseColor(promptConfig.positiveButtonColor))
            }
            promptDialogBuilder.onPositive { clickedDialog, action ->
                onPositiveClick(clickedDialog, action)
            }
        }
        if (promptConfig.showNegativeButton) {
            promptDialogBuilder.negativeText(promptConfig.negativeText)
            if (!TextUtils.isEmpty(promptConfig.negativeButtonColor)) {
                promptDialogBuilder.negativeColor(Color.parseColor(promptConfig.negativeButtonColor))
            }
            promptDialogBuilder.onNegative { clickedDialog, action ->
                onNegativeClick(clickedDialog, action)
            }
        }
        if (promptConfig.showNeutralButton) {
            promptDialogBuilder.neutralText(promptConfig.neutralText)
            if (!TextUtils.isEmpty(promptConfig.neutralButtonColor)) {
                promptDialogBuilder.neutralColor(Color.parseColor(promptConfig.neutralButtonColor))
            }
            promptDialogBuilder.onNeutral { clickedDialog, action ->
                onNeutralClick(clickedDialog, action)
            }
        }
        dialog = promptDialogBuilder.build()
        // The custom view and each lookup are treated as nullable, so a view that is not found is
        // left untouched. Each of title, text and image is hidden when its config value is empty.
        val dialogView = dialog.customView
        val title = dialogView?.findViewById<TextView>(R.id.tv_title)
        if (TextUtils.isEmpty(promptConfig.title)) {
            title?.visibility = View.GONE
        } else {
            title?.text = promptConfig.title
        }
        val contentText = dialogView?.findViewById<TextView>(R.id.content_text)
        if (TextUtils.isEmpty(promptConfig.subText)) {
            contentText?.visibility = View.GONE
        } else {
            contentText?.text = promptConfig.subText
        }
        val imageView = dialogView?.findViewById<SimpleDraweeView>(R.id.prompt_image)
        if (TextUtils.isEmpty(promptConfig.imageUrl)) {
            imageView?.visibility = View.GONE
        } else {
            imageView?.visibility = View.VISIBLE
            imageView?.setImageURI(promptConfig.imageUrl)
            val params = imageView?.layoutParams
            val layoutParams = params as ConstraintLayout.LayoutParams
            // The image's proportions come from the config through the ConstraintLayout dimension
            // ratio set on its layout params.
            layoutParams.dimensionRatio = promptConfig.imageAspectRatio
        }
    }

    private fun onPositiveClick(clickedDialog: MaterialDialog, dialogAction: DialogAction) {
        if (!promptConfig.isBlocker) {
            clickedDialog.dismiss()
        }
        // The link opens after the dismiss. The copy text, if any, goes to the clipboard after the
        // link, labelled "invite".
        AppUtils.openUrl(context, promptConfig.positiveCallToAction)
        if (!TextUtils.isEmpty(promptConfig.copyText)) {
            AppUtils.copyToClipboard(context.applicationContext, "invite", promptConfig.copyText)
        }
    }

    private fun onNeutralClick(clickedDialog: MaterialDialog, dialogAction: DialogAction) {
        if (!promptConfig.isBlocker) {
            clickedDialog.dismiss()
        }

        AppUtils.openUrl(context, promptConfig.neutralCallToAction)
    }

    private fun onNegativeClick(clickedDialog: MaterialDialog, dialogAction: DialogAction) {
        if (!promptConfig.isBlocker) {
            clickedDialog.dismiss()
        }

        AppUtils.openUrl(context, promptConfig.negativeCallToAction)
    }

    fun show() {
        val version = ConfigStore.getInstance().getInt("last_prompt_version")
        // Example: a stored 3 and a config version of 4 shows the dialog and stores 4. A later
        // call reads 4, which is not below 4, so nothing shows unless the config is a blocker. A
        // blocker shows on every call and stores its version each time.
        if (version < promptConfig.version || promptConfig.isBlocker) {
            dialog.show()
            ConfigStore.getInstance().putInt("last_prompt_version", promptConfig.version)
        }
    }
}
