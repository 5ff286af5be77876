/*
 * Tests the new-leave form, opened for today with curPage 0, against the stub server. The first
 * test fills in the reason, picks tomorrow's start and end on the wheel dialog, chooses the
 * approver from a popup list, and attaches a picture through the picture grid and a faked picker
 * result. It then confirms the submit dialog and checks the stored request. The second test
 * declines the first confirm, takes the picture off, submits again, and checks that the stored
 * request lists no pictures.
 */
package com.velneto.ui.home.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.ui.home.sign.SignScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTSignLeaveaddActivityTest {

    /**
     * Computed once when the class loads; both picked times fall on this day, so the length is
     * measured within one day.
     */
    static final LocalDate TOMORROW = LocalDate.now().plusDays(1);
    private StubServer server;
    private HomeTSignLeaveaddActivity add;

    @Before
    public void setUp() {
        server = SignScreens.start();
        add = Robolectric.buildActivity(HomeTSignLeaveaddActivity.class, new Intent()
                .putExtra("date", SignScreens.TODAY).putExtra("curPage", 0)).setup().get();
    }

    /** The screen's buttons take one click a main-loop turn. */
    private void click(int id) {
        // Runs pending main-loop work first, since the screen takes one click per main-loop turn;
        // a second click in the same turn would not count.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(id).performClick();
    }

    /** Picks tomorrow at the time on the wheels of the chooser that the row opens. */
    private void pick(int row, int hour, int minute) {
        click(row);
        // The row's click opens the chooser, so the latest dialog is that chooser; the wheels are
        // set and then confirmed.
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((NumberPicker) chooser.findViewById(R.id.id_year_wheel)).setValue(TOMORROW.getYear());
        ((NumberPicker) chooser.findViewById(R.id.id_month_wheel)).setValue(TOMORROW.getMonthValue());
        ((NumberPicker) chooser.findViewById(R.id.id_day_wheel)).setValue(TOMORROW.getDayOfMonth());
        ((NumberPicker) chooser.findViewById(R.id.id_hour_wheel)).setValue(hour);
        ((NumberPicker) chooser.findViewById(R.id.id_minute_wheel)).setValue(minute);
        chooser.findViewById(R.id.id_date_confirm_tv).performClick();
    }

    /** Chooses the one director that the approver list offers. */
    private void chooseDirector() {
        click(R.id.id_teacher_lin);
        // The approver list opens in a popup window and fills from the server, so the test waits
        // until it holds exactly one entry.
        ListView directors = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list);
        Stub.waitFor(() -> directors.getAdapter().getCount() == 1);
        // getView builds the first row, and that row's own click handling makes the choice.
        directors.getAdapter().getView(0, null, directors).performClick();
    }

    /** Attaches a copy of a seeded picture, named name.png, through the picture grid's add cell. */
    private void attach(String name) throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name + ".png");
        picture.getParentFile().mkdirs();
        // Files.copy throws if the target already exists, so each name is attached at most once
        // per run of a test.
        Files.copy(new File(StubServer.HOME, "files/seed/tleave101.png").toPath(), picture.toPath());
        RecyclerView grid = (RecyclerView) add.findViewById(R.id.id_imgs_recy);
        // Robolectric has not laid out the grid, so it is measured and laid out by hand; without
        // this, getChildAt(0) has no cell.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        grid.getChildAt(0).findViewById(R.id.id_addpic_img).performClick();
        // The add cell starts a picker for a result; the test answers that request with RESULT_OK
        // and the copied path under "select_result".
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
    }

    @Test
    public void aLeaveWithAPictureGoesToTheChosenDirectorOnceConfirmed() throws Exception {
        add.findViewById(R.id.id_submit_tv).performClick();
        // An empty reason is rejected with a snack before anything else is checked.
        assertEquals("请输入请假理由！", Stub.snack(add));

        ((EditText) add.findViewById(R.id.id_content_et)).setText("带孩子去体检");
        pick(R.id.id_starttime_lin, 9, 0);
        pick(R.id.id_endtime_lin, 17, 30);
        // From 09:00 to 17:30 is 8.5 hours, shown with two decimals and later stored as leave_len
        // "8.50".
        assertEquals("8.50小时", ((TextView) add.findViewById(R.id.id_leavetime_tv)).getText().toString());

        chooseDirector();
        assertEquals("张敏", ((TextView) add.findViewById(R.id.id_teacher_tv)).getText().toString());

        attach("tijian");

        click(R.id.id_submit_tv);
        // The confirm dialog comes after the click's work is done, so the test waits until its
        // positive button is shown.
        Stub.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).isShown());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Stub.waitFor(() -> "请假申请提交成功，等待老师审核".equals(Stub.snack(add)));
        Stub.waitFor(add::isFinishing);

        // The stored request carries the teacher 101, the chosen director 103, times in yyyy-MM-dd
        // HH:mm:ss form and state "1"; its first "res" entry is a key in the store's files, so the
        // picture was uploaded.
        JsonObject leave = server.store.where("teacher_leaves", "content", "带孩子去体检").get(0);
        assertEquals("101", Store.text(leave, "teacher_id"));
        assertEquals("103", Store.text(leave, "d_account_id"));
        assertEquals(TOMORROW + " 09:00:00", Store.text(leave, "start_time"));
        assertEquals(TOMORROW + " 17:30:00", Store.text(leave, "end_time"));
        assertEquals("8.50", Store.text(leave, "leave_len"));
        assertEquals("1", Store.text(leave, "state"));
        assertTrue(server.store.files.containsKey(leave.getAsJsonArray("res").get(0).getAsString()));
    }

    /** A picture uploaded for a request not sent, then taken off, goes with no later request. */
    @Test
    public void aPictureTakenOffAfterADeclinedSubmitIsNotSent() throws Exception {
        ((EditText) add.findViewById(R.id.id_content_et)).setText("家长会");
        pick(R.id.id_starttime_lin, 14, 0);
        pick(R.id.id_endtime_lin, 16, 0);
        chooseDirector();

        attach("huiyi");
        RecyclerView grid = (RecyclerView) add.findViewById(R.id.id_imgs_recy);
        // The first submit uploads the picture and then asks for confirmation; the negative button
        // declines, so no request is sent.
        click(R.id.id_submit_tv);
        Stub.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).isShown());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();

        // The grid is laid out again before the test reaches its first cell's delete button.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        grid.getChildAt(0).findViewById(R.id.id_delpic_img).performClick();
        click(R.id.id_submit_tv);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Stub.waitFor(add::isFinishing);
        // The request sent later has an empty "res", so the picture uploaded for the declined
        // submit is not attached.
        assertEquals(0, server.store.where("teacher_leaves", "content", "家长会").get(0).getAsJsonArray("res").size());
    }
}
