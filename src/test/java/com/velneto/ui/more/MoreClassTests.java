/*
 * Walks the class management screens against the stub: the class list opens a class's details,
 * whose name and head image are edited and saved, and whose rows lead on to teacher, student,
 * parent and sign card screens. Most steps read the intent the current screen last started and
 * build that screen with it through start or open. Screens that return a value are started for a
 * result, and the test hands the picked result back with receiveResult. detailOfFirstClass is the
 * shared entry: it waits for the two classes and opens the first, whose counts confirm the seeded
 * data.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** The class list, a class's details, and its teachers, students, parents and cards. */
@RunWith(RobolectricTestRunner.class)
public class MoreClassTests {

    /**
     * Fresh stub per test; the tests read back its classes table and stored files to see what was
     * saved.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
    }

    /** A tap; the looper then runs, as the injected listeners take one tap per pass. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row of the screen's list and starts the screen it opens. */
    private static <T extends Activity> T open(Activity activity, int list, int position, Class<T> next) {
        AdapterView<?> rows = (AdapterView<?>) activity.findViewById(list);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        // start also asserts that the intent names the expected screen, so a row that opens the
        // wrong screen fails here.
        return start(activity, next);
    }

    /** Starts the screen the activity started last, with the extras it was given. */
    private static <T extends Activity> T start(Activity activity, Class<T> next) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** The list of classes opens the first one's details, which count its students and teachers. */
    private MoreClassInfoDetailActivity detailOfFirstClass(ActivityController<MoreClassListsActivity> list) {
        AdapterView<?> rows = (AdapterView<?>) list.get().findViewById(R.id.ClassList_lv);
        // The list loads asynchronously, and the wait stops at exactly the two rows the seed
        // gives.
        Stub.waitFor(() -> rows.getCount() == 2);
        MoreClassInfoDetailActivity detail = open(list.get(), R.id.ClassList_lv, 0, MoreClassInfoDetailActivity.class);
        // Waiting on the teacher count first means the details have loaded before the student
        // count is read without waiting.
        Stub.waitFor(() -> text(detail, R.id.teacher_count_tv).equals("2人"));
        assertEquals("4人", text(detail, R.id.student_count_tv));
        return detail;
    }

    private static void rename(MoreClassInfoDetailActivity detail, String name) {
        // The tap opens a MaterialDialog whose custom view holds the name field; the name reaches
        // the server when the screen is saved through id_rightLay, as both tests show.
        click(detail, R.id.className_rela);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.getCustomView().findViewById(R.id.id_resonEt)).setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aClassIsRenamedWithASystemPictureAndTheListShowsIt() {
        ActivityController<MoreClassListsActivity> list = Robolectric.buildActivity(MoreClassListsActivity.class).setup();
        MoreClassInfoDetailActivity detail = detailOfFirstClass(list);
        rename(detail, "小一班星星");

        click(detail, R.id.classHead_img);
        // The head image screen is started for a result, and its request intent is kept to hand
        // the answer back.
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        MoreClassHeadImgActivity heads = Robolectric.buildActivity(MoreClassHeadImgActivity.class, pick.intent).setup().get();
        AdapterView<?> grid = (AdapterView<?>) heads.findViewById(R.id.id_gridview);
        // Three system pictures are offered; picking index 1 sets the result intent the heads
        // screen returns.
        Stub.waitFor(() -> grid.getCount() == 3);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // receiveResult delivers the heads screen's result to the details screen as
        // onActivityResult would, which Robolectric does not do on its own between separately
        // built activities.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(heads).getResultIntent());

        click(detail, R.id.id_rightLay);
        Stub.waitFor(() -> "班级信息完善成功！".equals(Stub.snack(detail)));
        // The details screen reports RESULT_OK to the list that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        JsonObject c = server.store.find("classes", "id", "11");
        assertEquals("小一班星星", c.get("name").getAsString());
        // A system picture is saved as its stored key, here the second of the three, rather than
        // as an upload.
        assertEquals("seed/classsys2.png", c.get("headerpic").getAsString());

        // Pausing and resuming the list makes it load the classes again, so row 0 shows the new
        // name.
        list.pause().resume();
        AdapterView<?> rows = (AdapterView<?>) list.get().findViewById(R.id.ClassList_lv);
        // The list's adapter items are maps keyed by field name.
        Stub.waitFor(() -> ((java.util.Map<?, ?>) rows.getAdapter().getItem(0)).get("name").equals("小一班星星"));
    }

