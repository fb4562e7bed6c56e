package com.lanrevel.live.module.base.loading

/**
 * @Description 用户点击事件交互
 */
interface LoadingAction
