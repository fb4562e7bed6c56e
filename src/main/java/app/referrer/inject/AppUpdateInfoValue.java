/*
 * Holds every AppUpdateInfo field in final fields set once by the constructor, so each getter
 * returns the same value for the life of the object and repeated getPendingIntent calls on it
 * agree. equals, hashCode and toString cover all fourteen fields. equals compares against any
 * AppUpdateInfo through its getters rather than only against this class. The staleness days and
 * the four PendingIntents may be null, and packageName is the only field the constructor rejects
 * when null.
 */
package app.referrer.inject;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

final class AppUpdateInfoValue extends AppUpdateInfo {

    /**
     * Each getter returns its final field directly, so results are stable across calls.
     */
    @Override
    @NonNull
    public final String getPackageName() {
        return packageName;
    }

    @Override
    public final int getAvailableVersionCode() {
        return availableVersionCode;
    }

    @Override
    public final int getUpdateAvailability() {
        return updateAvailability;
    }

    @Override
    public final int getInstallStatus() {
        return installStatus;
    }

    @Override
    @Nullable
    public final Integer getClientVersionStalenessDays() {
        return clientVersionStalenessDays;
    }

    @Override
    public final int getUpdatePriority() {
        return updatePriority;
    }

    @Override
    public final long getBytesDownloaded() {
        return bytesDownloaded;
    }

    @Override
    public final long getTotalBytesToDownload() {
        return totalBytesToDownload;
    }

    @Override
    final long getAdditionalSpaceRequired() {
        return additionalSpaceRequired;
    }

    /**
     * The space and intent getters stay package-private, matching the abstract declarations, so
     * only code in this package sees them.
     */
    @Override
    final long getAssetPackStorageSize() {
        return assetPackStorageSize;
    }

    @Override
    @Nullable
    final PendingIntent getImmediateUpdateIntent() {
        return immediateUpdateIntent;
    }

    @Override
    @Nullable
    final PendingIntent getFlexibleUpdateIntent() {
        return flexibleUpdateIntent;
    }

    @Override
    @Nullable
    final PendingIntent getImmediateDestructiveUpdateIntent() {
        return immediateDestructiveUpdateIntent;
    }

    @Override
    @Nullable
    final PendingIntent getFlexibleDestructiveUpdateIntent() {
        return flexibleDestructiveUpdateIntent;
    }

