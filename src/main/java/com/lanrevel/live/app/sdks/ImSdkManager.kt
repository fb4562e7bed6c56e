/*
 * Wraps the Tencent IM SDK and its TUIKit layer as one app-wide object. initImSdk configures and
 * starts the kit, then registers a listener whose callbacks lead back into login or a fresh token
 * fetch. login uses the session's stored signature, or fetches one through requestImToken, before
 * loginIm calls TUIKit.login, and loginInProgress keeps only one such call pending. Incoming
 * messages pass through handleIncomingMessage, which either acts on them or republishes them on
 * newMessageEvent. The other methods are thin wrappers for conversations, friends and the black
 * list.
 */
package com.lanrevel.live.app.sdks

import android.app.Application
import android.text.TextUtils
import com.lanrevel.live.R
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.app.event.EventPoster
import com.lanrevel.live.app.event.IdleEvent
import com.lanrevel.live.app.event.SingleLiveEvent
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.api.ApiResponseHandler
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.local.db.BlockUser
import com.lanrevel.live.data.local.db.UserDatabase
import com.lanrevel.live.data.model.other.SdkConfig
import com.lanrevel.live.data.model.other.SdkResult
import com.lanrevel.live.data.model.user.LoginUser
import com.lanrevel.live.module.helper.AIAHelper
import com.lanrevel.live.module.live.LiveActivity
import com.lanrevel.live.module.message.conversations.ConversationEntry
import com.lanrevel.live.module.message.conversations.UnreadCountTask
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.ToastHelper
import com.lanrevel.live.util.log.Logger
import com.lanrevel.live.util.network.RetrofitClient
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.model.VideoVirtualMessage
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

object ImSdkManager {
    private const val TAG = "TIMSdk"

    private var loginInProgress = false


    // incoming chat messages of the observed types
    val newMessageEvent = SingleLiveEvent<MessageInfo>()

    /**
     * Receives the outcome of loginIm: onSuccess gets the current session user id, and onError
     * gets the kit's error text, or an empty string when it gave none.
     */
    interface LoginCallback {
        fun onError(msg: String)
        fun onSuccess(userId: String)
    }

    /**
     * Default listener for the IM event listener's reconnect paths; as a mutable JVM field, other
     * code may replace it. On success it refreshes unread counts and pushes the session user's
     * profile, and that push only runs once isLoggedIn reports the logged-in state.
     */
    @JvmField
    var connectionCallback: LoginCallback = object : LoginCallback {
        override fun onError(msg: String) {
            Logger.debug(TAG, "connected failed:$msg")
        }

        override fun onSuccess(userId: String) {
            UnreadCountTask().run()
            updateSelfProfile(SessionManager.currentLoginUser())
            Logger.debug(TAG, "connected success: $userId")
        }
    }


