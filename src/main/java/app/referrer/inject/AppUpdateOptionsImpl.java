/*
 * Immutable value behind AppUpdateOptions, created by AppUpdateOptionsBuilder once both properties
 * are set.
 */
package app.referrer.inject;

final class AppUpdateOptionsImpl extends AppUpdateOptions {
    private final boolean allowAssetPackDeletion;
    private final int appUpdateType;

    AppUpdateOptionsImpl(int appUpdateType, boolean allowAssetPackDeletion) {
        this.appUpdateType = appUpdateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

    @Override
    public final boolean allowAssetPackDeletion() {
        return this.allowAssetPackDeletion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AppUpdateOptions)) {
            return false;
        }
        AppUpdateOptions appUpdateOptions = (AppUpdateOptions) obj;
        // Accepts any AppUpdateOptions implementation and compares through its accessors, so
        // equality depends only on the two values.
        return appUpdateType == appUpdateOptions.appUpdateType() && allowAssetPackDeletion == appUpdateOptions.allowAssetPackDeletion();
    }

    @Override
    public final int hashCode() {
        // XORs the mixed update type with 1231 when deletion is allowed and 1237 when it is not,
        // the values Boolean.hashCode gives, so equal options hash alike.
        return ((appUpdateType ^ 1000003) * 1000003) ^ (true != allowAssetPackDeletion ? 1237 : 1231);
    }

    @Override
    public final int appUpdateType() {
        return this.appUpdateType;
    }

    public final String toString() {
        int type = appUpdateType;
        boolean allowDeletion = allowAssetPackDeletion;
        // 73 is only a starting capacity, and the builder grows if the text is longer.
        return new StringBuilder(73).append("AppUpdateOptions{appUpdateType=").append(type).append(", allowAssetPackDeletion=").append(allowDeletion).append("}").toString();
    }
}
