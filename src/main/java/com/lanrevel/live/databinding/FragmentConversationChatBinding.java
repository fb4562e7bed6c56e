/*
 * Gives typed access to a single ChatLayout view for one layout, with no bindable variables and no
 * click wiring. Overloads without a component argument fetch the library's default component and
 * forward to deprecated ones. Those call ViewDataBinding with one fixed layout id, which every
 * inflate and bind path shares.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public abstract class FragmentConversationChatBinding extends ViewDataBinding {

    @NonNull
    public final ChatLayout chatLayout;

    /**
     * localFieldCount goes straight to the base class, and chatLayout is stored as given.
     */
    protected FragmentConversationChatBinding(Object bindingComponent, View root, int localFieldCount,
            ChatLayout chatLayout) {
        super(bindingComponent, root, localFieldCount);
        this.chatLayout = chatLayout;
    }

    /**
     * Inflates with no parent and without attaching, through the deprecated overload with the
     * default component.
     */
    @NonNull
    public static FragmentConversationChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConversationChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attached) {
        return inflate(inflater, parent, attached, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentConversationChatBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Resolves to ViewDataBinding's static bind(Object, View, int) because the component comes
     * first; the cast requires the view to come from this layout.
     */
    @Deprecated
    public static FragmentConversationChatBinding bind(@NonNull View v, @Nullable Object bindingComponent) {
        return (FragmentConversationChatBinding)bind(bindingComponent, v, 2131493042);
    }

    /**
     * Same as the four-argument form below with a null parent and attached false.
     */
    @Deprecated
    @NonNull
    public static FragmentConversationChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentConversationChatBinding) ViewDataBinding.inflateInternal(inflater, 2131493042, null, false, bindingComponent);
    }

    /**
     * parent and attached follow LayoutInflater's usual meaning, and the layout id matches the one
     * used by bind.
     */
    @Deprecated
    @NonNull
    public static FragmentConversationChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attached, @Nullable Object bindingComponent) {
        return (FragmentConversationChatBinding) ViewDataBinding.inflateInternal(inflater, 2131493042, parent, attached, bindingComponent);
    }
}
