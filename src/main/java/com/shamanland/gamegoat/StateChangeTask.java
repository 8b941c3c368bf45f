/*
 * Applies one audio focus change to the owner's player. Transient losses change the play mode, and
 * a plain transient loss also sets focus state 0. A full loss sets focus state -1 and pauses,
 * while a gain sets mode 1 and focus state 1.
 */
package com.shamanland.gamegoat;

import android.media.AudioManager;

public final class StateChangeTask implements Runnable {
  public final FocusController owner;
  public final int state;

  public StateChangeTask(FocusController owner, int state) {
    this.owner = owner;
    this.state = state;
  }

  @Override
  public final void run() {
    final int next = state;
    final PlayerControl playerControl = owner.player;
    switch (next) {
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        int mode;
        // The ducking case uses mode 3 and leaves the focus state alone.
        if (next != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
          mode = 3;
        } else {
          playerControl.setFocusState(0);
          mode = 2;
        }
        playerControl.setPlayMode(mode);
        break;
      case AudioManager.AUDIOFOCUS_LOSS:
        playerControl.setFocusState(-1);
        playerControl.pause();
        break;
      case AudioManager.AUDIOFOCUS_GAIN:
        playerControl.setPlayMode(1);
        playerControl.setFocusState(1);
        break;
      // For any other focus value, the only action is to report an unexpected case.
      default:
        Logger2.reportUnexpected();
    }
  }
}
