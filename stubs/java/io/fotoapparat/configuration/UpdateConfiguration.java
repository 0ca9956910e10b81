// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat 2.7), which no registry here serves; there is no camera to drive.
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.Flash;

import kotlin.jvm.functions.Function1;

/**
 * Settings changed on a running camera session.
 */
public class UpdateConfiguration {

    public final Function1<Iterable<? extends Flash>, Flash> flashMode;

    UpdateConfiguration(Builder builder) {
        this.flashMode = builder.flashMode;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the settings to change.
     */
    public static class Builder {

        Function1<Iterable<? extends Flash>, Flash> flashMode;

        public Builder() {
        }

        public Builder flash(Function1<Iterable<? extends Flash>, Flash> selector) {
            this.flashMode = selector;
            return this;
        }

        public UpdateConfiguration build() {
            return new UpdateConfiguration(this);
        }
    }
}
