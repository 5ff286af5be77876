/*
 * Drives the notice publishing screen. setUp logs in, selects class 11 and caches two classes, and
 * the click helpers idle the looper after each click. chooseClass walks the select screen (class
 * popup, yes to confirmation and to top) and passes its result back. The tests publish a rich
 * notice with bold text and an uploaded picture, refuse one whose picture upload fails, publish a
 * link notice with a page preview, read a title from a page with an inline data image, and refuse
 * incomplete input. published takes the third of teacher 101's notices, because two are seeded.
 */
package com.velneto.ui.home.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.utils.CacheUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.home.notice.HomeParentNoticeModel;
import com.velneto.presenter.home.notice.HomeNoticePresenter;
import com.velneto.ui.widget.richeditor.RichEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeNoticePublishActivityTest {

    private StubServer server;
    private HomeNoticePublishActivity activity;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
        LebaosApplication.setCurrentClassId("11");
        // the main screen keeps the teacher's classes in the cache
        CacheUtils.getInstance().saveCache(StaticDataUtils.CLASSLIST_URL, new Gson().fromJson(
                "{\"data\":[{\"id\":\"11\",\"name\":\"小一班\"},{\"id\":\"12\",\"name\":\"中二班\"}]}", ClassListModel.class));
        activity = Robolectric.buildActivity(HomeNoticePublishActivity.class).setup().get();
    }

    /**
     * The static form works on views of other activities and on popup content.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The class list and the yes/no choices are shown in popup windows, so this returns the newest
     * popup's content.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** On the select screen: the class, yes to confirmation and to the top; its result comes back. */
    private void chooseClass(int row) {
        click(R.id.id_person_lin);
        // The captured request's intent both builds the select screen and identifies the result
        // delivered back.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        HomeNoticePublishSelectActivity select = Robolectric.buildActivity(HomeNoticePublishSelectActivity.class, request.intent).setup().get();
        click(select.findViewById(R.id.id_person_lin));
        ListView classes = popup().findViewById(R.id.list);
        // The row index picks the class in cache order, so 0 is class 11 and 1 is class 12.
        click(classes.getAdapter().getView(row, null, classes).findViewById(R.id.id_class_lin));
        click(popup().findViewById(R.id.id_confirm));
        for (int flag : new int[]{R.id.id_confirm_lin, R.id.id_top_lin}) {
            click(select.findViewById(flag));
            // Each flag's popup must offer exactly the labels "是" and "否" before yes is chosen and
            // confirmed.
            assertEquals("是|否", ((TextView) popup().findViewById(R.id.id_yes_tv)).getText() + "|" + ((TextView) popup().findViewById(R.id.id_no_tv)).getText());
            click(popup().findViewById(R.id.id_yes_lin));
            click(popup().findViewById(R.id.id_confirm));
        }
        click(select.findViewById(R.id.id_rightLay));
        // The select screen's result intent carries the chosen class and flags back to the publish
        // screen.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    private JsonObject published() {
        // Two notices by adder 101 are seeded, as the refusal tests' count of 2 shows, so index 2
        // is the new one.
        return server.store.where("notices", "adder_id", "101").get(2);
    }

    @Test
    public void aRichNoticeWithAPictureReachesTheParentsOfTheClass() throws Exception {
        type(R.id.id_title_et, "开放日通知");
        RichEditor editor = activity.findViewById(R.id.id_richeditor);
        // The editor needs focus before text can be appended and styled.
        editor.requestFocus();
        editor.append("下周一开放日");
        // Selecting characters 0 to 3 makes the bold button wrap only the first three characters,
        // as the content check below expects.
        editor.setSelection(0, 3);
        click(R.id.id_bold);
        // The caret moves to the end so the picture goes after the text.
        editor.setSelection(editor.length());
        click(R.id.id_pic_btn);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garden.jpg");
        // A real 40x30 JPEG is written to the cache directory so there is a file to upload.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picture));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        chooseClass(0);
        assertEquals("小一班", ((TextView) activity.findViewById(R.id.id_notice_type)).getText().toString());

        click(R.id.id_rightLay);
        Stub.waitFor(() -> "发布成功".equals(Stub.snack(activity)));
        Stub.waitFor(activity::isFinishing);

        JsonObject notice = published();
        // The four fields are joined into one string so a single assertion reports them all: class
        // 11, with confirmation and top both on.
        assertEquals("开放日通知 11 1 1", Store.text(notice, "title") + " " + Store.text(notice, "class_id") + " "
                + Store.text(notice, "is_confirm") + " " + Store.text(notice, "is_top"));
        String content = Store.text(notice, "content");
        assertTrue(content, content.contains("<b>下周一</b>开放日"));
        // (?s) lets . match newlines, and the greedy prefix makes this capture the last img src;
        // without any img the content comes back unchanged and the next assertion fails showing
        // it.
        String src = content.replaceAll("(?s).*<img src=\"([^\"]+)\".*", "$1");
        assertTrue(src, src.startsWith(server.url() + "/k-notice/"));
        // For a src of the server URL followed by "/k-notice/a.jpg", the key is "k-notice/a.jpg".
        String key = src.substring(server.url().length() + 1);
        // The upload may still be running when the notice is saved, so the test waits for the file
        // to reach the store.
        Stub.waitFor(() -> server.store.files.containsKey(key));

        Stub.Reply reply = new Stub.Reply();
        new HomeNoticePresenter(reply).getParentNotice(activity, "11", "1", "1");
        // Read through the presenter, the first parent notice of class 11 is the new one, with its
        // tags stripped and no confirmations yet out of 5.
        HomeParentNoticeModel.DataBean first = ((HomeParentNoticeModel) reply.take()).getData().get(0);
        assertEquals("开放日通知 下周一开放日 0/5", first.getTitle() + " " + first.getStrip_content() + " "
                + first.getConfirm_num() + "/" + first.getAll_confirm_num());
    }

    @Test
    public void aNoticeWhosePictureFailsToUploadIsNotPublished() {
        type(R.id.id_title_et, "开放日通知");
        RichEditor editor = activity.findViewById(R.id.id_richeditor);
        editor.requestFocus();
        editor.append("下周一开放日");
        click(R.id.id_pic_btn);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // This file is never created, so the upload fails.
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(gone.getPath()))));
        chooseClass(0);

        click(R.id.id_rightLay);
        Stub.waitFor(() -> Stub.snack(activity) != null);
        Stub.settle();
        // The failure snackbar and the unchanged count of 2 show that no notice was stored.
        assertEquals("图片或视频上传失败 2", Stub.snack(activity) + " " + server.store.where("notices", "adder_id", "101").size());
    }

    @Test
    public void aLinkNoticeShowsThePagesPreviewAndCarriesOnlyTheLink() {
        type(R.id.id_title_et, "开放日");
        click(R.id.id_link_btn);
        type(R.id.id_link_et, "http://www.kindergarten.example/notice/open-day.html");
        click(R.id.id_add_link_btn);
        TextView preview = activity.findViewById(R.id.id_link_title);
        // The preview title comes from the linked page, which the stub serves.
        Stub.waitFor(() -> "阳光幼儿园开放日".equals(preview.getText().toString()));
        // In link mode the rich editor is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.id_richeditor).getVisibility());
        chooseClass(1);

        click(R.id.id_rightLay);
        Stub.waitFor(() -> "发布成功".equals(Stub.snack(activity)));
        JsonObject notice = published();
        // A link notice stores the URL under links, leaves content empty and carries class 12 from
        // the second class row.
        assertEquals("12 http://www.kindergarten.example/notice/open-day.html []", Store.text(notice, "class_id") + " "
                + Store.text(notice, "links") + " [" + Store.text(notice, "content") + "]");
    }

    @Test
    public void aLinkToAPageWithAnInlinePictureStillShowsItsTitle() {
        // The page is put into the store's files under the URL's path, and the image in it is an
        // inline data URI.
        server.store.files.put("notice/sports-day.html", ("<html><head><title>秋季运动会</title></head>"
                + "<body><img src=\"data:image/png;base64,iVBORw0KGgo=\"></body></html>").getBytes(StandardCharsets.UTF_8));
        click(R.id.id_link_btn);
        type(R.id.id_link_et, "http://www.kindergarten.example/notice/sports-day.html");
        click(R.id.id_add_link_btn);
        TextView preview = activity.findViewById(R.id.id_link_title);
        // The wait ends on a title or on an error snackbar, so a failure reaches the assertion
        // rather than waiting on.
        Stub.waitFor(() -> preview.getText().length() > 0 || Stub.snack(activity) != null);
        assertEquals("秋季运动会", preview.getText().toString());
    }

    @Test
    public void aNoticeWithoutTitleBodyClassOrAGoodLinkIsRefused() {
        click(R.id.id_rightLay);
        // The checks come in order: title first, then content, then class.
        assertEquals("通知标题不能为空", Stub.snack(activity));
        type(R.id.id_title_et, "开放日");
        click(R.id.id_rightLay);
        assertEquals("通知内容不能为空", Stub.snack(activity));
        RichEditor editor = activity.findViewById(R.id.id_richeditor);
        editor.requestFocus();
        editor.append("欢迎参加");
        click(R.id.id_rightLay);
        assertEquals("请选择班级", Stub.snack(activity));

        // A link without a scheme is refused.
        type(R.id.id_link_et, "www.kindergarten.example");
        click(R.id.id_add_link_btn);
        Stub.waitFor(() -> "请输入正确的链接".equals(Stub.snack(activity)));
        // None of the refused attempts added a notice to the two seeded ones.
        assertEquals(2, server.store.where("notices", "adder_id", "101").size());
    }
}
