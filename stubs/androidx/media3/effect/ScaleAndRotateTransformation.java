// Stand-in for media3-effect (androidx.media3:media3-effect, not served on Maven Central): the scale/rotation
// video effect, only described (nothing renders video on this device).
package androidx.media3.effect;

import androidx.media3.common.Effect;

public final class ScaleAndRotateTransformation implements Effect {

    public final float scaleX;

    public final float scaleY;

    private ScaleAndRotateTransformation(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public static final class Builder {

        private float scaleX = 1f;

        private float scaleY = 1f;

        public Builder setScale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            return this;
        }

        public ScaleAndRotateTransformation build() {
            return new ScaleAndRotateTransformation(scaleX, scaleY);
        }
    }
}
