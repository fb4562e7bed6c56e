package com.lanrevel.live.widget.player

import com.google.android.exoplayer2.video.VideoListener

// Uses the interface's default no-op callbacks.
class VideoSizeListener : VideoListener
