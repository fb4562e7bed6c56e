package app.referrer.inject;

/**
 * Properties are boxed so that unset ones stay null and can be reported by build.
 */
final class AppUpdateOptionsBuilder extends AppUpdateOptions.Builder {
    private Boolean allowAssetPackDeletion;
    private Integer appUpdateType;

    AppUpdateOptionsBuilder() {
    }

    /**
     * Creates an instance of {@link AppUpdateOptions} from this builder.
     *
     * @return the built instance.
     */
    @Override
    public final AppUpdateOptions build() {
        // Collects the names of every unset property so one exception lists them all.
        String missing = "";
        if (appUpdateType == null) {
            missing = String.valueOf(missing).concat(" appUpdateType");
        }
        if (allowAssetPackDeletion == null) {
            missing = String.valueOf(missing).concat(" allowAssetPackDeletion");
        }
        if (missing.isEmpty()) {
            return new AppUpdateOptionsImpl(appUpdateType, allowAssetPackDeletion);
        }
        String message = String.valueOf(missing);
        // Fails when any required property is unset, e.g. "Missing required properties:
        // appUpdateType".
        throw new IllegalStateException(message.length() != 0 ? "Missing required properties:".concat(message) : new String("Missing required properties:"));
    }

    /**
     * Sets the type of the update.
     *
     * @param appUpdateType the type of the update.
     * @return the modified builder.
     */
    public final AppUpdateOptions.Builder setAppUpdateType(int appUpdateType) {
        this.appUpdateType = Integer.valueOf(appUpdateType);
        return this;
    }

    /**
     * Sets whether asset pack deletion is allowed when starting an update.
     *
     * @param allowAssetPackDeletion {@code true} allows asset pack deletion.
     * @return the modified builder.
     */
    @Override
    public final AppUpdateOptions.Builder setAllowAssetPackDeletion(boolean allowAssetPackDeletion) {
        this.allowAssetPackDeletion = Boolean.valueOf(allowAssetPackDeletion);
        return this;
    }
}
