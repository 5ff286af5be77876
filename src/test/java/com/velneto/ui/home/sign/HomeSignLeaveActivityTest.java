/*
 * Drives the leave-request screen under Robolectric, using the stub server that SignScreens.start
 * seeds and logs into. Each test opens HomeSignLeaveActivity for today's date on calendar page 0.
 * It waits until the list, which loads asynchronously, shows the seeded requests, and then acts
 * through the row views and the dialogs they open. The list is read back as text: one line per
 * adapter row, with that row's visible texts joined by "|", so every check is a string comparison.
 */
package com.velneto.ui.home.sign;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velneto.R;
import com.velneto.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeSignLeaveActivityTest {

    /**
     * Every adapter row is rebuilt on each call, so the text always reflects the adapter's current
     * data.
     */
    private static String rows(Activity activity) {
        return SignScreens.rows((ListView) activity.findViewById(R.id.list));
    }

    private static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        // A null convertView makes the adapter build a new view for the position on every call, so
        // a button must be found and clicked on the one view returned here.
        return list.getAdapter().getView(position, null, list);
    }

    /** Agrees to 刘小米's leave through the confirm dialog, or refuses it. */
    private static void decide(Activity activity, int position, int button) {
        // The agree or refuse button on the row opens a confirmation dialog, which must be the
        // latest dialog when the next line runs.
        SignScreens.click(row(activity, position).findViewById(button));
        SignScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.cart_dialog_right));
    }

    /** Today's two requests: one agreed, one refused; a comment is written and deleted again. */
    @Test
    public void leavesAreDecidedAndCommented() {
        SignScreens.start();
        Activity leaves = Robolectric.buildActivity(HomeSignLeaveActivity.class,
                new Intent().putExtra("date", SignScreens.TODAY).putExtra("curPage", 0)).setup().get();
        // Waiting for the second seeded name means both requests have loaded before their order is
        // checked.
        Stub.waitFor(() -> rows(leaves).contains("孙朵朵"));
        // The 07:40 request is row 0 and the 07:30 one is row 1; the positions used below depend
        // on this order.
        assertTrue(rows(leaves), rows(leaves).startsWith("刘小米|" + SignScreens.TODAY + " 07:40:00|审核 - 待处理|明天回老家|"));

        decide(leaves, 0, R.id.id_agree);
        // A decision goes through the server, so the changed status is awaited before the next row
        // is decided.
        Stub.waitFor(() -> rows(leaves).startsWith("刘小米|" + SignScreens.TODAY + " 07:40:00|审核 - 同意|"));
        decide(leaves, 1, R.id.id_refuse);
        Stub.waitFor(() -> rows(leaves).contains("孙朵朵|" + SignScreens.TODAY + " 07:30:00|审核 - 拒绝|"));

        // The reply button of row 1 shows the comment input, which belongs to the activity and not
        // to the row.
        SignScreens.click(row(leaves, 1).findViewById(R.id.id_reply_btn));
        ((EditText) leaves.findViewById(R.id.id_comment_et)).setText("好的，注意身体");
        SignScreens.click(leaves.findViewById(R.id.id_addcomment_tv));
        // The comment appears inside the row's comment container as author name, a colon, then the
        // text.
        Stub.waitFor(() -> SignScreens.texts(row(leaves, 1).findViewById(R.id.comment_lin)).equals("王老师:好的，注意身体|"));
        // No snackbar means adding the comment produced no error message.
        assertNull(Stub.snack(leaves));

        // Long-pressing the comment's text opens a dialog that offers deletion.
        row(leaves, 1).findViewById(R.id.comment_lin).findViewById(R.id.id_content_tv).performLongClick();
        SignScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv));
        // After deletion the row shows its reply text again, and the comment text is gone from
        // every row.
        Stub.waitFor(() -> SignScreens.texts(row(leaves, 1)).contains("回复|") && !rows(leaves).contains("好的，注意身体"));
    }

    /** A server may answer a month without leaves with success and no rows, not with "404". */
    @Test
    public void aMonthAnsweredWithNoRecordsEmptiesTheList() {
        // The server handle is kept so the list path can be rerouted below.
        StubServer server = SignScreens.start();
        Activity leaves = Robolectric.buildActivity(HomeSignLeaveActivity.class,
                new Intent().putExtra("date", SignScreens.TODAY).putExtra("curPage", 0)).setup().get();
        Stub.waitFor(() -> rows(leaves).contains("孙朵朵"));
        // The helper restores the normal routes afterwards, even if the paging throws.
        SignScreens.previousMonthAnsweredEmpty(server, "/api/getsignleavelist", leaves);
        // An empty success reply must clear the rows of the month shown before.
        assertFalse(rows(leaves), rows(leaves).contains("孙朵朵"));
    }
}
