package com.lanrevel.live.module.base.loading

/**
 * @Description XML以外的自定义动态扩展
 */
interface LoadingExtra
