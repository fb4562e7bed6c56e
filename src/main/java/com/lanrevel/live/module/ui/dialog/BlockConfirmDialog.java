/*
 * Confirmation dialog for blocking a user. It relabels the shared centre dialog and replaces its
 * confirm handler with one that calls the block API for the uid given to newInstance. On success
 * it shows a toast, posts a UserIdentity event for that uid, and stores the uid as blocked in the
 * local database. An API error shows the server's message, and any thrown failure shows a generic
 * error. The dialog closes as soon as the request is started.
 */
package com.lanrevel.live.module.ui.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.event.EventPoster;
import com.lanrevel.live.app.event.UserIdentity;
import com.lanrevel.live.data.api.AnchorApiService;
import com.lanrevel.live.data.api.ApiResponseHandler;
import com.lanrevel.live.data.local.db.BlockUser;
import com.lanrevel.live.data.local.db.DBHelper;
import com.lanrevel.live.util.ToastHelper;
import com.lanrevel.live.util.network.RetrofitClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BlockConfirmDialog extends BaseCenterDialog {

    /**
     * Stores the uid under the key "uid", which the confirm handler reads back. A null uid is
     * still stored and still passes the containsKey check.
     */
    public static BlockConfirmDialog newInstance(String uid){
        Bundle argument = new Bundle();
        argument.putString("uid",uid);
        BlockConfirmDialog blockConfirmDialog = new BlockConfirmDialog();
        blockConfirmDialog.setArguments(argument);
        return blockConfirmDialog;
    }

    @Override
    public void initViews() {
        dialogBaseCenterBinding.tvTitle.setVisibility(View.VISIBLE);
        dialogBaseCenterBinding.tvTitle.setText(R.string.chat_block_confirm_title);
        dialogBaseCenterBinding.tvRight.setText(R.string.chat_block_confirm_title);
        dialogBaseCenterBinding.tvContent.setText(R.string.chat_block_confirm_message);
        dialogBaseCenterBinding.tvContent.setLineSpacing(0,1.1F);
        dialogBaseCenterBinding.tvContent.setTextColor(getResources().getColor(R.color.color_434343));
        dialogBaseCenterBinding.tvContent.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        // Replaces BaseCenterDialog's confirm listener, which was set before initViews ran. It
        // still calls mClickListener first, so caller hooks keep working.
        dialogBaseCenterBinding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onClick(view);
                }
                Bundle arguments = getArguments();
                // With no arguments or no uid key, no request is sent and the dialog only closes.
                if(arguments != null && arguments.containsKey("uid")){
                    String blockUid = arguments.getString("uid");
                     // The request runs on the io scheduler and its results arrive on the main
                     // thread. The returned subscription is not stored, so the request carries on
                     // after the dialog is dismissed below.
                     RetrofitClient.getRetrofit().create(AnchorApiService.class).blockUser(blockUid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                        // handleApiError returns true for an error response; only
                                        // the false branch treats the block as done.
                                        if(!ApiResponseHandler.handleApiError(response)){
                                            // Uses the application context because the dialog has
                                            // already been dismissed by the time these handlers
                                            // run.
                                            ToastHelper.showShortToast(AppState.getAppContext(),R.string.operation_success);
                                            EventPoster.post(new UserIdentity(blockUid,null));
                                            // The local record is written after the event is
                                            // posted, with the flag set to true.
                                            DBHelper.getInstance().insertBlockUser(new BlockUser(blockUid,true));
                                        }else{
                                            ToastHelper.showShortToast(AppState.getAppContext(),response.getMsg());
                                        }
                                    }
                                    , throwable -> {
                                        // Every failure, such as a network error, maps to one
                                        // generic message; the throwable itself is not shown.
                                        ToastHelper.showShortToast(AppState.getAppContext(),R.string.unknown_error);
                                    });
                }
                dismissAllowingStateLoss();
            }
        });
    }
}
