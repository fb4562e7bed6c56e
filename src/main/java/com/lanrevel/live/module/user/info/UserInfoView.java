/*
 * Receives save progress and outcome from the profile model, which also uses bindAutoDispose to
 * tie its requests to this view's lifecycle.
 */
package com.lanrevel.live.module.user.info;

import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.module.base.AutoDisposeHost;

public interface UserInfoView extends AutoDisposeHost {
  void onSaveFailed(String msg);

  void onSaveSuccess(LoginUser user);

  void showProgress();

  void hideProgress();
}
