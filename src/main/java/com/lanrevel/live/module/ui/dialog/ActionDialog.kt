/*
 * Shows a confirmation dialog with a text field and yes/no buttons, and reports the choice through
 * an optional Listener2 given to setListener. The no button always reports onCancel. The yes
 * button reports onConfirm only when the typed text, trimmed and lowercased, equals "delete";
 * otherwise the tap is ignored.
 */
package com.lanrevel.live.module.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevel.live.databinding.DialogDeleteAccountReminderBinding
import java.util.Locale

class ActionDialog(context: Context?) : BaseReminderDialog(context!!) {
    private lateinit var dialogLogoutReminderBinding: DialogDeleteAccountReminderBinding

    override fun createContentView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): View {
        dialogLogoutReminderBinding = DialogDeleteAccountReminderBinding.inflate(layoutInflater, viewGroup, false)
        dialogLogoutReminderBinding.no.setOnClickListener { notifyCancel(it) }
        dialogLogoutReminderBinding.yes.setOnClickListener { notifyConfirm(it) }
        return dialogLogoutReminderBinding.root
    }

    private fun notifyConfirm(view: View) {
        // Locale.US keeps lowercasing the same on every device locale, so for example " DELETE "
        // matches.
        val trim = dialogLogoutReminderBinding.etInput.text.toString().trim().lowercase(Locale.US)
        if(trim == "delete") {
            listener?.onConfirm(view)
        }
    }

    private fun notifyCancel(view: View) {
        listener?.onCancel(view)
    }

    interface Listener2 {
        fun onConfirm(view: View)
        fun onCancel(view: View)
    }

    private var listener: Listener2? = null

    fun setListener(listener: Listener2?) {
        this.listener = listener
    }
}
