package com.velneto.ui.home.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.presenter.home.HomePresenter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import stubserver.StubServer;

/** What the courses' and tasks' tests share: the cached classes, a picture on the device. */
final class CourseTests {

    /** The teacher's classes in the cache, where the home screen keeps them. */
    static void cacheClasses(String teacherId) {
        Stub.Reply reply = new Stub.Reply();
        new HomePresenter(reply).getClassList(LebaosApplication.getInstance(), teacherId);
        CacheUtils.getInstance().saveCache(StaticDataUtils.CLASSLIST_URL, reply.take());
    }

    /** Taps the grid's add cell and hands back one picture, as the picker does. */
    static void pickPicture(Activity activity, RecyclerView grid) throws IOException {
        RecyclerView.ViewHolder add = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(add, grid.getAdapter().getItemCount() - 1);
        add.itemView.findViewById(R.id.id_pic_img).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture().getPath());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
    }

    private static File picture() throws IOException {
        File picture = File.createTempFile("pick", ".png");
        Files.copy(new File(StubServer.HOME, "files/seed/class11.png").toPath(), picture.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        return picture;
    }
}
