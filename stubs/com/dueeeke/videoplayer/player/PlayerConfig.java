// Stand-in for the DKPlayer video player library (not available here): the video view's settings.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {
    public final boolean autoRotate;
    public final boolean savingProgress;
    public final boolean addToPlayerManager;

    private PlayerConfig(Builder b) {
        autoRotate = b.autoRotate;
        savingProgress = b.savingProgress;
        addToPlayerManager = b.addToPlayerManager;
    }

    public static class Builder {
        private boolean autoRotate;
        private boolean savingProgress;
        private boolean addToPlayerManager;

        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        public Builder savingProgress() {
            savingProgress = true;
            return this;
        }

        public Builder addToPlayerManager() {
            addToPlayerManager = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
