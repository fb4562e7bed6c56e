/*
 * Hosts the gift picker view and relays each gift it sends to a callback supplied by the caller.
 * Callers set the target id before the view is created, because onViewCreated copies it into the
 * picker only once. The listener is read at send time, so it may be swapped later.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.databinding.FragmentTimGiftsBinding;
import com.lanrevel.live.module.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.gift.MessageGiftsView;
import com.tencent.qcloud.tim.uikit.modules.chat.model.GiftMessage;

public class GiftsFragment extends BaseFragment implements MessageGiftsView.GiftSendListener {

    private FragmentTimGiftsBinding fragmentTimGiftsBinding;
    private String targetId;
    private ValueCallback<GiftMessage> listener;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onViewCreated dereferences the binding kept here, so this method must run first.
        fragmentTimGiftsBinding=FragmentTimGiftsBinding.inflate(inflater,container, false);
        return fragmentTimGiftsBinding.getRoot();
    }

    public ValueCallback<GiftMessage> getListener() {
        return listener;
    }

    @Override
    public void onSend(GiftMessage message) {
        // With no listener set, the gift message is dropped.
        if(null != listener)
        {
            listener.accept(message);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting the child fragment manager also makes the picker load its gift pages.
        fragmentTimGiftsBinding.chatGift.setFragmentManager(getChildFragmentManager());
        fragmentTimGiftsBinding.chatGift.setTargetJid(targetId);
        // Registers this fragment as the picker's send callback, which completes the path into
        // onSend.
        fragmentTimGiftsBinding.chatGift.onClickCallback = this;
    }

    public void setListener(ValueCallback<GiftMessage> listener) {
        this.listener = listener;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
