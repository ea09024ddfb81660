// Stand-in for TakePhoto's CompressConfig: keeps the settings (no compression is done here).
package org.devio.takephoto.compress;

public class CompressConfig {
    /**
     * Unlike the library's class, no getters read these values back.
     */
    private int maxSize;
    private boolean enableReserveRaw;

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            config.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
