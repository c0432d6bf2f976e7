// Stand-in for the TakePhoto library (no registry serves it): how picked pictures are compressed.
package org.devio.takephoto.compress;

import org.devio.takephoto.model.LubanOptions;

public class CompressConfig {

    private final LubanOptions lubanOptions;
    private boolean reserveRaw = true;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    /**
     * Whether the original picture is kept beside the compressed one.
     */
    public CompressConfig enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
        return this;
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }

    public boolean isReserveRaw() {
        return reserveRaw;
    }
}
