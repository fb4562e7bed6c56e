package com.lanrevel.live.app.sdks

/**
 * Scope in which ImSdkManager initialises TUIKit with the server's IM app id.
 */
object UIKitInit
