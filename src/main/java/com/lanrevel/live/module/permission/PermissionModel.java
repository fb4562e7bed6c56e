/*
 * Holds the permission rows in LiveData, starting with an empty list so getValue returns a list,
 * not null, before the dialog fills it.
 */
package com.lanrevel.live.module.permission;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class PermissionModel extends ViewModel {

    public MutableLiveData<List<PermissionItem>> permissionStatus;

    public PermissionModel() {
        permissionStatus = new MutableLiveData<>();
        permissionStatus.setValue(new ArrayList<>());
    }
}
