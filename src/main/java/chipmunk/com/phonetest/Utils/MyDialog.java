/*
 * Builds bottom-anchored DialogPlus popups for a step-by-step test flow: failure, pass, yes/no
 * check and skip prompts. Each show method inflates its layout, sets the title, and wires the
 * buttons to write a result code into the caller's shared listCheck (1 for pass or yes, 2 for fail
 * or no). The buttons then hand the list and position to IntentManager.startActivity. The dialog
 * is shown after a 500 ms delay. When type is 1, a result button only finishes the activity and
 * records nothing; the methods ending in 1 also finish the current activity after navigating.
 */
package chipmunk.com.phonetest.Utils;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chipmunk.com.phonetest.R;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;

public class MyDialog {
    /**
     * These views are reassigned on every show call, and txtTitle is shared by all kinds, so they
     * always refer to the most recently built dialog.
     */
    RelativeLayout skip,dontSkip,failed,passed,yes,no;
    /**
     * Each field holds the latest dialog of its kind, is replaced on the next call of the same
     * kind, and stays null until that kind is first shown.
     */
    DialogPlus dialogPlusFail,dialogPlusPass,dialogPlusCheck,dialogPlusSkip;
    TextView txtTitle;
    Activity activity;

    /**
     * The activity is the dialog context and is also the target of finish and of IntentManager
     * navigation.
     */
    public MyDialog(Activity _activity){
        activity=_activity;
    }
    /**
     * Failure prompt: the failed button stores 2 at index, except that index 19 is never written,
     * then moves on to position while this activity stays open. listCheck must have more than
     * index entries, or set throws IndexOutOfBoundsException.
     */
    public void showFailer(final String txtNoti, final int position, final int index,final ArrayList<Integer> listCheck,final int type){
        dialogPlusFail=
                DialogPlus.newDialog(activity)

                        .setCancelable(false)
                        .setBackgroundColorResId(0)
                        .setGravity(Gravity.BOTTOM)
                        .setOnBackPressListener(new OnBackPressListener(){
                            // Back dismisses even though the dialog is not cancelable, and it
                            // records nothing and does not navigate, so the test step is left
                            // without a result.
                            @Override
                            public void onBackPressed(DialogPlus dialogPlus){
                                dialogPlus.dismiss();
                            }
                        })
                        .setMargin(20,10,20,10)
                        .setContentHolder(new ViewHolder(R.layout.dialog_failer))
                        .create();
        txtTitle=(TextView)(dialogPlusFail.findViewById(R.id.txtTitle));
        failed=(RelativeLayout)(dialogPlusFail.findViewById(R.id.failed));
        txtTitle.setText(txtNoti);
        failed.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // With type 1 the list is left untouched and no further screen is started.
                if (type==1){
                    activity.finish();
                }else {
                    dialogPlusFail.dismiss();
                    // For example, index 19 with a list of 0s navigates with the list unchanged,
                    // while index 5 becomes 2 first.
                    if (index != 19) {
                        listCheck.set(index, 2);
                    }
                    IntentManager.startActivity(activity, position, listCheck);
                }

            }
        });
        // new Handler() binds to the calling thread's Looper, so these methods must run on a
        // thread that has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogPlusFail.show();
            }
        },500);
    }
    /**
     * Yes/no prompt: yes records 1 and no records 2 at index, then both navigate to position
     * without finishing this activity.
     */
    public void showCheck(String txtNoti, final int position, final int index, final ArrayList<Integer> listCheck,final int type){
        dialogPlusCheck=
                DialogPlus.newDialog(activity)

                        .setCancelable(false)
                        .setBackgroundColorResId(0)
                        .setGravity(Gravity.BOTTOM)
                        .setOnBackPressListener(new OnBackPressListener(){
                            @Override
                            public void onBackPressed(DialogPlus dialogPlus){
                                dialogPlus.dismiss();
                            }
                        })
                        .setMargin(20,10,20,10)
                        .setContentHolder(new ViewHolder(R.layout.dialog_check))
                        .create();
        txtTitle=(TextView)(dialogPlusCheck.findViewById(R.id.ND));
        no=(RelativeLayout)(dialogPlusCheck.findViewById(R.id.no));
        yes=(RelativeLayout)(dialogPlusCheck.findViewById(R.id.yes));
        txtTitle.setText(txtNoti);
        yes.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (type==1){
                    activity.finish();
                }else {
                    dialogPlusCheck.dismiss();
                    // Index 8 also writes the same value to entries 9 and 10, so in that case the
                    // list needs at least 11 entries; yes on index 8 sets entries 8, 9 and 10 to
                    // 1.
                    if (index == 8) {
                        listCheck.set(9, 1);
                        listCheck.set(10, 1);
                    }
                    // This write happens for every index, including 8 alongside its grouped
                    // entries.
                    listCheck.set(index, 1);
                    IntentManager.startActivity(activity, position, listCheck);
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (type==1){
                    activity.finish();
                }else {
                    dialogPlusCheck.dismiss();
                    if (index == 8) {
                        // Same grouping as the yes branch, but with 2, so entries 8, 9 and 10 all
                        // become 2.
                        listCheck.set(9, 2);
                        listCheck.set(10, 2);
                    }
                    listCheck.set(index, 2);
                    IntentManager.startActivity(activity, position, listCheck);
                }
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogPlusCheck.show();
            }
        },500);
    }
    /**
     * Skip prompt: skip navigates to position with listCheck unchanged, and dontSkip just closes
     * the dialog so the user stays on the current step.
     */
    public void showSkip(final int position,final ArrayList<Integer> listCheck,final int type){
        dialogPlusSkip=
                DialogPlus.newDialog(activity)

                        .setCancelable(false)
                        .setBackgroundColorResId(0)
                        .setGravity(Gravity.BOTTOM)
                        .setOnBackPressListener(new OnBackPressListener(){
                            @Override
                            public void onBackPressed(DialogPlus dialogPlus){
                                dialogPlus.dismiss();
                            }
                        })
                        .setMargin(20,10,20,10)
                        .setContentHolder(new ViewHolder(R.layout.dialog_skip))
                        .create();
        skip=(RelativeLayout)(dialogPlusSkip.findViewById(R.id.skip));
        dontSkip=(RelativeLayout)(dialogPlusSkip.findViewById(R.id.dontSkip));
        skip.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (type==1){
                    activity.finish();
                }else {
                    dialogPlusSkip.dismiss();

                    IntentManager.startActivity(activity, position, listCheck);
                }

            }
        });
        // dontSkip ignores type and never finishes the activity.
        dontSkip.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                dialogPlusSkip.dismiss();
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogPlusSkip.show();
            }
        },500);
    }
    /**
     * Pass prompt that closes the current screen: unlike showPassed, it writes 1 at every index,
     * 19 included, and finishes the activity after starting the next screen.
     */
    public void showPassed1(String txtNoti, final int position, final int index, final ArrayList<Integer> listCheck,final int type){
        dialogPlusPass=
                DialogPlus.newDialog(activity)

                        .setCancelable(false)
                        .setBackgroundColorResId(0)
                        .setGravity(Gravity.BOTTOM)
                        .setOnBackPressListener(new OnBackPressListener(){
                            @Override
                            public void onBackPressed(DialogPlus dialogPlus){
                                dialogPlus.dismiss();
                            }
                        })
                        .setMargin(20,10,20,10)
                        .setContentHolder(new ViewHolder(R.layout.dialog_passed))
                        .create();
        txtTitle=(TextView)(dialogPlusPass.findViewById(R.id.ND));
        passed=(RelativeLayout)(dialogPlusPass.findViewById(R.id.passed));
        passed.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (type==1){
                    activity.finish();
                }else {
                    // The result is stored before navigation so the next screen receives it; the
                    // dismiss comes before finish so the dialog is closed while the activity is
                    // still alive.
                    listCheck.set(index, 1);
                    IntentManager.startActivity(activity, position, listCheck);
                    dialogPlusPass.dismiss();
                    activity.finish();
                }
            }
        });
        // Setting the title after wiring the listener is harmless because the dialog only appears
        // 500 ms later.
        txtTitle.setText(txtNoti);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogPlusPass.show();
            }
        },500);
    }
    /**
     * Failure prompt that closes the current screen: it writes 2 at any index, with no exception
     * for 19, then navigates and finishes this activity.
     */
    public void showFailer1(String txtNoti, final int position, final int index,final ArrayList<Integer> listCheck,final int type){
        dialogPlusFail=
                DialogPlus.newDialog(activity)

                        .setCancelable(false)
                        .setBackgroundColorResId(0)
                        .setGravity(Gravity.BOTTOM)
                        .setOnBackPressListener(new OnBackPressListener(){
                            @Override
                            public void onBackPressed(DialogPlus dialogPlus){
                                dialogPlus.dismiss();
                            }
                        })
                        .setMargin(20,10,20,10)
                        .setContentHolder(new ViewHolder(R.layout.dialog_failer))
                        .create();
        txtTitle=(TextView)(dialogPlusFail.findViewById(R.id.txtTitle));
        failed=(RelativeLayout)(dialogPlusFail.findViewById(R.id.failed));
        txtTitle.setText(txtNoti);
        failed.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (type==1){
                    activity.finish();
                }else {
                    dialogPlusFail.dismiss();
                    listCheck.set(index, 2);
                    IntentManager.startActivity(activity, position, listCheck);
                    activity.finish();
                }
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogPlusFail.show();
            }
        },500);
    }
    /**
     * Yes/no prompt that closes the current screen: it uses the same index-8 grouping as
     * showCheck, but each answer also finishes this activity after navigating.
     */
    public void showCheck1(String txtNoti, final int position, final int index, final ArrayList<Integer> listCheck, final int type){
        dialogPlusCheck=
                DialogPlus.newDialog(activity)

                        .setCancelable(false)
                        .setBackgroundColorResId(0)
                        .setGravity(Gravity.BOTTOM)
                        .setOnBackPressListener(new OnBackPressListener(){
                            @Override
                            public void onBackPressed(DialogPlus dialogPlus){
                                dialogPlus.dismiss();
                            }
                        })
                        .setMargin(20,10,20,10)
                        .setContentHolder(new ViewHolder(R.layout.dialog_check))
                        .create();
        txtTitle=(TextView)(dialogPlusCheck.findViewById(R.id.ND));
        no=(RelativeLayout)(dialogPlusCheck.findViewById(R.id.no));
        yes=(RelativeLayout)(dialogPlusCheck.findViewById(R.id.yes));
        txtTitle.setText(txtNoti);
        yes.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (type==1){
                    activity.finish();
                }else {
                    dialogPlusCheck.dismiss();
                    if (index == 8) {
                        listCheck.set(9, 1);
                        listCheck.set(10, 1);
                    }
                    listCheck.set(index, 1);
                    IntentManager.startActivity(activity, position, listCheck);
                    activity.finish();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The early return has the same effect as the else branch of the yes handler: type
                // 1 only finishes.
                if (type==1){
                    activity.finish();
                    return;
                }
                dialogPlusCheck.dismiss();
                if (index == 8) {
                    listCheck.set(9, 2);
                    listCheck.set(10, 2);
                }
                listCheck.set(index, 2);
                IntentManager.startActivity(activity, position, listCheck);
                activity.finish();
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogPlusCheck.show();
            }
        },500);
    }
    /**
     * Pass prompt that keeps this activity open: it writes 1 at index, except that 19 is never
     * written, then starts the next screen and dismisses afterward.
     */
    public void showPassed(String txtNoti, final int position, final int index, final ArrayList<Integer> listCheck,final int type){
        dialogPlusPass=
                DialogPlus.newDialog(activity)

                        .setCancelable(false)
                        .setBackgroundColorResId(0)
                        .setGravity(Gravity.BOTTOM)
                        .setOnBackPressListener(new OnBackPressListener(){
                            @Override
                            public void onBackPressed(DialogPlus dialogPlus){
                                dialogPlus.dismiss();
                            }
                        })
                        .setMargin(20,10,20,10)
                        .setContentHolder(new ViewHolder(R.layout.dialog_passed))
                        .create();
        txtTitle=(TextView)(dialogPlusPass.findViewById(R.id.ND));
        passed=(RelativeLayout)(dialogPlusPass.findViewById(R.id.passed));
        passed.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (type==1){
                    activity.finish();
                }else {
                    if (index != 19) {
                        listCheck.set(index, 1);
                    }
                    IntentManager.startActivity(activity, position, listCheck);
                    dialogPlusPass.dismiss();
                }
            }
        });
        txtTitle.setText(txtNoti);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogPlusPass.show();
            }
        },500);
    }

    /**
     * These getters return the most recent dialog of each kind, or null before that kind is shown,
     * letting callers check or dismiss it.
     */
    public DialogPlus getDialogPlusFail() {
        return dialogPlusFail;
    }

    public DialogPlus getDialogPlusPass() {
        return dialogPlusPass;
    }

    public DialogPlus getDialogPlusCheck() {
        return dialogPlusCheck;
    }

    public DialogPlus getDialogPlusSkip() {
        return dialogPlusSkip;
    }
}
