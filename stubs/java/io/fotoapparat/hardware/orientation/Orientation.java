// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat 2.7), which no registry here serves; there is no camera to drive.
package io.fotoapparat.hardware.orientation;

/**
 * Orientation of the screen or the camera, in degrees clockwise from portrait.
 */
public abstract class Orientation {

    public final int degrees;

    Orientation(int degrees) {
        this.degrees = degrees;
    }

    public abstract static class Vertical extends Orientation {
        Vertical(int degrees) {
            super(degrees);
        }

        public static final class Portrait extends Vertical {
            public static final Portrait INSTANCE = new Portrait();

            private Portrait() {
                super(0);
            }
        }

        public static final class ReversePortrait extends Vertical {
            public static final ReversePortrait INSTANCE = new ReversePortrait();

            private ReversePortrait() {
                super(180);
            }
        }
    }

    public abstract static class Horizontal extends Orientation {
        Horizontal(int degrees) {
            super(degrees);
        }

        public static final class Landscape extends Horizontal {
            public static final Landscape INSTANCE = new Landscape();

            private Landscape() {
                super(90);
            }
        }

        public static final class ReverseLandscape extends Horizontal {
            public static final ReverseLandscape INSTANCE = new ReverseLandscape();

            private ReverseLandscape() {
                super(270);
            }
        }
    }
}
