/*
 * Lists the other members of the current live room in a top-aligned dialog. Each onStart fetches a
 * page of group members for CurLiveModel's room id through RxJava. showMembers then filters and
 * flags those members before notifying the adapter, which shares the same list instance. The
 * adapter also gets this dialog as its MemberListCallback, so it can push a replacement list back
 * through onMembersLoaded. Subscriptions collect in a CompositeSubscription that is released when
 * the dialog leaves its window.
 */
package com.valrino.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ListView;

import com.valrino.live.R;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.callback2.ChatRoomCallback;
import com.valrino.live.callback2.MemberListCallback;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.suixinbo.control.LiveSession;
import com.valrino.live.ui.adapter.MemberAdapter2;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MembersDialog extends Dialog implements MemberListCallback {
    private Context context;
    private ListView memberList;
    private MemberAdapter2 adapter;
    /**
     * Passed to MemberAdapter2 by reference, so changes made here show up after
     * notifyDataSetChanged without handing the adapter a new list.
     */
    private ArrayList<MemberEntity> members = new ArrayList<>();
    /**
     * Sent as the page number with a page size of 10; nothing in this class changes it from 1.
     */
    private int page = 1;
    private CompositeSubscription subscription;


    public MembersDialog(Context context, int themeResId, ChatRoomCallback callback) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.members_layout);
        memberList = (ListView) findViewById(R.id.member_list);
        adapter = new MemberAdapter2(this.context, R.layout.item_member_layout, members, callback, this);
        memberList.setAdapter(adapter);
        this.getWindow().setGravity(Gravity.TOP);
        setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the dialog starts, so reopening it fetches the list again.
        loadMembers();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onMembersLoaded(ArrayList<MemberEntity> members) {
        if (members != null) {
            adapter.clear();
            for (int i = 0; i < members.size(); i++) {
                adapter.insert(members.get(i), i);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshDone() {

    }

    public void loadMembers() {
        String roomId = CurLiveModel.getInstance().getRoomId();
        // On error the current list is left as it is.
        subscribe(ServiceProvider.getInstance().getOrderService().getGroupMembers(roomId, page, 10)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<ArrayList<MemberEntity>>() {
                    @Override
                    protected void onSuccess(ArrayList<MemberEntity> members) {
                        showMembers(members);
                    }

                    @Override
                    protected void onError2(String message) {

                    }
                }));
    }

    public void showMembers(List<MemberEntity> members) {
        this.members.clear();
        for (MemberEntity member : members) {
            // Drops the signed-in user by comparing member ids, so a room of 5 that includes you
            // shows 4.
            if (member.getMemberId().equals(UserModel.getInstance().getMemberId())) {
                continue;
            }
            // Video-chat state is looked up in LiveSession by Tencent uid, and the flag is only
            // ever switched on here.
            boolean isInVideoChat = LiveSession.getInstance().isOnVideoChat(member.getTencentUid());
            if (isInVideoChat) {
                member.setOnVideoChat(true);
            }
            this.members.add(member);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending requests so that a late response cannot update a dialog that is no
        // longer on screen.
        unsubscribe();
    }

    public void subscribe(Subscription subscriber) {
        // Created lazily, so a dialog that never loads holds no container.
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        subscription.add(subscriber);
    }

    public void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            // Nulled because a CompositeSubscription that has been unsubscribed immediately
            // unsubscribes anything added to it later; the next subscribe call starts a fresh one.
            subscription = null;
        }
    }

}