    @Test
    public void aPhotoIsUploadedAsTheHeadImageAndALongNameIsRefused() throws Exception {
        MoreClassInfoDetailActivity detail = detailOfFirstClass(Robolectric.buildActivity(MoreClassListsActivity.class).setup());
        click(detail, R.id.classHead_img);
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        MoreClassHeadImgActivity heads = Robolectric.buildActivity(MoreClassHeadImgActivity.class, pick.intent).setup().get();
        // The photo button starts a picker for a result; the test writes a two-byte file and
        // returns its file URI as the picked image.
        click(heads, R.id.id_pic_lin);
        File photo = new File(heads.getFilesDir(), "class.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{3, 1});
        out.close();
        // This first result goes to the heads screen, which then sets its own result for the
        // details screen.
        shadowOf(heads).receiveResult(shadowOf(heads).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(heads).getResultIntent());

        // Ten characters, the longest name accepted.
        rename(detail, "小一班的星星和月亮们");
        click(detail, R.id.id_rightLay);
        Stub.waitFor(() -> "班级信息完善成功！".equals(Stub.snack(detail)));
        String key = server.store.find("classes", "id", "11").get("headerpic").getAsString();
        // The saved head image key points at the uploaded file, whose bytes match the two written.
        assertArrayEquals(new byte[]{3, 1}, server.store.files.get(key));

        // Eleven characters is one past the limit, so the save is refused and the server keeps the
        // ten-character name.
        rename(detail, "小一班的星星和月亮们好");
        click(detail, R.id.id_rightLay);
        Stub.waitFor(() -> "班级名称为1到10个字".equals(Stub.snack(detail)));
        assertEquals("小一班的星星和月亮们", server.store.find("classes", "id", "11").get("name").getAsString());
    }

    @Test
    public void theClassDetailsLeadToTeachersStudentsParentsAndCards() {
        MoreClassInfoDetailActivity detail = detailOfFirstClass(Robolectric.buildActivity(MoreClassListsActivity.class).setup());

        click(detail, R.id.teacher_lists_rela);
        MoreTeacherListsActivity teachers = start(detail, MoreTeacherListsActivity.class);
        MoreTeacherInfoActivity teacher = open(teachers, R.id.teacher_lists_lv, 1, MoreTeacherInfoActivity.class);
        assertEquals("李强老师", text(teacher, R.id.id_title));
        assertEquals("小一班", text(teacher, R.id.id_className_tv));
        assertEquals("13800000002", text(teacher, R.id.id_phone_tv));

        click(detail, R.id.student_lists_rela);
        MoreStudentListsActivity students = start(detail, MoreStudentListsActivity.class);
        MoreStudentInfoActivity student = open(students, R.id.student_lists_lv, 0, MoreStudentInfoActivity.class);
        assertEquals("刘小米", text(student, R.id.id_title));
        assertEquals("女", text(student, R.id.id_sex_tv));
        // The parent count loads after the student screen opens, so it is waited for.
        Stub.waitFor(() -> text(student, R.id.id_parent_count_tv).equals("2人"));

        click(student, R.id.id_parent_count_tv);
        MoreParentListsActivity parents = start(student, MoreParentListsActivity.class);
        // The parent list reuses the student list's view id.
        MoreParentInfoActivity parent = open(parents, R.id.student_lists_lv, 0, MoreParentInfoActivity.class);
        assertEquals("刘爸爸", text(parent, R.id.id_parentName_tv));
        assertEquals("爸爸", text(parent, R.id.id_relationship_tv));
        // The card count reads 1, and the card screen below lists that one card.
        assertEquals("1张", text(parent, R.id.id_sign_card_tv));

        click(parent, R.id.id_sign_card_tv);
        MoreSignListsActivity cards = start(parent, MoreSignListsActivity.class);
        AdapterView<?> rows = (AdapterView<?>) cards.findViewById(R.id.student_lists_lv);
        // The card number is shown in a view with a teacher-name id, reused by this layout.
        assertEquals("10010001", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.id_teacherName_tv)).getText().toString());
    }

    @Test
    public void theClassInfoScreenShowsTheJobAndOpensTheClassList() {
        MoreClassInfoActivity info = Robolectric.buildActivity(MoreClassInfoActivity.class).setup().get();
        // The info screen shows the logged-in teacher's job from the seed.
        assertEquals("班主任", text(info, R.id.classinfo_job_tv));
        click(info, R.id.classinfo_lists_rela);
        start(info, MoreClassListsActivity.class);
    }
}
