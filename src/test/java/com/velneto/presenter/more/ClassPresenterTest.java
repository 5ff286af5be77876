/*
 * Reads class 12, renames it, and then reads its students and teachers through separate presenters
 * that share one Reply. The student list is read after the rename, so it shows the new name, which
 * confirms that the rename reached the stub's store.
 */
package com.velneto.presenter.more;

import static org.junit.Assert.assertEquals;

import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.more.ClassInfoModel;
import com.velneto.model.more.ClassUpdateModel;
import com.velneto.model.more.StudentListModel;
import com.velneto.model.more.TeacherListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The class calls no screen makes: a class read and renamed, its students and its teachers. */
@RunWith(RobolectricTestRunner.class)
public class ClassPresenterTest {

    /**
     * Shared by all three presenters; each call is followed by one take().
     */
    private final Stub.Reply reply = new Stub.Reply();
    private final LebaosApplication app = LebaosApplication.getInstance();

    @Test
    public void aClassIsReadRenamedAndItsStudentsAndTeachersListed() {
        Stub.server();
        Stub.login("13800000001", "123456");
        ClassPresenter classes = new ClassPresenter(reply);
        classes.getClassInfo(app, "12");
        assertEquals("中二班", ((ClassInfoModel) reply.take()).getData().getName());
        // The update reply carries the class as it is after the rename.
        classes.updateClassInfo(app, "12", "中二班新");
        assertEquals("中二班新", ((ClassUpdateModel) reply.take()).getData().getName());

        new StudentPresenter(reply).getStudentList(app, "12");
        StudentListModel.DataBean students = ((StudentListModel) reply.take()).getData();
        // The student list carries the class name, and after the rename it shows the new one.
        assertEquals("中二班新", students.getName());
        // Class 12 is expected to have three children in the seed.
        assertEquals(3, students.getKids().size());
        new TeacherPresenter(reply).getTeacherList(app, "12");
        assertEquals("王丽", ((TeacherListModel) reply.take()).getData().getTeachers().get(0).getName());
    }
}
