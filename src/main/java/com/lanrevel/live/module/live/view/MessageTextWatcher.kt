/*
 * Swaps the send button icon as the message text changes. The enabled icon shows when the latest
 * edit inserted characters, and the plain icon otherwise. VideoChatInputView.initView attaches it
 * to the input field.
 */
package com.lanrevel.live.module.live.view

import android.text.Editable
import android.text.TextWatcher
import com.lanrevel.live.R
import com.lanrevel.live.databinding.VideoMessageInputBinding

class MessageTextWatcher constructor(private val binding: VideoMessageInputBinding) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val resId = if (count > 0) R.drawable.ic_send_enable else R.drawable.ic_send
        binding.ibSend.setImageResource(resId)


    }

    override fun afterTextChanged(s: Editable) {}
}