    /**
     * Compares through the other object's getters, so any AppUpdateInfo subclass with the same
     * field values counts as equal. Primitive fields use ==. Each nullable field matches only when
     * both are null or equals holds, so a null staleness value never equals a present one.
     */
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof AppUpdateInfo) {
            AppUpdateInfo that = (AppUpdateInfo) other;
            // packageName is dereferenced without a null check, which the constructor's
            // requireNonNull makes valid. If the other object's getPackageName returns null,
            // equals simply fails.
            return packageName.equals(that.getPackageName())
                    && availableVersionCode == that.getAvailableVersionCode()
                    && updateAvailability == that.getUpdateAvailability()
                    && installStatus == that.getInstallStatus()
                    && (clientVersionStalenessDays == null
                            ? that.getClientVersionStalenessDays() == null
                            : clientVersionStalenessDays.equals(that.getClientVersionStalenessDays()))
                    && updatePriority == that.getUpdatePriority()
                    && bytesDownloaded == that.getBytesDownloaded()
                    && totalBytesToDownload == that.getTotalBytesToDownload()
                    && additionalSpaceRequired == that.getAdditionalSpaceRequired()
                    && assetPackStorageSize == that.getAssetPackStorageSize()
                    && (immediateUpdateIntent == null
                            ? that.getImmediateUpdateIntent() == null
                            : immediateUpdateIntent.equals(that.getImmediateUpdateIntent()))
                    && (flexibleUpdateIntent == null
                            ? that.getFlexibleUpdateIntent() == null
                            : flexibleUpdateIntent.equals(that.getFlexibleUpdateIntent()))
                    && (immediateDestructiveUpdateIntent == null
                            ? that.getImmediateDestructiveUpdateIntent() == null
                            : immediateDestructiveUpdateIntent.equals(
                                    that.getImmediateDestructiveUpdateIntent()))
                    && (flexibleDestructiveUpdateIntent == null
                            ? that.getFlexibleDestructiveUpdateIntent() == null
                            : flexibleDestructiveUpdateIntent.equals(
                                    that.getFlexibleDestructiveUpdateIntent()));
        }
        return false;
    }

    /**
     * Folds the fields in the same order equals checks them: each step multiplies the running
     * value by 1000003 and XORs in the next field's hash, with int overflow simply wrapping. Null
     * fields contribute 0, so two objects that are equal under equals produce the same hash.
     */
    public final int hashCode() {
        int hash = 1;
        hash *= 1000003;
        hash ^= packageName.hashCode();
        hash *= 1000003;
        hash ^= availableVersionCode;
        hash *= 1000003;
        hash ^= updateAvailability;
        hash *= 1000003;
        hash ^= installStatus;
        hash *= 1000003;
        // The boxed staleness value uses Integer.hashCode, which is the int itself, and 0 when
        // absent. So null and a staleness of 0 hash alike, while equals still tells them apart.
        hash ^= clientVersionStalenessDays == null ? 0 : clientVersionStalenessDays.hashCode();
        hash *= 1000003;
        hash ^= updatePriority;
        hash *= 1000003;
        // A long is folded to an int by XORing its high 32 bits into its low 32 bits, the scheme
        // Long.hashCode uses. For 0x1_0000_0002 that is 1 XOR 0x1_0000_0002, which casts to 3.
        hash ^= (int) ((bytesDownloaded >>> 32) ^ bytesDownloaded);
        hash *= 1000003;
        hash ^= (int) ((totalBytesToDownload >>> 32) ^ totalBytesToDownload);
        hash *= 1000003;
        hash ^= (int) ((additionalSpaceRequired >>> 32) ^ additionalSpaceRequired);
        hash *= 1000003;
        hash ^= (int) ((assetPackStorageSize >>> 32) ^ assetPackStorageSize);
        hash *= 1000003;
        // PendingIntent hash codes are mixed in the same null-as-zero way as the staleness value.
        hash ^= immediateUpdateIntent == null ? 0 : immediateUpdateIntent.hashCode();
        hash *= 1000003;
        hash ^= flexibleUpdateIntent == null ? 0 : flexibleUpdateIntent.hashCode();
        hash *= 1000003;
        hash ^=
                immediateDestructiveUpdateIntent == null
                        ? 0
                        : immediateDestructiveUpdateIntent.hashCode();
        hash *= 1000003;
        hash ^=
                flexibleDestructiveUpdateIntent == null
                        ? 0
                        : flexibleDestructiveUpdateIntent.hashCode();
        return hash;
    }

    /**
     * Renders every field in declaration order inside AppUpdateInfo{...}. String.valueOf turns
     * each null nullable field into the text null instead of failing.
     */
    public final String toString() {
        String name = packageName;
        int versionCode = availableVersionCode;
        int availability = updateAvailability;
        int status = installStatus;
        // Staleness and the intents are turned into strings up front so their lengths can feed the
        // capacity estimate below.
        String stalenessDays = String.valueOf(clientVersionStalenessDays);
        int priority = updatePriority;
        long downloaded = bytesDownloaded;
        long totalToDownload = totalBytesToDownload;
        long spaceRequired = additionalSpaceRequired;
        long storageSize = assetPackStorageSize;
        String immediateIntent = String.valueOf(immediateUpdateIntent);
        String flexibleIntent = String.valueOf(flexibleUpdateIntent);
        String immediateDestructiveIntent = String.valueOf(immediateDestructiveUpdateIntent);
        String flexibleDestructiveIntent = String.valueOf(flexibleDestructiveUpdateIntent);
        // The initial capacity is only a sizing hint made of the fixed labels plus the
        // variable-length strings. Any undercount, such as long numeric fields, is absorbed
        // because StringBuilder grows as needed.
        return new StringBuilder(
                        name.length()
                                + 463
                                + stalenessDays.length()
                                + immediateIntent.length()
                                + flexibleIntent.length()
                                + immediateDestructiveIntent.length()
                                + flexibleDestructiveIntent.length())
                .append("AppUpdateInfo{packageName=")
                .append(name)
                .append(", availableVersionCode=")
                .append(versionCode)
                .append(", updateAvailability=")
                .append(availability)
                .append(", installStatus=")
                .append(status)
                .append(", clientVersionStalenessDays=")
                .append(stalenessDays)
                .append(", updatePriority=")
                .append(priority)
                .append(", bytesDownloaded=")
                .append(downloaded)
                .append(", totalBytesToDownload=")
                .append(totalToDownload)
                .append(", additionalSpaceRequired=")
                .append(spaceRequired)
                .append(", assetPackStorageSize=")
                .append(storageSize)
                .append(", immediateUpdateIntent=")
                .append(immediateIntent)
                .append(", flexibleUpdateIntent=")
                .append(flexibleIntent)
                .append(", immediateDestructiveUpdateIntent=")
                .append(immediateDestructiveIntent)
                .append(", flexibleDestructiveUpdateIntent=")
                .append(flexibleDestructiveIntent)
                .append("}")
                .toString();
    }

    /**
     * Stores the arguments as given and checks only packageName. A null packageName throws
     * NullPointerException with the message Null packageName, so getPackageName can keep its
     * NonNull contract.
     */
    AppUpdateInfoValue(
            String packageName,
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
        this.packageName = Objects.requireNonNull(packageName, "Null packageName");
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.clientVersionStalenessDays = clientVersionStalenessDays;
        this.updatePriority = updatePriority;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.additionalSpaceRequired = additionalSpaceRequired;
        this.assetPackStorageSize = assetPackStorageSize;
        this.immediateUpdateIntent = immediateUpdateIntent;
        this.flexibleUpdateIntent = flexibleUpdateIntent;
        this.immediateDestructiveUpdateIntent = immediateDestructiveUpdateIntent;
        this.flexibleDestructiveUpdateIntent = flexibleDestructiveUpdateIntent;
    }

    /**
     * Fields are assigned once in the constructor and never change. clientVersionStalenessDays and
     * the four PendingIntent fields may be null, but packageName never is.
     */
    private final String packageName;
    private final int availableVersionCode;
    private final int updateAvailability;
    private final int installStatus;
    private final Integer clientVersionStalenessDays;
    private final int updatePriority;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;
    /**
     * Compared with assetPackStorageSize in AppUpdateInfo to decide whether a destructive intent
     * may be used.
     */
    private final long additionalSpaceRequired;
    private final long assetPackStorageSize;
    private final PendingIntent immediateUpdateIntent;
    private final PendingIntent flexibleUpdateIntent;
    private final PendingIntent immediateDestructiveUpdateIntent;
    private final PendingIntent flexibleDestructiveUpdateIntent;
}