    /**
     * Fetches a new signature on the io scheduler and handles the reply on the main thread, where
     * it is stored and used to log in. A failed request is only logged, so the listener receives
     * neither callback.
     */
    private fun requestImToken(listener: LoginCallback) {
        RetrofitClient.getRetrofit().create(ApiService::class.java).fetchTlsSig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: ApiResponse<SdkResult> -> handleImTokenResponse(listener, response) },
                { e: Throwable -> onImTokenError(e) }
            )
    }

    private fun handleImTokenResponse(listener: LoginCallback, apiResponse: ApiResponse<SdkResult>) {
        // check error
        if (ApiResponseHandler.handleApiError(apiResponse)) return

        // Reached only when handleApiError returned false; the signature is saved to the session
        // before loginIm runs with the same value.
        SessionManager.getInstance().updateTimSig(
            (apiResponse.data as SdkResult)
                .timSig
        )

        val timSig = (apiResponse.data as SdkResult).timSig
        loginIm(timSig, listener)
    }

    private fun onImTokenError(e: Throwable) {
        Logger.debug(TAG, "getImToken error")
    }

    /**
     * Deletes a conversation by its SDK id. onDeleted receives the same id only on success. A
     * failure shows a generic error toast only when showErrorToast is true and is otherwise
     * silent.
     */
    @JvmStatic
    fun deleteConversation2(id: String, showErrorToast: Boolean, onDeleted: ((String) -> Unit)?) {
        V2TIMManager.getConversationManager().deleteConversation(id, object : V2TIMCallback {
            override fun onError(i: Int, desc: String) {
                if (showErrorToast) {
                    ToastHelper.showShortToast(AppState.getAppContext(), R.string.error_msg)
                }
            }

            override fun onSuccess() {
                onDeleted?.invoke(id)
            }
        })
    }

    /**
     * Sends a friend request for uid with default application settings; the result is only logged
     * and nothing reaches the caller.
     */
    @JvmStatic
    fun addFriend2(uid: String) {
        val application = V2TIMFriendAddApplication(uid)
        V2TIMManager.getFriendshipManager()
            .addFriend(application, object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                override fun onSuccess(v2TIMFriendOperationResult: V2TIMFriendOperationResult) {
                    Logger.info(TAG, "addFriend success")
                }

                override fun onError(i: Int, s: String?) {
                    Logger.error(TAG, "addFriend err code = $i, desc = $s")
                }
            })
    }

    /**
     * The read mark and the deletion are sent together without waiting on each other. Read-mark
     * outcomes are ignored, while both deletion outcomes are logged at error level.
     */
    private fun markReadAndDelete(message: V2TIMMessage) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(message.userID, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(i: Int, s: String) {
            }
        })

        V2TIMManager.getMessageManager().deleteMessages(listOf<V2TIMMessage?>(message), object : V2TIMCallback {
            override fun onError(i: Int, s: String) {
                Logger.error(TAG, "delete onError" + i + ":" + s)
            }

            override fun onSuccess() {
                Logger.error(TAG, "delete onSuccess")
            }
        })
    }

    /**
     * Only logs out of TUIKit and ignores both success and failure, so the caller cannot tell
     * whether a session was ended.
     */
    @JvmStatic
    fun initUiKit() {
        TUIKit.logout(object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
            }
        })
    }

    /**
     * Builds the C2C conversation id from the user id (userId 42 gives c2c_42) and deletes that
     * conversation; onDone runs only if the deletion succeeds. The black-list request is sent
     * right after without waiting and without a callback, so it goes out whatever the deletion
     * result.
     */
    @JvmStatic
    fun blockUser(userId: String, onDone: (() -> Unit)?) {
        V2TIMManager.getConversationManager()
            .deleteConversation(String.format("c2c_%s", userId), object : V2TIMCallback {
                override fun onSuccess() {
                    if (onDone != null) onDone()
                }

                override fun onError(i: Int, s: String?) {
                    Logger.debug(TAG, "deleteConversation onError")
                }
            })
        V2TIMManager.getFriendshipManager().addToBlackList(mutableListOf(userId), null)
    }

    /**
     * Removes userId from the SDK black list; no callback is passed, so the outcome is not
     * reported.
     */
    @JvmStatic
    fun removeFromBlackList(userId: String) {
        V2TIMManager.getFriendshipManager().deleteFromBlackList(mutableListOf(userId), null)
    }

    /**
     * Forwards each batch to block, with false for changed conversations and true for new ones.
     * Each call sets a fresh listener object on the conversation manager.
     */
    @JvmStatic
    fun observeConversations(block: (List<V2TIMConversation>, Boolean) -> Unit){
        V2TIMManager.getConversationManager().setConversationListener(object : V2TIMConversationListener() {
            override fun onConversationChanged(conversationList: List<V2TIMConversation>) {
                super.onConversationChanged(conversationList)
                block.invoke(conversationList,false)
            }
            override fun onNewConversation(conversationList: List<V2TIMConversation>) {
                super.onNewConversation(conversationList)
                block.invoke(conversationList,true)
            }


        })
    }

    // ---------------------------------------------------------------------------------------------
    // region Internal / Helpers
    // ---------------------------------------------------------------------------------------------
    private fun loginIm(timSig: String, listener: LoginCallback) {
        // The flag stops a second login from starting while one is pending. It is reset only in
        // the two callbacks, so a login that never calls back keeps every later loginIm from
        // running.
        if (loginInProgress) return
        loginInProgress = true
        TUIKit.login(SessionManager.currentUserId(), timSig, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                Logger.debug(TAG, "login onSuccess")
                // The listener is told first, then IdleEvent is posted, and only then is the flag
                // cleared.
                listener.onSuccess(SessionManager.currentUserId())
                EventPoster.post(IdleEvent())
                loginInProgress = false
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                Logger.debug(TAG, "login onError")
                listener.onError(errMsg ?: "")
                loginInProgress = false
            }
        })
    }
    // endregion
    // ---------------------------------------------------------------------------------------------
    @JvmStatic
    fun updateSelfProfile(user: LoginUser?) {
        // Nothing is sent for a null user or while the SDK is not in the logged-in state.
        if (user == null || !isLoggedIn()) return
        val info = V2TIMUserFullInfo()
        // An empty avatar leaves faceUrl unset in the request; nickname and signature are always
        // set from the user, even when empty.
        if (!TextUtils.isEmpty(user.avatar)) {
            info.faceUrl = user.avatar
        }

        info.setNickname(user.userName)
        info.selfSignature = user.about

        V2TIMManager.getInstance().setSelfInfo(info, object : V2TIMCallback {
            override fun onSuccess() {
                Logger.info(TAG, "modifySelfProfile success")
                // After the server accepts the profile, the same avatar and user name are handed
                // on through these kit calls.
                com.tencent.qcloud.tim.uikit.try_.for__2.do__4().for__4().const__2(user.avatar)
                com.tencent.qcloud.tim.uikit.try_.for__2.do__4().for__4().super__2(user.userName)
            }

            override fun onError(i: Int, desc: String) {
                Logger.error(TAG, "modifySelfProfile err code = $i, desc = $desc")
            }
        })
    }

    // ---------------------------------------------------------------------------------------------
    @JvmStatic
    fun initImSdk(application: Application?) {
        val configs = TUIKit.getConfigs()
        configs.setSdkConfig(V2TIMSDKConfig())
        configs.try__4(com.tencent.qcloud.tim.uikit.try_.do_())
        configs.case__4(com.tencent.qcloud.tim.uikit.try_.if_().apply { catch__2(0) })
        // The app id comes from the session's main info. When sdkConfig or its timConfig is
        // missing, init still runs, so the listener below is registered either way.
        val sdkConfig: SdkConfig? = SessionManager.getInstance().getMainInfo().sdkConfig
        if (sdkConfig?.timConfig != null){
            UIKitInit.run { TUIKit.init(application, sdkConfig.timConfig.timSdkAppId, configs) }
        }else{
            // placeholder SDKAppID
            TUIKit.init(application, 0, configs)
        }

        // Both reconnect paths use connectionCallback. case__4 always fetches a new signature,
        // while if__3 goes through login, which reuses a stored signature and does nothing if the
        // session is logged out or the SDK is already logged in or logging in.
        TUIKit.addIMEventListener(object : IMEventListener() {
            override fun case__4() {
                requestImToken(connectionCallback)
            }

            override fun if__3(code: Int, desc: String) {
                login(connectionCallback)
            }

            // A message handled by handleIncomingMessage stops here. Otherwise it reaches the
            // final kit call only when AppState.isLoggedIn is false and LiveActivity is not the
            // top activity.
            override fun onNewMessage(v2TIMMessage: V2TIMMessage) {
                val handled = handleIncomingMessage(v2TIMMessage)
                if (handled) return
                if (AppState.isLoggedIn()) return
                if (AppUtils.isTopActivity(LiveActivity::class.java.name, AppState.getAppContext())) return
                com.tencent.qcloud.tim.uikit.do_.if__3().for__4(v2TIMMessage)

            }
        })
    }

    // ---------------------------------------------------------------------------------------------
    // region Public Helpers
    // ---------------------------------------------------------------------------------------------
    @JvmStatic
    fun isLoggedIn(): Boolean {
        // Only the LOGINED status counts; LOGINING and every other state give false. Each call
        // also logs the raw status.
        val loginStatus = V2TIMManager.getInstance().loginStatus
        Logger.debug(TAG, loginStatus.toString() + ">>")
        return loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED
    }

    @JvmStatic
    fun login(listener: LoginCallback) {
        // Nothing happens unless the app session is logged in, and an IM login that is done or
        // under way is not repeated. An empty stored signature sends the flow through
        // requestImToken; otherwise loginIm runs directly with it.
        if (!SessionManager.isLoggedIn()) return
        val loginStatus = V2TIMManager.getInstance().loginStatus
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED || loginStatus == V2TIMManager.V2TIM_STATUS_LOGINING) {
            return
        }

        val timSig = SessionManager.getInstance().getLoginUser().timSig
        if (TextUtils.isEmpty(timSig)) {
            requestImToken(listener)
        } else {
            loginIm(timSig, listener)
        }
    }

    /**
     * Returns true only when the message was fully consumed here. A null conversion, or any type
     * other than 130, returns false so the caller can go on with it. Types 0, 135 and 136 are
     * republished through postValue, and all other types are ignored.
     */
    fun handleIncomingMessage(v2TIMMessage: V2TIMMessage): Boolean {
        val obj = MessageInfoUtil.const__2(v2TIMMessage)
        if (obj == null) return false

        when (obj.type) {
            0 -> {
                newMessageEvent.postValue(obj)
            }

            130 -> {
                // Type 130 carries VideoVirtualMessage data. The sender id and its video url go to
                // AIAHelper.switchAnchor, and the message is then marked read and deleted instead
                // of being republished.
                val data = obj.data as VideoVirtualMessage
                AIAHelper.instance.switchAnchor(
                    v2TIMMessage.userID, data.videoUrl,
                    data.case__4()
                )

                // mark the message as read and delete it
                markReadAndDelete(v2TIMMessage)
                return true
            }

            135 -> {
                newMessageEvent.postValue(obj)
            }

            136 -> {
                newMessageEvent.postValue(obj)
            }

            else -> {

            }
        }
        return false
    }


    fun loadConversations(
        nextSeq: Long,
        block: (List<ConversationEntry>?) -> Unit,
        onNextSeq: ((Long) -> Unit)?
    ) {
        // The block list is read from the local database on the calling thread before the request
        // starts; each conversation is matched against it by user id.
        val blockList = UserDatabase.instance.createBlockUserDao()
            .getAllBlockUsers()

        V2TIMManager.getConversationManager()
            .getConversationList(nextSeq, 20, object : V2TIMValueCallback<V2TIMConversationResult?> {
                override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                    if (v2TIMConversationResult != null && !v2TIMConversationResult.conversationList.isEmpty()) {
                        val v2TIMConversationList = v2TIMConversationResult.conversationList
                        onNextSeq?.invoke(v2TIMConversationResult.nextSeq)
                        val list: MutableList<ConversationEntry> = ArrayList()
                        for (conversation in v2TIMConversationList) {
                            // Conversations with no last message or a zero timestamp are dropped,
                            // and so are blocked users. A page of 20 with one empty and two
                            // blocked conversations yields 17 entries, and a page can come back
                            // empty while more pages remain.
                            if (conversation.lastMessage == null) {
                                continue
                            }
                            if (conversation.lastMessage.timestamp == 0L) {
                                continue
                            }
                            val b = blockList.firstOrNull { it: BlockUser -> it.userId == conversation.userID }
                            if (b == null) list.add(ConversationEntry.fromConversation(conversation))
                        }
                        block.invoke(list)
                    } else {
                        // An empty or null page and an error both report null to block and
                        // Long.MAX_VALUE as the next cursor.
                        block.invoke(null)
                        onNextSeq?.invoke(Long.MAX_VALUE)
                    }
                }

                override fun onError(i: Int, s: String) {
                    Logger.debug(TAG, "V2TIMManager Error:" + (i))
                    block.invoke(null)
                    onNextSeq?.invoke(Long.MAX_VALUE)
                }
            })


    }
    // endregion
}
