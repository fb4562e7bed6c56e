/*
 * Chat input bar that slides up by the saved soft-keyboard height when shown and back down when
 * hidden, keeping the keyboard in step. showView and hideView both go through updateInputVision,
 * which animates translationY, sets visibility and notifies the base class's visibility listener.
 * A keyboard listener calls back into them when the system keyboard opens or closes. Send-button
 * text goes to a TextSendListener. A change to the translate setting flips the switch and briefly
 * shows a translation tip.
 */
package com.lanrevel.live.module.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.lanrevel.live.R
import com.lanrevel.live.callback.ValueCallback
import com.lanrevel.live.data.preferences.ConfigStore
import com.lanrevel.live.databinding.VideoMessageInputBinding
import com.lanrevel.live.module.live.listener.KeyboardHeightListener
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.UiUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 支持键盘自动显示/隐藏的输入视图
 * <p>
 * 功能：
 * 1. 接收消息输入并分发事件
 * 2. 自动识别并适配系统软键盘
 * <p>
 * 使用方式：
 * - 设置对应的监听器接收事件
 * - 直接调用显示/隐藏方法会自动处理软键盘弹出和收回
 *
 */
class VideoChatInputView : AbsWidgetView<String, VideoMessageInputBinding>, View.OnClickListener,
    ConfigStore.OnConfigChangeListener {

    /**
     * Receives the input text when the send button is pressed; the field is cleared right after.
     */
    interface TextSendListener {
        /**
         * @param s 文字
         */
        fun onTextSend(s: String)
    }

    private var keyboardChangeListener: KeyboardHeightListener? = null

    private var keyboardHeight = 0

    private var textRequestSendListener: TextSendListener? = null

    /**
     * Saves the reported height whenever the flag is true. False hides the bar, while true calls
     * showView only the first time, while the stored height is still 0, so later keyboard reports
     * do not re-show it.
     */
    private val keyboardListener: KeyboardHeightListener.KeyboardListener =
        KeyboardHeightListener.KeyboardListener { b: Boolean, keyboardHeight: Int ->
            if (b) {
                UiUtils.saveSoftInputHeight(keyboardHeight)
            }
            if (!b) {
                hideView()
            } else if (this.keyboardHeight == 0) {
                this.keyboardHeight = keyboardHeight
                showView()
            }
        }
    /**
     * Pending delayed hide of the translation tip. It is disposed before each new show or hide so
     * an earlier timer cannot hide a newer tip.
     */
    private var hideTranslationDisposable: Disposable? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int {
        return R.layout.video_message_input
    }

    private fun ensureKeyboardHeight(): Int {
        // Reads the stored soft-keyboard height; updateInputVision uses this, not the
        // keyboardHeight field, to place the bar.
        return UiUtils.getSoftInputHeight("video_input")
    }

    private fun hideFooterTip(view: View) {
        // Fades the tip out while sliding it 10 dp down over 250 ms, then HideOnEndListener sets
        // it GONE.
        view.animate()
            .alpha(0f)
            .translationY(ResourceUtils.dpToPx(10f).toFloat())
            .setDuration(250)
            .setListener(HideOnEndListener(view))
            .start()
    }

    /**
     * 隐藏软键盘
     *
     * @return 是否成功隐藏键盘
     */
    private fun hideKeyBoard(): Boolean {
        val inputManager = context
        UiUtils.hideKeyboard(inputManager, mBinding?.etInput)
        return true
    }

    private fun hideTranslationTip() {
        hideTranslationDisposable?.dispose()
        mBinding?.tvTranslationTip?.let {
            hideFooterTip(it)
        }
    }

    private fun initKeyboardChangeListener() {
        // Created only once, so repeated showView calls do not attach more keyboard listeners;
        // destroy detaches it.
        if (keyboardChangeListener == null) {
            keyboardChangeListener = KeyboardHeightListener(this)
            keyboardChangeListener?.listener = keyboardListener
        }
    }

    private fun showFooterTip(view: View, delegate: AnimatorListenerAdapter) {
        // Fades in over 140 ms; ShowOnStartListener makes a GONE tip visible as the fade starts
        // and passes events to delegate.
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(140)
            .setListener(ShowOnStartListener(delegate, view))
            .start()
    }

    /**
     * 显示软键盘
     */
    private fun showKeyBoard() {
        mBinding?.etInput?.requestFocus()
        // The keyboard request waits 200 ms after focusing the field, the same length as the bar's
        // slide animation.
        postDelayed({ UiUtils.showKeyboard(context, mBinding?.etInput) }, 200)
    }

    private fun showTranslationTip() {
        if (mBinding == null) {
            return
        }
        hideTranslationDisposable?.dispose()
        mBinding?.tvTranslationTip?.let {
            // After a normal end the tip stays 2 s and then hides; a cancelled show or a failed
            // timer hides it at once.
            showFooterTip(it, object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    hideTranslationTip()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    hideTranslationDisposable = Observable.just(0)
                        .delay(2000, TimeUnit.MILLISECONDS)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({
                            hideTranslationTip()
                        }) {
                            hideTranslationTip()
                        }
                }
            })
        }
    }

    private fun updateInputVision(isShow: Boolean): Boolean {
        val keyboardHeight = ensureKeyboardHeight()
        // A shown bar sits one keyboard height up and a hidden bar one height down. With a saved
        // height of 600, show targets -600 and hide targets 600.
        val realKeyboardHeight = if (isShow) -keyboardHeight else keyboardHeight
        val visibility = if (isShow) VISIBLE else GONE
        // If the bar is already at the target position and visibility, it returns false without
        // animating, so repeated calls do nothing and listeners are not notified twice.
        if (translationY == realKeyboardHeight.toFloat() && this.visibility == visibility) return false
        animate().translationY(realKeyboardHeight.toFloat()).setDuration(200).start()
        if (isShow) {
            alpha = 1f
            this.visibility = VISIBLE
            post { this.showKeyBoard() }
        } else {
            alpha = 0f
            this.visibility = GONE
        }
        visibilityListener?.onStateChanged(isShow, false, realKeyboardHeight)
        return true
    }

    fun destroy() {
        // KeyboardHeightListener is a global layout listener on its view's tree. Removing it and
        // clearing its callback stops keyboard events reaching this bar.
        if (keyboardChangeListener?.view != null) {
            keyboardChangeListener?.view?.viewTreeObserver?.removeOnGlobalLayoutListener(
                keyboardChangeListener
            )
        }
        keyboardChangeListener?.listener = null
    }

    fun getKeyboardHeight(): Int {
        return ensureKeyboardHeight()
    }

    override fun hideView(listener: ValueCallback<Boolean?>?, animation: Boolean): Boolean {
        return hideView(listener)
    }


    override fun initView() {
        mBinding?.run {
            translateSwitch.reset()
            translateSwitch.setChecked(false, false)
            translateSwitch.setOnClickListener {
                // nothing
            }
            vTouch.setOnClickListener(this@VideoChatInputView)
            ibSend.setOnClickListener(this@VideoChatInputView)
            etInput.addTextChangedListener(MessageTextWatcher(this))
        }
        ConfigStore.getInstance().registerListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // vTouch clicks hide only the keyboard; setOutSideListener replaces this handler and
            // resetListener puts it back.
            R.id.vTouch -> hideKeyBoard()
            R.id.ibSend -> {
                // Text is sent only when a listener is set, but the field and its hint are cleared
                // either way.
                textRequestSendListener?.let {
                    val text = mBinding?.etInput?.text.toString()
                    textRequestSendListener?.onTextSend(text)
                }
                mBinding?.etInput?.setText("")
                mBinding?.etInput?.hint = ""
            }
        }
    }

    override fun onConfigurationChange(configChange: ConfigStore.ConfigChange?) {
        // Only the is_open_translate key matters. Its current value is read from the store rather
        // than from the change, and null counts as off.
        if (configChange?.key != "is_open_translate") {
            return
        }
        val isOpenTranslate = ConfigStore.getInstance().getBoolean("is_open_translate")
        if (isOpenTranslate == true) {
            showTranslationTip()
            mBinding?.translateSwitch?.setChecked(true, true)
        } else {
            hideTranslationTip()
            mBinding?.translateSwitch?.setChecked(false, true)
        }
    }

    override fun onDetachedFromWindow() {
        ConfigStore.getInstance().unregisterListener(this)
        super.onDetachedFromWindow()
    }

    /**
     * 重置vTouch监听器
     */
    fun resetListener() {
        mBinding?.vTouch?.setOnClickListener(this)
    }


    fun setInputTextEventsListener(listener: TextSendListener) {
        textRequestSendListener = listener
    }

    /**
     * 设置表情点击事件
     *
     * @param listener 监听器
     */
    fun setOnEmojiClickListener(listener: OnClickListener) {
        mBinding?.ivSmallEmoji?.setOnClickListener(listener)
    }

    /**
     * 设置点击外部区域的监听器
     *
     * @param listener 监听器
     */
    fun setOutSideListener(listener: OnClickListener) {
        mBinding?.vTouch?.setOnClickListener(listener)
    }

    /**
     * 显示视图
     *
     * @return 操作是否成功
     */
    override fun showView(): Boolean {
        initKeyboardChangeListener()

        // False when already shown, so the keyboard request below is skipped.
        if (!updateInputVision(true)) return false
        showKeyBoard()
        return true
    }

    override fun showView(listener: ValueCallback<Boolean?>?): Boolean {
        if (showView()) {
            listener?.accept(true)
            return true
        }
        listener?.accept(false)
        return false
    }

    /**
     * 隐藏视图
     *
     * @return 操作是否成功
     */
    override fun hideView(): Boolean {
        // False when already hidden; otherwise the bar slides down and the keyboard is closed.
        if (!updateInputVision(false)) return false
        hideKeyBoard()
        return true
    }

    override fun hideView(listener: ValueCallback<Boolean?>?): Boolean {
        if (hideView()) {
            listener?.accept(true)
            return true
        }
        listener?.accept(false)
        return false
    }
}
