/*
 * Smooths a stream of angles with a ring buffer and a trimmed mean whose span comes from the
 * owner's samplingRate; with samplingRate 1, slots 0 to 7 are used.
 */
package com.velletix.apps.compass;

class AngleSmoother {
    final CompassController owner;
    final int windowSize = 10;
    float[] history = new float[windowSize];
    int index = 0;

    AngleSmoother(CompassController owner) {
        this.owner = owner;
    }

    final float smooth(float newAngle) {

        // A product below -1 means the stored and new values have opposite signs, e.g. 3.1 and
        // -3.1 give -9.61, and every used slot is then negated.
        if (history[index] * newAngle < -1) {
            for (int i = 0; i < owner.samplingRate + windowSize - 3; i++) {
                history[i] *= -1;
            }
        }
        index++;
        if (index > owner.samplingRate + windowSize - 4)
            index = 0;
        history[index] = newAngle;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        float sum = 0;
        for (int k = 0; k < owner.samplingRate + windowSize - 3; k++) {
            float value = history[k];
            max = Math.max(max, value);
            min = Math.min(min, value);
            sum += value;
        }
        // The largest and smallest values are dropped, so the divisor is the span minus two: 8
        // slots give sum/6.
        return (sum - max - min) / (owner.samplingRate + windowSize - 5);
    }
}
