package chipmunk.com.phonetest.Activity;

import android.content.DialogInterface;

/**
 * Interface for Use Click event On Dialog
 */
interface DialogClickInterface {
    /**
     * @param dialog control panel of dialog
     * @param which id of button
     * @description Click event and handle click event***this function use for positive button***
     */
    abstract void onClickPositiveButton(DialogInterface dialog, int which);

    /**
     * @param dialog control panel of dialog
     * @param which id of button
     * @description Click event and handle click event***this function use for negative button***
     */
    abstract void onClickNegativeButton(DialogInterface dialog, int which);
}
