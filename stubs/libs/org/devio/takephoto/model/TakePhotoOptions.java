// Stand-in for the TakePhoto library (no registry serves it): how pictures are picked; this stand-in always uses the system's picker.
package org.devio.takephoto.model;

public class TakePhotoOptions {

    private boolean withOwnGallery;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
