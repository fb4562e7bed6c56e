/*
 * Logs each load that the player performs (start, completion, cancellation and error) under the
 * tag "ExoMediaPlayer". It does this by turning the LoadEventInfo and MediaLoadData of each event
 * into readable text. The four callbacks share two formatters and differ only in their prefix and,
 * for errors, the exception message. The EventTime argument is not used in any output.
 */
package com.lanrevel.live.widget.player

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.lanrevel.live.util.log.XLog
import java.io.IOException

class LoadEventLogger : AnalyticsListener {
    /**
     * Returns a placeholder text for null instead of throwing. The null check only matters to
     * callers that can pass null.
     */
    private fun formatLoadEventInfo(loadEventInfo: LoadEventInfo?): String {
        return if (loadEventInfo == null) {
            "loadEventInfo is null"

        } else {
            // Records the bytes loaded so far, the requested DataSpec (URI, position and length)
            // and the elapsed load time in milliseconds.
            val sb = StringBuilder(" loadInfo byteLoaded: ")
            sb.append(loadEventInfo.bytesLoaded).append(" DataSpec: ")
                .append(loadEventInfo.dataSpec.toString()).append(" loadDuration: ")
                .append(loadEventInfo.loadDurationMs)
            // The text is also logged here on its own at info level, so each load event writes
            // this part twice: once alone, and once inside the debug line of the callback.
            XLog.i("ExoMediaPlayer", sb.toString())
            sb.toString()
        }
    }

    /**
     * trackFormat is null for loads that carry no single track, such as manifest or playlist
     * requests, hence the "no format" fallback. The media times can be C.TIME_UNSET for those
     * loads as well.
     */
    private fun formatMediaLoadData(data: MediaLoadData?): String {
        return if (data == null) {
            "mediaLoadData is null"
        } else {
            "" + " MediaLoadData dataType: " + data.dataType + " Format: " +
                    (data.trackFormat?.toString() ?: "no format") +
                    " mediaStartTimeMs： " + data.mediaStartTimeMs + " mediaEndTimeMs: " + data.mediaEndTimeMs
        }
    }

    override fun onLoadCompleted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        XLog.d("ExoMediaPlayer", "onLoadCompleted --> " +
                "formatEventInfo:" + formatLoadEventInfo(loadEventInfo) + "," +
                "formatMediaLoadData:" + formatMediaLoadData(mediaLoadData))
    }

    override fun onLoadError(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // wasCanceled is not included, so only the message separates a cancelled error load from
        // other failures.
        XLog.d("ExoMediaPlayer", "onLoadError --> " +
                "formatEventInfo:" + formatLoadEventInfo(loadEventInfo) + "," +
                "formatMediaLoadData:" + formatMediaLoadData(mediaLoadData) +
                ",errorMsg:${error.message}")
    }

    override fun onLoadCanceled(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        XLog.d("ExoMediaPlayer", "onLoadCanceled --> " +
                "formatEventInfo:" + formatLoadEventInfo(loadEventInfo) + "," +
                "formatMediaLoadData:" + formatMediaLoadData(mediaLoadData))
    }

    override fun onLoadStarted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        XLog.d("ExoMediaPlayer", "onLoadStarted --> " +
                "formatEventInfo:" + formatLoadEventInfo(loadEventInfo) + "," +
                "formatMediaLoadData:" + formatMediaLoadData(mediaLoadData))
    }
}
