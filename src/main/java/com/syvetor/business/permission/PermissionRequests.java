/*
 * Drives the runtime permission requests for MustCheckPermissionActivity with two fixed sets and
 * request codes 0 and 1. Each request method first checks whether the set is already held, then
 * whether a rationale is due, and otherwise asks the system. handleRequestResult later sorts the
 * system's answer into granted, never-ask-again or denied and calls the matching activity method.
 * The rationale path wraps the activity in a PermissionRequest whose proceed repeats the system
 * request.
 */
package com.syvetor.business.permission;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * @description: 权限动态申请
 */


final class PermissionRequests {
    private PermissionRequests() {
    }

    /**
     * The storage set holds both write-storage and read-phone-state, while the phone-state set
     * holds only write-storage.
     */
    static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    static final String[] PHONE_STATE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * These codes come back in onRequestPermissionsResult, and handleRequestResult uses them to
     * tell the two requests apart.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int PHONE_STATE_REQUEST_CODE = 1;

    static void requestStoragePermission(final MustCheckPermissionActivity target) {
        // If every permission in the set is already held, the dialog is skipped and the granted
        // handler is called straight away.
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.onStorageShowRationale(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    static void requestPhoneStatePermission(final MustCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PHONE_STATE_PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
            target.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }
    }

    static void handleRequestResult(final MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // verifyPermissions is true only when every returned result is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStorageDenied();
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                    target.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    target.onStorageNotPhoneStateDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class StoragePermissionRequest implements PermissionRequest {
        /**
         * A weak reference keeps a pending request from holding a finished activity alive. Once
         * the activity is collected, proceed and cancel do nothing.
         */
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private StoragePermissionRequest(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Cancelling counts as a plain denial, so the denial time is saved.
            target.onStorageDenied();
        }
    }

    private static final class PhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private PhoneStatePermissionRequest(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Maps to the phone-state denial handler, which also saves the denial time.
            target.onStorageNotPhoneStateDenied();
        }
    }
}
