/*
 * Tests binding attendance cards. In the first test, 陈乐乐 is found by searching the kid tags and
 * her card screen is opened. Binding without a chosen parent is refused. After a parent is picked
 * from the popup, a second card is bound, and then the older card is unbound. In the second test,
 * the teacher's own screen rejects a seven-digit number, keeps a single card as new numbers are
 * bound, and clears the teacher's card_no on unbind.
 */
package com.velneto.ui.home.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.velneto.R;
import com.velneto.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeSignCardActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = SignScreens.start();
    }

    private static String cards(HomeSignCardBandingActivity activity) {
        return SignScreens.rows((ListView) activity.findViewById(R.id.list));
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Unbinds the first card of the list through the confirm dialog. */
    private static void unbindFirst(HomeSignCardBandingActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.id_del_banding).performClick();
        // The delete link opens a confirm dialog, and its right button confirms the unbind.
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_dialog_right).performClick();
    }

    /** Search 陈乐乐, bind a card to 陈妈妈, see both of her cards, unbind the old one. */
    @Test
    public void aCardIsBoundToAKidsParentAndUnbound() {
        HomeSignCardActivity kids = Robolectric.buildActivity(HomeSignCardActivity.class,
                new Intent().putExtra("curPage", 0)).setup().get();
        ViewGroup tags = (ViewGroup) kids.findViewById(R.id.myviewgroup);
        // Seven kid tags mark the full class as loaded before the search.
        Stub.waitFor(() -> tags.getChildCount() == 7);
        SignScreens.click(kids.findViewById(R.id.id_search));
        type(kids, R.id.id_edittext, "乐乐");
        SignScreens.click(kids.findViewById(R.id.id_submit));
        // Searching "乐乐" narrows the tags to one.
        Stub.waitFor(() -> tags.getChildCount() == 1);
        tags.getChildAt(0).performClick();

        // Tapping the tag starts the card screen for that kid.
        Intent started = shadowOf(kids).getNextStartedActivity();
        HomeSignCardBandingActivity cards = Robolectric.buildActivity(HomeSignCardBandingActivity.class, started).setup().get();
        Stub.waitFor(() -> cards(cards).equals("陈妈妈•阳光幼儿园|10020001|解除绑定|\n"));
        assertEquals("陈乐乐考勤卡|", SignScreens.texts(cards.findViewById(R.id.id_title)));
        type(cards, R.id.id_card_no, "20030002");
        SignScreens.click(cards.findViewById(R.id.id_banding_btn));
        // A card number without a chosen parent is refused.
        assertEquals("请选择需要绑定的家长", Stub.snack(cards));

        SignScreens.click(cards.findViewById(R.id.id_perant_name));
        ListView parents = (ListView) shadowOf(cards.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        Stub.waitFor(() -> parents.getAdapter().getCount() > 0);
        // The parent name field opens a popup of parents; tapping the first row picks her.
        parents.getAdapter().getView(0, null, parents).findViewById(R.id.id_teacher_lin).performClick();
        type(cards, R.id.id_card_no, "20030002");
        // The current list object is kept so that the reload can be detected by identity, not by
        // content.
        Object shownParents = ((HomeSignParentAdapter) parents.getAdapter()).getDataList();
        SignScreens.click(cards.findViewById(R.id.id_banding_btn));
        // the card list's reload asks for the parents again: one call at a time on the presenter
        Stub.waitFor(() -> ((HomeSignParentAdapter) parents.getAdapter()).getDataList() != shownParents);
        // Both of the parent's cards are listed, the old one first.
        assertEquals("陈妈妈•阳光幼儿园|10020001|解除绑定|\n陈妈妈•阳光幼儿园|20030002|解除绑定|\n", cards(cards));

        unbindFirst(cards);
        Stub.waitFor(() -> cards(cards).equals("陈妈妈•阳光幼儿园|20030002|解除绑定|\n"));
    }

    /** From the teacher's own screens: her one card, bound, replaced and unbound. */
    @Test
    public void theTeachersOwnCard() {
        HomeSignCardBandingActivity cards = Robolectric.buildActivity(HomeSignCardBandingActivity.class,
                new Intent().putExtra("from", "teacher").putExtra("id", "101")).setup().get();
        type(cards, R.id.id_input_card, "1234567");
        SignScreens.click(cards.findViewById(R.id.id_submit_btn));
        // Card numbers must have 8 digits, so 7 are refused.
        assertEquals("请输入8位考勤卡号", Stub.snack(cards));
        for (String no : new String[]{"12345678", "87654321"}) {
            type(cards, R.id.id_input_card, no);
            SignScreens.click(cards.findViewById(R.id.id_submit_btn));
            Stub.waitFor(() -> cards(cards).contains(no));
            // After each bind, the list holds only the newest card: binding replaces the old one.
            assertEquals("王丽•阳光幼儿园|" + no + "|解除绑定|\n", cards(cards));
        }
        // The store keeps only the last number bound.
        assertEquals("87654321", Store.text(server.store.find("teachers", "id", "101"), "card_no"));

        unbindFirst(cards);
        Stub.waitFor(() -> cards(cards).isEmpty());
        // Unbinding leaves card_no empty in the teacher's row.
        assertEquals("", Store.text(server.store.find("teachers", "id", "101"), "card_no"));
    }
}
