/*
 * Describes one snapshot of an app update as an abstract immutable value and decides which
 * PendingIntent, if any, can start a requested update. The public getters expose status and
 * download figures. The package-private getters hold the four launch intents and the space
 * figures, which only getPendingIntent uses. create builds the concrete AppUpdateInfoValue. Both
 * allowsUpdate and AppUpdateManagerImpl.startUpdate rely on getPendingIntent returning null when
 * no flow fits.
 */
package app.referrer.inject;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AppUpdateInfo {

    @NonNull
    public abstract String getPackageName();

    public abstract int getAvailableVersionCode();

    public abstract int getUpdateAvailability();

    public abstract int getInstallStatus();

    @Nullable
    public abstract Integer getClientVersionStalenessDays();

    public abstract int getUpdatePriority();

    public abstract long getBytesDownloaded();

    public abstract long getTotalBytesToDownload();

    abstract long getAdditionalSpaceRequired();

    abstract long getAssetPackStorageSize();

    @Nullable
    abstract PendingIntent getImmediateUpdateIntent();

    @Nullable
    abstract PendingIntent getFlexibleUpdateIntent();

    @Nullable
    abstract PendingIntent getImmediateDestructiveUpdateIntent();

    @Nullable
    abstract PendingIntent getFlexibleDestructiveUpdateIntent();

    public boolean allowsUpdate(@NonNull AppUpdateOptions appUpdateOptions) {
        return getPendingIntent(appUpdateOptions) != null;
    }

    /**
     * True only when the options permit asset pack deletion and the extra space needed fits within
     * what asset packs occupy. For example, required 50 with storage 80 passes, and required 90
     * with storage 80 fails.
     */
    private boolean isUpdateTypeAllowed(AppUpdateOptions appUpdateOptions) {
        return appUpdateOptions.allowAssetPackDeletion()
                && getAdditionalSpaceRequired() <= getAssetPackStorageSize();
    }

    @Nullable
    final PendingIntent getPendingIntent(AppUpdateOptions appUpdateOptions) {
        // Type 0 picks the flexible intents and type 1 the immediate ones, and any other type
        // value returns null. The plain intent wins, and the destructive one is only a fallback
        // that may itself be null. Example: type 1, no immediate intent, deletion allowed,
        // required 50 and storage 80 returns the immediate destructive intent.
        if (appUpdateOptions.appUpdateType() == 0) {
            if (getFlexibleUpdateIntent() != null) {
                return getFlexibleUpdateIntent();
            }
            if (isUpdateTypeAllowed(appUpdateOptions)) {
                return getFlexibleDestructiveUpdateIntent();
            }
        } else if (appUpdateOptions.appUpdateType() == 1) {
            if (getImmediateUpdateIntent() != null) {
                return getImmediateUpdateIntent();
            }
            if (isUpdateTypeAllowed(appUpdateOptions)) {
                return getImmediateDestructiveUpdateIntent();
            }
        }
        return null;
    }

    public static AppUpdateInfo create(
            @NonNull String packageName,
            int availableVersionCode,
            int updateAvailability,
            int installStatus,
            @Nullable Integer clientVersionStalenessDays,
            int updatePriority,
            long bytesDownloaded,
            long totalBytesToDownload,
            long additionalSpaceRequired,
            long assetPackStorageSize,
            @Nullable PendingIntent immediateUpdateIntent,
            @Nullable PendingIntent flexibleUpdateIntent,
            @Nullable PendingIntent immediateDestructiveUpdateIntent,
            @Nullable PendingIntent flexibleDestructiveUpdateIntent) {
        return new AppUpdateInfoValue(
                packageName,
                availableVersionCode,
                updateAvailability,
                installStatus,
                clientVersionStalenessDays,
                updatePriority,
                bytesDownloaded,
                totalBytesToDownload,
                additionalSpaceRequired,
                assetPackStorageSize,
                immediateUpdateIntent,
                flexibleUpdateIntent,
                immediateDestructiveUpdateIntent,
                flexibleDestructiveUpdateIntent);
    }
}
