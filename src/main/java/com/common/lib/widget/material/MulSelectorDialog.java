/*
 * Shows a list dialog that moves through two or three levels of string choices and reports the
 * chosen path to the host activity. The root array is shown first. Picking an entry looks up the
 * next level's array in a map keyed by that entry's text, and the same dialog is refilled in
 * place. From the second level down, index 0 acts as a back entry that restores the previous
 * level. When a non-zero entry on the last level is picked, the chosen strings joined by "+" go to
 * the MulSelectCallback taken from the activity in onAttach, and the dialog closes.
 */
package com.common.lib.widget.material;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Map;

/**
 * 支持2级、3级联动
 */
public class MulSelectorDialog extends DialogFragment implements MaterialDialog.ListCallback {

    /**
     * Number of levels; onSelection reports a result only for 2 and 3.
     */
    private int step = 2;
    private int curStep = 1;
    private String backUpStep = "返回上一级";
    private String curParentName = "";

    private String title;
    private int mCurStep1Intdex;
    private int mCurStep2Intdex;
    private int mCurStep3Intdex;
    private String mCurStep1Str;
    private String mCurStep2Str;
    private String mCurStep3Str;

    private String[] mStep1DatasMap;
    private Map<String, String[]> mStep2DatasMap;
    private Map<String, String[]> mStep3DatasMap;
    /**
     * onSelection indexes this with the clicked position, so it must always be the array the
     * dialog is showing.
     */
    private String[] curContents;//当前列表数据

    private final MaterialDialog.ButtonCallback mButtonCallback = new MaterialDialog.ButtonCallback() {
        @Override
        public void onPositive(MaterialDialog materialDialog) {
            // autoDismiss is off, so the cancel button has to close the dialog itself.
            materialDialog.dismiss();
        }
    };
    private MulSelectCallback mCallback;

    Context mcontext;

    /**
     * Required so the system can recreate this fragment; a recreated instance holds no list data.
     */
    public MulSelectorDialog() {
        super();
    }

    /**
     * mapDatas[0] maps a first-level entry to its second-level array, and for three levels
     * mapDatas[1] maps a second-level entry to its third-level array; passing fewer maps than step
     * minus one throws ArrayIndexOutOfBoundsException.
     */
    public MulSelectorDialog(Context context, String title, int step, String[] rootDayas, Map<String, String[]>... mapDatas) {
        super();
        mcontext = context;
        this.step = step;

        mStep1DatasMap = rootDayas;
        switch (step) {
            case 2:
                mStep2DatasMap = mapDatas[0];
                break;
            case 3:
                mStep2DatasMap = mapDatas[0];
                mStep3DatasMap = mapDatas[1];
                break;

            default:
                break;
        }

        curStep = 1;
        curParentName = title;
        this.title = title;
        this.curContents = mStep1DatasMap;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // autoDismiss(false) keeps the dialog open after an item click, so onSelection can put the
        // next level's items into it.
        return new MaterialDialog.Builder(getActivity())
                .title(curParentName)
                .items(curContents)
                .itemsCallback(this)
                .callback(mButtonCallback)
                .autoDismiss(false)
                .positiveText("取消").build();
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence charSequence) {

        // Index 0 on the last level is the back entry, so it falls through to the else branch.
        // Example with three levels: picking A, then B, then C at index 2 sends "A+B+C".
        if (curStep == step && position != 0) {            //当前列表的最后一级

            switch (step) {
                case 2:
                    mCallback.onMulSelection(mCurStep1Str + "+" + curContents[position], this.title);
                    this.dismiss();
                    break;
                case 3:
                    mCallback.onMulSelection(mCurStep1Str + "+" + mCurStep2Str + "+" + curContents[position], this.title);
                    this.dismiss();
                    break;

                default:
                    break;
            }
        } else {                                //否则进入下级列表或返回上一级
            switch (curStep) {
                case 1:
                    mCurStep1Intdex = position;
                    mCurStep1Str = curContents[position];
                    curParentName = curContents[position];
                    // The lookup uses the entry's text, so entries with the same text share one
                    // child array.
                    curContents = mStep2DatasMap.get(mCurStep1Str);
                    curStep = 2;
                    MaterialDialog dialog1 = ((MaterialDialog) getDialog());
                    dialog1.setTitle(curParentName);
                    dialog1.setItems(curContents);
                    break;
                case 2:

                    MaterialDialog dialog2 = ((MaterialDialog) getDialog());
                    if (position == 0) {
                        curParentName = this.title;
                        curContents = mStep1DatasMap;
                        dialog2.setTitle(this.title);
                        dialog2.setItems(curContents);
                        // Highlights the entry picked before, so going back shows where the user
                        // came from.
                        dialog2.setSelectedIndex(mCurStep1Intdex);
                        curStep = 1;
                        break;
                    }

                    mCurStep2Intdex = position;
                    mCurStep2Str = curContents[position];
                    // The third level's title shows the path, e.g. "A/B".
                    curParentName = mCurStep1Str + "/" + mCurStep2Str;
                    curContents = mStep3DatasMap.get(mCurStep2Str);
                    curStep = 3;

                    dialog2.setTitle(curParentName);
                    dialog2.setItems(curContents);
                    curStep = 3;
                    break;
                case 3:
                    MaterialDialog dialog3 = ((MaterialDialog) getDialog());
                    // Only index 0 gets here, because other picks on the last level are handled by
                    // the first branch.
                    if (position == 0) {
                        curParentName = mCurStep1Str;
                        curContents = mStep2DatasMap.get(mCurStep1Str);
                        dialog3.setTitle(curParentName);
                        dialog3.setItems(curContents);
                        dialog3.setSelectedIndex(mCurStep2Intdex);

                        curStep = 2;
                    }
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement MulSelectCallback, or this cast throws
        // ClassCastException.
        mCallback = (MulSelectCallback) activity;
    }

    public interface MulSelectCallback {
        void onMulSelection(String selectValue, String title);

    }

}
