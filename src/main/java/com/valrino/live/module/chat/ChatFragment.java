/*
 * Shows a one-to-one chat with one member: the message list, an input panel, image and file
 * sending, and a video call priced from that member. initArguments reads the peer and fetches a
 * fresh profile. initViews builds the adapter over the messages list and attaches a ChatPresenter,
 * which calls back through the ChatView methods to append single messages or prepend pages of
 * history. Images come from the camera or gallery and go to a preview page opened with request
 * code 400, whose result is sent as a FileMessage. onPause saves the draft and marks the
 * conversation read.
 */
package com.valrino.live.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.chat.view.ChatView;
import com.valrino.live.module.chat.widget.ChatInput;
import com.valrino.live.module.videochat.util.FilePathUtils;
import com.valrino.live.module.videochat.model.CallEntity;
import com.valrino.live.module.videochat.model.ChatStart;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.presenter.ChatPresenter;
import com.valrino.live.suixinbo.adapters.MessageAdapter;
import com.valrino.live.suixinbo.observable.ConversationObservable;
import com.valrino.live.suixinbo.model.ChatMessage2;
import com.valrino.live.suixinbo.model.CustomMessage;
import com.valrino.live.suixinbo.model.DraftSummary;
import com.valrino.live.suixinbo.model.FileMessage;
import com.valrino.live.suixinbo.model.MessageFactory;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.ChatInputV2;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseTitleFragment implements ChatView {
    @Bind(R.id.input_panel)
    ChatInputV2 mChatInput;
    @Bind(R.id.list)
    ListView listView;

    private MemberEntity member;
    /**
     * Created in initViews and detached in onDestroyView; onPause, sendText and the scroll
     * listener all use it.
     */
    private ChatPresenter chatManager;
    /**
     * Always C2C, since initArguments is the only place that sets it; it is passed to the
     * presenter.
     */
    private TIMConversationType conversationType;
    /**
     * Held oldest first: history pages are inserted at index 0 and live messages are appended. The
     * adapter is built over this list.
     */
    private List<ChatMessage2> messages = new ArrayList<>();
    private MessageAdapter messageAdapter;
    /**
     * File URI the camera writes the photo to; it is read when the result for request code 100
     * arrives.
     */
    private Uri photoUri;
    /**
     * TIM identifier of the peer, used both for the profile fetch and for the presenter.
     */
    private String peerTencentUid;


    public static ChatFragment newInstance(MemberEntity member) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_profile_info", member);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//默认隐藏软键盘
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        if (args != null) {
            member = (MemberEntity) args.getSerializable("extra_profile_info");
            peerTencentUid = member.getTencentUid();
        }
        conversationType = TIMConversationType.C2C;
        //加载最新的个人资料
        loadMember(peerTencentUid);
    }

    @Override
    public void onPause() {
        super.onPause();

        // A non-empty input is saved as the draft, while an empty one passes null so no draft
        // remains.
        if (mChatInput.getText().length() > 0) {
            DraftSummary draft = new DraftSummary(mChatInput.getText());
            chatManager.saveDraft(draft.getMessage());
        } else {
            chatManager.saveDraft(null);
        }

        // Conversation observers are refreshed after the draft is saved, and then the conversation
        // is marked read.
        ConversationObservable.getInstance().onRefresh();
        chatManager.markRead();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        chatManager.detach();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Uses the member from the arguments. The profile loadMember fetches may arrive later and
        // replaces member without changing this title.
        setTitleBar(member.getNickName(), R.color.white);
        messageAdapter = new MessageAdapter(getActivity(), R.layout.item_message, messages);
        mChatInput.setChatView(this);

        listView.setAdapter(messageAdapter);

        // TRANSCRIPT_MODE_NORMAL scrolls to newly added rows only when the list is already showing
        // its last row.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // A touch on the list closes any open input panel. Returning false leaves
                    // scrolling and clicks to the list.
                    case MotionEvent.ACTION_DOWN:
                        mChatInput.setInputMode(ChatInput.InputMode.NONE);
                        break;
                }
                return false;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Last first-visible position reported by onScroll, read when scrolling stops.
            private int firstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops at the top row, older history is requested before the
                // oldest loaded message. If the list is empty, null is passed.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (firstVisibleItem == 0) {
                        chatManager.loadMessages(messages.size() > 0 ? messages.get(0).getMessage() : null);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
            }
        });

        // Created after the adapter and list are set up, because its callbacks write into them.
        chatManager = new ChatPresenter(this, peerTencentUid, conversationType, member.getAvatar());
        chatManager.attach();
    }

    @Override
    public void showMessage(TIMMessage msg) {
        if (msg == null) {
            messageAdapter.notifyDataSetChanged();
        } else {
            ChatMessage2 mMsg = MessageFactory.createMessage(msg);

            if (mMsg == null) return;

            // A CustomMessage is never appended here: INVALID returns, and TYPING or any other
            // type falls out of the switch.
            if (mMsg instanceof CustomMessage) {
                CustomMessage.CustomMessageType type = ((CustomMessage) mMsg).getType();
                switch (type) {
                    case INVALID:
                        return;
                    case TYPING:
                        break;
                }
            } else {
                if (messages.size() == 0) {
                    mMsg.setReferenceMessage(null);
                } else {
                    // Each new message refers to the previous last one; with three messages
                    // loaded, the new one refers to the third.
                    mMsg.setReferenceMessage(messages.get(messages.size() - 1).getMessage());
                }
                messages.add(mMsg);
                messageAdapter.notifyDataSetChanged();
                // Moves to the last row so the new message is visible.
                listView.setSelection(messageAdapter.getCount() - 1);
            }


        }
    }

    /**
     * Prepends a page of history. Inserting each kept message at index 0 reverses the page, which
     * puts a newest-first page into oldest-first order. Each message refers to msgs[i+1], the next
     * one in the page, and the final one is added without setting a reference.
     */
    @Override
    public void showMessages(List<TIMMessage> msgs) {
        // Counts the kept messages so the list can be positioned on the row that was at the top
        // before the load. Example: a page of 20 with 2 deleted gives index 18.
        int index = 0;
        for (int i = 0; i < msgs.size(); ++i) {
            ChatMessage2 mMsg = MessageFactory.createMessage(msgs.get(i));

            // Messages the factory cannot wrap, deleted messages, and custom TYPING or INVALID
            // messages are skipped and not counted.
            if (mMsg == null || msgs.get(i).status() == TIMMessageStatus.HasDeleted) {
                continue;
            }
            if (mMsg instanceof CustomMessage) {
                if (((CustomMessage) mMsg).getType() == CustomMessage.CustomMessageType.TYPING) {
                    continue;
                } else if (((CustomMessage) mMsg).getType() == CustomMessage.CustomMessageType.INVALID) {
                    continue;
                }
            }

            index++;

            if (i != msgs.size() - 1) {
                mMsg.setReferenceMessage(msgs.get(i + 1));
                messages.add(0, mMsg);
            } else {
                messages.add(0, mMsg);
            }
        }

        messageAdapter.notifyDataSetChanged();
        listView.setSelection(index);
    }

    @Override
    public void clearAllMessage() {
        // Empties the backing list only; the adapter is not notified here.
        messages.clear();
    }

    /**
     * Matches shown messages by the failed message's unique id. Code 80001 sets the status text
     * "contains sensitive words" and redraws the list; other codes change nothing.
     */
    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        long id = message.getMsgUniqueId();
        for (ChatMessage2 mMsg : messages) {
            if (mMsg.getMessage().getMsgUniqueId() == id) {
                switch (code) {
                    case 80001:
                        mMsg.setStatusText("有敏感词汇");
                        messageAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    @Override
    public void selectImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Started through the activity, so ChatActivity receives the result and passes it back to
        // onActivityResult with code 200.
        getActivity().startActivityForResult(intent, 200);
    }

    @Override
    public void takePhoto() {
        // 跳转到系统的拍照界面
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 下面这句指定调用相机拍照后的照片存储的路径
        if (intentCamera.resolveActivity(getActivity().getPackageManager()) != null) {
            // The camera writes into a new image file, and photoUri keeps its URI so the request
            // 100 result can open the photo.
            File imgeFile = FilePathUtils.createMediaFile(FilePathUtils.MediaType.IMG);
            if (imgeFile != null) {
                photoUri = Uri.fromFile(imgeFile);
            }
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            getActivity().startActivityForResult(intentCamera, 100);
        }
    }

    @Override
    public void onPanelShow() {

    }

    @Override
    public void onPanelHide() {

    }

    @Override
    public void onVoiceStart() {

    }

    @Override
    public void onVoiceEnd() {

    }

    @Override
    public void sendText() {
        // The input text goes through DraftSummary to become a message, the presenter sends it,
        // and the field is cleared.
        DraftSummary draft = new DraftSummary(mChatInput.getText());
        chatManager.sendMessage(draft.getMessage());
        mChatInput.setText("");
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    @Override
    public void onVideoCallClick() {
        startVideoCall(member);
    }


    /**
     * Dispatches on request code. 100 (camera) and 200 (gallery) open a preview of the chosen
     * image. 400 returns from that preview with "path" and "isOri" and sends the file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {//拍照返回
            if (resultCode == Activity.RESULT_OK && photoUri != null) {
                showImagePreview(photoUri.getPath());
            }
        } else if (requestCode == 200) {//图库返回
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The gallery URI is converted to a file path; showImagePreview ignores a null
                // path.
                showImagePreview(AppUtil.getFilePathFromUri(getActivity(), data.getData()));
            }
        } else if (requestCode == 300) {

        } else if (requestCode == 400) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = data;
                boolean isOri = intent.getBooleanExtra("isOri", false);
                String path = intent.getStringExtra("path");
                File file = new File(path);
                if (file.exists() && file.length() > 0) {
                    // 10 * 1024 * 1024 is 10,485,760 bytes. A file of exactly that size is still
                    // sent; one byte more shows the too-large toast. An empty or missing file
                    // shows the not-found toast.
                    if (file.length() > 10 * 1024 * 1024) {
                        ToastUtil.show(getString(R.string.chat_file_too_large));
                    } else {
                        // isOri is passed to FileMessage exactly as the preview page returned it.
                        ChatMessage2 mMsg = new FileMessage(path, isOri);
                        chatManager.sendMessage(mMsg.getMessage());
                    }
                } else {
                    ToastUtil.show(getString(R.string.chat_file_not_exist));
                }
            }
        }
    }

    /**
     * Opens the preview with request code 400, so its result comes back to the 400 branch of
     * onActivityResult.
     */
    private void showImagePreview(String path) {
        if (path == null) return;
        UIHelper.showImgPreviewPage(getActivity(), path, 400);
    }

    /**
     * 加载最新的个人资料
     */
    public void loadMember(String tencentUid) {
        showLoading(true);
        addSubscription(ServiceProvider.getInstance().getShopService().getProfileByTencentUid(tencentUid)
                .compose(RxTransformers.<MemberEntity>unwrapResult())
                .subscribe(new RxSubscriber<MemberEntity>() {
                    @Override
                    protected void onSuccess(MemberEntity memberEntity) {
                        hideLoading();
                        // On success, the server profile replaces member, and startVideoCall later
                        // reads price and ids from it. On error, a toast is shown and the member
                        // from the arguments stays.
                        member = memberEntity;
                    }

                    @Override
                    protected void onError2(String error) {
                        hideLoading();
                        ToastUtil.show(error);
                    }
                }));
    }

    /**
     * Fills a CallEntity with the member on the accept side and the signed-in user from UserModel
     * on the guest side. It asks the wallet service to start a chat at the member's price, and on
     * success stores the returned chat id and opens the call page.
     */
    private void startVideoCall(MemberEntity acceptMember) {
        showLoading(true);
        final CallEntity call = new CallEntity();
        call.setCallId(0);
        call.setPrice(acceptMember.getPrice());
        call.setHost("0");
        call.setAcceptAvatar(acceptMember.getAvatar());
        call.setAcceptUid(acceptMember.getMemberId());
        call.setAcceptName(acceptMember.getNickName());
        call.setAcceptTencentUid(acceptMember.getTencentUid());

        call.setGuestUid(UserModel.getInstance().getMemberId());
        call.setGuestName(UserModel.getInstance().getNickName());
        call.setGuestAvatar(UserModel.getInstance().getAvatarOrigin());
        call.setGuestTencentUid(UserModel.getInstance().getTencentUid());
        addSubscription(ServiceProvider.getInstance().getWalletService().startChat(acceptMember.getMemberId(), acceptMember.getPrice())
                .compose(RxTransformers.<ChatStart>unwrapResult())
                .subscribe(new RxSubscriber<ChatStart>() {
                    @Override
                    protected void onSuccess(ChatStart chat) {
                        hideLoading();
                        // call is final so this callback can add the chat id, the only field taken
                        // from the reply, before the call page opens.
                        call.setChatId(chat.getChatId());

                        //启动通话页面
                        UIHelper.showVCCallPage(getActivity(), call);
                    }

                    @Override
                    protected void onError2(String error) {
                        hideLoading();
                        ToastUtil.show(error);
                    }

                    @Override
                    protected void onBusinessError(int code, String error) {
                        hideLoading();
                        switch (code) {
                            // Business error 10086 (balance too low) opens the recharge prompt;
                            // all other codes show the server message.
                            case 10086:
                                super.onBusinessError(code, error);
                                break;
                            default:
                                ToastUtil.show(error);
                                break;
                        }
                    }
                }));
    }

}
