/*
 * Enters a live as its host and checks two dialogs of the host's room. hostRoom logs out the
 * current user and logs in with the phone stored for live.getMid(), so live has to be set first.
 * The invite test first lets a viewer enter and leave, so that the member list has an entry. The
 * keep-living test checks that staying leaves the dialog closed, the room open and the server's
 * live record still living.
 */
package com.valrino.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The host's own room: the member list to invite from, the leave confirmation. */
public class HostRoomDialogsTest extends AppTest {

    /**
     * Assigned at the start of each test, before hostRoom reads the host id from it.
     */
    private LiveEntity live;

    private Activity hostRoom() {
        loggedOut();
        logIn(server().account(live.getMid()).get("phone").getAsString());
        return enterLive(live);
    }

    @Test
    public void theHostInvitesAViewerFromTheMemberList() {
        live = startLive();
        String viewer = loggedIn();
        // The viewer enters and leaves once; the member list opened later is awaited until it
        // holds exactly one row.
        close(enterLive(live));
        Activity room = hostRoom();
        room.findViewById(R.id.iv_video_interact).performClick();
        Dialog members = ShadowDialog.getLatestDialog();
        ListView list = members.findViewById(R.id.member_list);
        waitUntil(() -> list.getCount() == 1);
        // The row is built from the adapter rather than taken from the list's children, so it does
        // not depend on the list having been laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(server().account(viewer).get("nickname").getAsString(), ((TextView) row.findViewById(R.id.tv_member_name)).getText().toString());
        assertEquals("邀请连麦", ((TextView) row.findViewById(R.id.tv_member_video_chat)).getText().toString());
        row.findViewById(R.id.tv_member_video_chat).performClick();

        // The invite shows invite_view1 in the room with the viewer's tencent_uid, not the
        // nickname.
        TextView invited = room.findViewById(R.id.invite_view1);
        assertEquals(View.VISIBLE, invited.getVisibility());
        assertEquals(server().account(viewer).get("tencent_uid").getAsString(), invited.getText().toString());
    }

    @Test
    public void theHostWhoChoosesToKeepLivingStaysInTheRoom() {
        live = startLive();
        Activity room = hostRoom();
        room.findViewById(R.id.iv_live_top_close).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_live_keep).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!confirm.isShowing());
        assertTrue(!room.isFinishing());
        // Only the record with this live's id is checked; if no record matches, the loop asserts
        // nothing.
        for (com.google.gson.JsonElement l : server().records("lives")) {
            if (l.getAsJsonObject().get("id").getAsString().equals(live.getId())) {
                assertEquals(1, l.getAsJsonObject().get("living").getAsInt());
            }
        }
    }
}
