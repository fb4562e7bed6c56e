package new_.try_.do_.do_.do_.volume;

public class VolumeRatio {

    /**
     * Computes the ratio of current volume to max volume.
     *
     * @param streamVolume    current volume of the audio stream.
     * @param streamMaxVolume the maximum volume of the audio stream.
     * @return the ratio of current volume to max volume
     */
    public float computeRatio(int streamVolume, int streamMaxVolume) {

        // A missing or zero maximum would divide by zero, and a muted or negative level means
        // silence, so both give 0.
        if (streamMaxVolume <= 0 || streamVolume <= 0) {
            return 0f;
        }

        float ratio = (float) streamVolume / streamMaxVolume;
        // Clamps to 1, e.g. 20 of 15 gives 1.0 rather than 1.33; 5 of 15 gives 0.333.
        return ratio > 1.0f ? 1.0f : ratio;
    }
}
