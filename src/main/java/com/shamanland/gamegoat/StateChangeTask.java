package com.shamanland.gamegoat;

public final class StateChangeTask implements Runnable {
  public final FocusController owner;
  public final int state;

  public StateChangeTask(FocusController owner, int state) {
    this.owner = owner;
    this.state = state;
  }

  @Override
  public final void run() {
    final FocusController controller = owner;
    final int next = state;
    final PlayerControl playerControl = controller.player;
    switch (next) {
      case -3:
      case -2:
        int mode;
        if (next != -2) {
          mode = 3;
        } else {
          playerControl.setFocusState(0);
          mode = 2;
        }
        playerControl.setPlayMode(mode);
        break;
      case -1:
        playerControl.setFocusState(-1);
        playerControl.pause();
        break;
      case 1:
        playerControl.setPlayMode(1);
        playerControl.setFocusState(1);
        break;
      default:
        Logger2.reportUnexpected();
    }
  }
}
