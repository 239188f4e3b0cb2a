/*
 * Keeps one process-wide pair of mutable lists, cloud VM groups and cloud VMs, in static fields.
 * The instance getters and setters on INSTANCE and the static accessors all read or write these
 * same two fields, so a change through either path is seen by the other.
 */
package com.galtator.utils.ex;

import com.galtator.bean.cvm.CVMGroup;
import com.galtator.bean.cvm.CloudVM;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class CloudVMHolder {
    @NotNull
    public static final CloudVMHolder INSTANCE;
    @NotNull public static ArrayList<com.galtator.bean.cvm.CVMGroup> groups;
    @NotNull public static ArrayList<com.galtator.bean.cvm.CloudVM> cloudVMs;

    private CloudVMHolder() {
    }

    @NotNull public final ArrayList<com.galtator.bean.cvm.CloudVM> getCloudVMs() {
        return cloudVMs;
    }

    @NotNull public final ArrayList<com.galtator.bean.cvm.CVMGroup> getGroups() {
        return groups;
    }

    /**
     * Swaps the shared list reference instead of copying into the old list, so callers that
     * fetched the list earlier keep the old one.
     */
    public final void setCloudVMs(@NotNull ArrayList<CloudVM> newCloudVMs) {
        cloudVMs = newCloudVMs;
    }

    public final void setGroups(@NotNull ArrayList<CVMGroup> newGroups) {
        groups = newGroups;
    }

    // The names callers read the group-manage results under.
    public static ArrayList<CVMGroup> cvmGroups() {
        return groups;
    }

    public static ArrayList<CloudVM> cloudVms() {
        return cloudVMs;
    }

    /**
     * Returns the VM list, the same object cloudVms() gives, not the group list.
     */
    public static ArrayList<CloudVM> groupManage() {
        return cloudVMs;
    }

    static {
        // Both lists start empty, so reads made before any setter runs get empty lists rather than
        // null.
        INSTANCE = new CloudVMHolder();
        groups = new ArrayList<>();
        cloudVMs = new ArrayList<>();
    }
}
