package app.referrer.inject;

import androidx.annotation.NonNull;

/**
 * Options for in-app updates.
 */
public abstract class AppUpdateOptions {

    /**
     * Gets the type of the update.
     *
     * @return the type of the update.
     */
    public abstract int appUpdateType();

    /**
     * Gets whether asset pack deletion is allowed when starting an update.
     *
     * @return true if asset pack deletion is allowed.
     */
    public abstract boolean allowAssetPackDeletion();

    /**
     * Creates {@link AppUpdateOptions} with the specified {@code appUpdateType}. The option {@code
     * allowAssetPackDeletion} is set to {@code false}.
     *
     * @param appUpdateType the kind of update flow.
     * @return the options.
     */
    @NonNull
    public static AppUpdateOptions of(int appUpdateType) {
        // Asset pack deletion is off; use builder to turn it on.
        return builder(appUpdateType).build();
    }

    /**
     * Creates a {@link Builder} with the specified {@code appUpdateType}. The option {@code allowAssetPackDeletion} is
     * initially set to {@code false}.
     *
     * @param appUpdateType the kind of update flow.
     * @return the builder.
     */
    @NonNull
    public static Builder builder(int appUpdateType) {
        // Both required properties are set here, so the default chain can never fail in build.
        AppUpdateOptionsBuilder builder = new AppUpdateOptionsBuilder();
        builder.setAppUpdateType(appUpdateType);
        builder.setAllowAssetPackDeletion(false);
        return builder;
    }

    /**
     * The builder for {@link AppUpdateOptions}.
     */
    public abstract static class Builder {

        /**
         * Sets whether asset pack deletion is allowed when starting an update.
         *
         * @param allowAssetPackDeletion {@code true} allows the destructive update intents to be used when the
         *                               additional space required does not exceed the asset pack storage size.
         * @return the modified builder.
         */
        @NonNull
        public abstract Builder setAllowAssetPackDeletion(boolean allowAssetPackDeletion);

        /**
         * Creates an instance of {@link AppUpdateOptions} from this {@link Builder}.
         *
         * @return the built instance.
         */
        @NonNull
        public abstract AppUpdateOptions build();
    }
}
