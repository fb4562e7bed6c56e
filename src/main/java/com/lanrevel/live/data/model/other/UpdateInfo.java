/*
 * Describes an available app update read from JSON: a display name, package, version name and int
 * version code, a changelog, an update url, and force and internal flags. Fields are private with
 * plain accessors, and the boolean getters are isForce and isInternal.
 */
package com.lanrevel.live.data.model.other;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    @JSONField(name = "name")
    private String name;

    /**
     * Java holds the package key as packageName because package is a reserved word, while the JSON
     * key stays package.
     */
    @JSONField(name = "package")
    private String packageName;

    @JSONField(name = "versionName")
    private String versionName;

    @JSONField(name = "versionCode")
    private int versionCode;

    @JSONField(name = "changelog")
    private String changelog;

    /**
     * An absent isForce key leaves false, the boolean default.
     */
    @JSONField(name = "isForce")
    private boolean isForce;

    @JSONField(name = "updateUrl")
    private String updateUrl;

    @JSONField(name = "internal")
    private boolean internal;

    public String getChangelog() {
        return changelog;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForce() {
        return isForce;
    }

    public boolean isInternal() {
        return internal;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Lists every field except internal, so log output shows nothing about that flag.
     */
    @Override
    public String toString() {
        return "UpdateInfo{" +
                "name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", changelog='" + changelog + '\'' +
                ", isForce=" + isForce +
                ", updateUrl='" + updateUrl + '\'' +
                '}';
    }
}
