/*
 * Holds a MediaPlayer that starts asynchronous preparation as soon as it is supplied, and records
 * when preparation completes in a flag guarded by a shared lock. The internal callback sets that
 * flag and forwards to any registered listener under the same lock, so isPrepared and the
 * forwarded callback agree.
 */
package com.anythink.expressad.foundation.g.i;

import android.media.MediaPlayer;

/**
 * Wraps a {@link MediaPlayer} that is prepared asynchronously and tracks
 * whether preparation has finished.
 */
public final class PreparedPlayer {

  private MediaPlayer player;
  private String source;
  private volatile boolean preparing;
  private volatile boolean prepared;
  /**
   * Guards the prepared flag and the listener reference.
   */
  Object lock = new Object();
  private volatile MediaPlayer.OnPreparedListener preparedListener;

  private PreparedPlayer(final String source, MediaPlayer player) {
    this.source = source;
    this.player = player;
    preparing = true;
    prepared = false;
    this.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mp) {
        synchronized (lock) {
          prepared = true;
          if (preparedListener != null) {
            preparedListener.onPrepared(mp);
          }
        }
      }
    });
    this.player.prepareAsync();
  }

  public void setPlayer(MediaPlayer player, String source) {
    this.player = player;
    this.source = source;
    preparing = true;
    prepared = false;

    // Registered before prepareAsync so that a fast completion is not missed.
    this.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

      @Override
      public void onPrepared(MediaPlayer mp) {
        synchronized (lock) {
          prepared = true;
          if (preparedListener != null) {
            preparedListener.onPrepared(mp);
          }
        }
      }
    });
    this.player.prepareAsync();
  }

  public MediaPlayer getPlayer() {
    return player;
  }

  private boolean isPreparing() {
    synchronized (lock) {
      return preparing;
    }
  }

  private String getSource() {
    return source;
  }

  public boolean isPrepared() {
    synchronized (lock) {
      return prepared;
    }
  }

    /**
     * Leaves the player null, so getPlayer returns null until setPlayer is called.
     */
    public PreparedPlayer() {
      prepared = false;
    }

  /**
   * A listener set after preparation has completed is not called for that completion.
   */
  public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
    synchronized (lock) {
      this.preparedListener = preparedListener;
    }
  }
}
