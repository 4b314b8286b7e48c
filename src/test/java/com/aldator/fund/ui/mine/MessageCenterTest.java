package com.aldator.fund.ui.mine;

import static com.aldator.fund.utils.DispatchUtils.SCHEME_FUND;
import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.login;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.openLink;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.startMain;
import static com.aldator.fund.AppTestSupport.tab;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldator.fund.R;
import com.aldator.fund.ui.main.MainActivity;
import com.aldator.fund.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Message center: list with paging, the unread badge of the Mine tab, marking read, the detail by id. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * Creates the user with a fixed password, adds 20 messages titled 通知0 to 通知19 with matching 内容
     * bodies, and logs in, so callers start on an authenticated session.
     */
    static String newUserWith20Messages(String phone) {
        backend().addUser(phone, "secret66", null);
        for (int i = 0; i < 20; i++) backend().addMessage(phone, "通知" + i, "内容" + i, null);
        login(phone, "secret66");
        return phone;   // 5 broadcast messages + 20 of its own, all unread
    }

    @Test
    public void mineTabBadgeListPagingAndReadingOne() {
        String phone = newUserWith20Messages("13977770001");
        MainActivity main = startMain();
        // Index 2 of the main activity's tabs is the Mine fragment; the cast fails if that order
        // changes.
        MineFragment mine = (MineFragment) tab(main, 2);
        TextView badge = mine.getMDatabind().tvMsgNum;
        // The badge counts the unread messages of the first page (20 a page).
        assertTrue(waitFor(() -> "20".contentEquals(badge.getText()), 10000));

        mine.getMDatabind().llMineMessage.performClick();
        Intent intent = nextStartedActivity(3000);
        assertEquals(MessageCenterActivity.class.getName(), intent.getComponent().getClassName());
        // The intent captured from the click is replayed into a freshly built activity, because
        // Robolectric records the start but does not run the new screen.
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        RecyclerView list = center.getMDatabind().rvMessage;
        com.aldator.fund.ui.mine.adapter.MessageAdapter adapter = (com.aldator.fund.ui.mine.adapter.MessageAdapter) list.getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == 20, 10000));
        list.scrollToPosition(adapter.getItemCount() - 1);   // reaching the end loads the next page
        // 25 is the first page of 20 plus the 5 that remain of the 25 unread messages, so only one
        // extra page request is expected.
        assertTrue(waitFor(() -> adapter.getData().size() == 25, 10000));

        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 2000);
        // Position 0 holds 通知19, the last message added, so the list shows the newest first.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = nextStartedActivity(3000);
        assertEquals(MessageDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, detailIntent).setup().get();
        assertTrue(screenText(detail), waitFor(() -> screenText(detail).contains("通知19") && screenText(detail).contains("内容19"), 10000));
        // Opening the detail marks it read on the server: 25 unread minus 1 gives 24.
        assertEquals(24, backend().unreadCount(phone));
        // The badge went from 20 to 19 because the opened message was on the first page.
        assertTrue(waitFor(() -> "19".contentEquals(badge.getText()), 10000));
    }

    @Test
    public void notifyBannerClosedInThisMonthLastYearShowsAgain() {
        backend().addUser("13977770003", "secret66", null);
        login("13977770003", "secret66");
        // With notifications switched off, the banner's visibility is left to the stored close
        // time alone.
        shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        java.util.Calendar lastYear = java.util.Calendar.getInstance();
        lastYear.add(java.util.Calendar.YEAR, -1);
        // The close time is exactly one year back, so it falls in the current month of the
        // previous year rather than this month.
        SPUtils.INSTANCE.setKeyValue("notify_close_time", lastYear.getTimeInMillis());
        MessageCenterActivity center = openLink(SCHEME_FUND + "message_center", false, MessageCenterActivity.class);
        assertEquals(android.view.View.VISIBLE, center.getMViewModel().getNotifyViewVisiable().get());
    }

    @Test
    public void detailLinkByIdAndMarkAllRead() {
        String phone = newUserWith20Messages("13977770002");
        // The id returned by the backend feeds both the unread-set check and the detail link
        // below.
        int id = backend().addMessage(phone, "单独通知", "按编号打开", null);
        openLink(SCHEME_FUND + "message_center", false, MessageCenterActivity.class);
        // The id of this extra message reaches the local unread set only after the message center
        // lists it.
        assertTrue(waitFor(() -> SPUtils.INSTANCE.getUnReadMessages().contains(id), 10000));   // listed unread first
        MessageDetailActivity detail = openLink(SCHEME_FUND + "notification_detail?msg_id=" + id, false, MessageDetailActivity.class);
        assertTrue(screenText(detail), waitFor(() -> screenText(detail).contains("按编号打开"), 10000));
        // Opening by id alone, without going through the list, must still mark the message read on
        // the server.
        assertTrue(backend().isMessageRead(phone, id));

        MessageCenterActivity center = openLink(SCHEME_FUND + "message_center", false, MessageCenterActivity.class);
        // 21 unread messages in all minus the one just read leaves 20, all on the first page; the
        // saved set holds 19 of them.
        assertTrue(waitFor(() -> SPUtils.INSTANCE.getUnReadMessages().size() == 19, 10000));   // first page of 20, the one read by its link dropped
        center.findViewById(R.id.changRead).performClick();   // the toolbar's 全部已读
        // Checked right after the click, with no wait, so the local set must be cleared
        // synchronously.
        assertEquals(0, SPUtils.INSTANCE.getUnReadMessages().size());
    }
}
