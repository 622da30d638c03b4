/*
 * Gates TestActivity's flash display behind the camera runtime permission.
 * showFlashWithPermissionCheck calls showFlash at once when the permission is already held, hands
 * a PermissionRequest to showRationaleForCamera when a rationale is due, or asks the system
 * directly. The activity must forward its permission result to onRequestPermissionsResult, which
 * routes the outcome to showFlash, showDeniedForCamera or showNeverAskForCamera. The rationale
 * request holds the activity only weakly, so a pending rationale does not keep it in memory.
 */
package chipmunk.com.phonetest.Activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TestActivityPermissionsDispatcher {

    /**
     * Request code that ties the requestPermissions calls to the matching case in
     * onRequestPermissionsResult; results with any other code fall to default and are ignored.
     */
    private static final int REQUEST_SHOWFLASH = 1;

    private static final String[] PERMISSION_SHOWFLASH = new String[]{"android.permission.CAMERA"};

    private TestActivityPermissionsDispatcher() {
    }

    static void showFlashWithPermissionCheck(TestActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWFLASH)) {
            target.showFlash();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWFLASH)) {
                target.showRationaleForCamera(new TestActivityShowFlashPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWFLASH, REQUEST_SHOWFLASH);
            }
        }
    }

    static void onRequestPermissionsResult(TestActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWFLASH:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showFlash();
                } else {
                    // After a denial, no rationale being due means further prompts are suppressed,
                    // so the "never ask" path is taken; otherwise it is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWFLASH)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class TestActivityShowFlashPermissionRequest implements PermissionRequest {

        /**
         * Weak so that a rationale dialog left open does not keep the activity alive after it is
         * destroyed.
         */
        private final WeakReference<TestActivity> weakTarget;

        private TestActivityShowFlashPermissionRequest(TestActivity target) {
            this.weakTarget = new WeakReference<TestActivity>(target);
        }

        @Override
        public void proceed() {
            TestActivity target = weakTarget.get();
            // Returns silently when the activity has already been collected, as there is nothing
            // left to request for or notify.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWFLASH, REQUEST_SHOWFLASH);
        }

        @Override
        public void cancel() {
            TestActivity target = weakTarget.get();
            if (target == null) return;
            // Declining the rationale is handled the same way as denying the permission.
            target.showDeniedForCamera();
        }
    }
}
