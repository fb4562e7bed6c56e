/*
 * Declares the user profile model: a blocking fetch that returns an API response, and an
 * asynchronous save of edited profile fields.
 */
package com.lanrevel.live.module.user.info;

import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.module.base.BaseMarker;

import java.io.IOException;

public interface UserInfoModel extends BaseMarker {
  ApiResponse<LoginUser> fetchUserInfo() throws IOException;

  void saveUserInfo(String avatar, String username, String gender, String birthday, String intro);
}
