/*
 * Drives the screen where a host fills in a live broadcast and starts it: title, a description
 * limited to 60 characters, topic, cover photo, room type, location and a single share channel.
 * Taps update selection flags and the liveType, secretKey and unitPrice fields, and publishLive
 * reads those fields into a LiveReq for CreateLivePresenter. The cover photo passes through
 * selectImage, the camera or gallery, cropImage and an upload whose onImageLoaded stores
 * coverImage; request codes 100, 200 and 10 link these steps in onActivityResult. onUserLoaded,
 * reached through the user callback, shares by shareChannel and opens the live screen. Location
 * updates run between onStart and onStop.
 */
package com.valrino.live.module.live.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pub.devrel.easypermissions.EasyPermissions;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseLoadingFragment;
import com.valrino.live.callback.StringCallback;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.ImageEntity;
import com.valrino.live.model.entity.LiveReq;
import com.valrino.live.model.entity.RoomSetting;
import com.valrino.live.model.entity.TopicEntity;
import com.valrino.live.model.entity.UserEntity;
import com.valrino.live.model.entity.element.HOST;
import com.valrino.live.model.entity.element.LBS;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.live.dialog.PasswordDialog;
import com.valrino.live.module.live.dialog.PriceSelectDialog;
import com.valrino.live.presenter.CreateLivePresenter;
import com.valrino.live.presenter.TopicPresenter;
import com.valrino.live.presenter.UploadPresenter;
import com.valrino.live.callback2.ImageCallback;
import com.valrino.live.callback2.TopicCallback;
import com.valrino.live.callback2.UserCallback;
import com.valrino.live.ui.adapter.LiveDepictAdapter;
import com.valrino.live.ui.dialog.BaseRoomDialog;
import com.valrino.live.utils.AppInstallUtils;
import com.valrino.live.utils.BitmapUtils;
import com.valrino.live.utils.FileUtils;
import com.valrino.live.utils.UriUtils;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.RegexEditText;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen for setting up and starting a live broadcast: title, description, topic, cover image,
 * room type (ordinary, password, paid), location and one share channel. It implements the
 * callbacks for user, topic and image uploads, plus the permission callbacks onPermissionsGranted
 * and onPermissionsDenied used by requestCameraPermission.
 */
public class PublishLiveFragment extends BaseLoadingFragment implements EasyPermissions.PermissionCallbacks, UserCallback, TopicCallback, ImageCallback {
    /**
     * Created in initArguments with this fragment as its callback, and detached in onDestroyView.
     */
    private CreateLivePresenter livePresenter;
    private UploadPresenter uploadPresenter;
    private TopicPresenter topicPresenter;
    private LiveDepictAdapter depictAdapter;
    /**
     * Stays null until an upload succeeds. publishLive then builds an empty ImageEntity so the
     * request can still be assembled.
     */
    private ImageEntity coverImage;
    private Dialog coverDialog;
    /**
     * Set by startCamera before the camera opens and read back when request code 100 returns. The
     * camera writes the photo to this file instead of returning it in the intent.
     */
    private Uri cameraUri;
    /**
     * Output file of the crop step. createCropOutput creates it, and onActivityResult uploads its
     * path when request code 10 returns.
     */
    private File cropFile;
    private String cropPath;

    /**
     * Flags for the three room-type tiles. After any tap at most one of them is true, and the
     * password and price flags decide whether publishLive keeps the dialog's settings.
     */
    private boolean secretSelected = false;
    private boolean priceSelected = false;
    private boolean ordinarySelected = false;
    /**
     * Replaced by the list from onTopicsLoaded. The adapter's position strings index into whatever
     * list is held here.
     */
    private List<TopicEntity> topics = new ArrayList<>();
    /**
     * A copy of the description text, cleared and refilled on every change.
     */
    private StringBuffer contentText = new StringBuffer();

    private boolean hasPermission = false;
    /**
     * Set when the crop result starts an upload and cleared in onImageLoaded.
     */
    private boolean uploadingCover = false;
    /**
     * The liveType, secretKey and unitPrice fields below are set by roomSettingListener.onConfirm,
     * and publishLive resets them to an ordinary room when neither the password nor the price tile
     * is selected.
     */
    private String pendingText = "";
    //直播类型，1普通直播,2密码直播，3付费直播
    private int liveType = 1;
    //话题id
    private String topicId = "";
    //内容描述
    private String desc = "";
    //密码
    private String secretKey = "";
    //直播花费（仅在收费直播中有效）
    private int unitPrice = 0;

    /**
     * Computed once, at class load, from the external storage root. Cropped covers are written
     * into this directory.
     */
    private static final String PORTRAIT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZB/Portrait/";
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    /**
     * Stays null until the location listener first fires. After a failure it holds an empty
     * string, and publishLive passes whichever value is current into the LBS.
     */
    private String city;

    @Bind(R.id.iv_publish_location)
    ImageView ivPublishLocation;
    @Bind(R.id.tv_publish_location)
    TextView tvPublishLocation;
    @Bind(R.id.rl_publish_cover)
    RelativeLayout rlPublishCover;
    @Bind(R.id.ret_publish_content)
    RegexEditText retPublishContent;
    @Bind(R.id.publish_content_number)
    TextView publishContentNumber;
    @Bind(R.id.rv_publish_list)
    RecyclerView rvPublishList;
    @Bind(R.id.rl_publish_close)
    RelativeLayout rlPublishClose;
    @Bind(R.id.rl_publish_secret)
    RelativeLayout rlPublishSecret;
    @Bind(R.id.iv_pub_qq)
    ImageView mIvPubQq;
    @Bind(R.id.iv_pub_zone)
    ImageView mIvPubZone;
    @Bind(R.id.iv_pub_wx)
    ImageView mIvPubWx;
    @Bind(R.id.iv_pub_firend)
    ImageView mIvPubFirend;
    @Bind(R.id.rl_publish_price)
    RelativeLayout mRlPublishPrice;
    @Bind(R.id.tv_publish_price)
    TextView mTvPublishPrice;
    @Bind(R.id.tv_publish_secret)
    TextView mTvPublishSecret;
    @Bind(R.id.rl_publish_bg)
    RelativeLayout mRlPublishBg;
    @Bind(R.id.tv_publish_topic)
    TextView mTvPublishTopic;
    @Bind(R.id.tv_publish_ordinary)
    TextView mTvPublishOrdinary;
    @Bind(R.id.rl_publish_ordinary)
    RelativeLayout mRlPublishOrdinary;
    @Bind(R.id.tv_live_start)
    TextView mStartLiveField;
    @Bind(R.id.et_live_title)
    EditText mLiveTitleField;

    private IWXAPI wxApi;
    /**
     * Share target codes: "1" is QQ, "2" is QQ with Qzone, "3" is a WeChat chat, "4" is WeChat
     * moments, and "" means no share. The initial "4" matches the friend icon that initViews
     * selects.
     */
    private String shareChannel = "4";
    private boolean qqSelected = false;
    private boolean zoneSelected = false;
    private boolean wxSelected = false;
    private boolean friendSelected = false;
    /**
     * Static so that onActivityResult and the posted share runnable reach the instance built in
     * initArguments. Each new fragment replaces it.
     */
    public static Tencent tencent;

    public static PublishLiveFragment newInstance() {
        PublishLiveFragment fragment = new PublishLiveFragment();
        return fragment;
    }

    /**
     * Builds the presenters and starts loading topics. The permission result is kept in
     * hasPermission; selectImage checks it again before it reads it.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        livePresenter = new CreateLivePresenter(getActivity(), this);
        uploadPresenter = new UploadPresenter(this);
        topicPresenter = new TopicPresenter(this);
        topicPresenter.loadTopics();
        hasPermission = livePresenter.checkPermissions();
        // Both SDK handles are built from the application context rather than the activity.
        wxApi = WXAPIFactory.createWXAPI(getActivity().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_live;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mLiveTitleField.clearFocus();
        // Preselects the fourth icon so the screen agrees with shareChannel's starting value "4".
        friendSelected = true;
        mIvPubFirend.setSelected(true);
        // Room-type, location, start and close taps go through clickListener, while the binder
        // wires the share icons to onClick.
        retPublishContent.addTextChangedListener(this.contentWatcher);
        rlPublishSecret.setOnClickListener(clickListener);
        ivPublishLocation.setOnClickListener(clickListener);
        mStartLiveField.setOnClickListener(clickListener);
        rlPublishClose.setOnClickListener(clickListener);
        rlPublishCover.setOnClickListener(clickListener);
        mRlPublishPrice.setOnClickListener(clickListener);
        mRlPublishOrdinary.setOnClickListener(clickListener);
        initCoverDialog();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The location client is built here because onStart calls startLocation on it, so it must
        // exist before the fragment starts.
        initLocation();
    }

    /**
     * The share icons act as a radio group that can also be emptied. Tapping an unselected icon
     * selects it alone and sets its channel code. Tapping the selected icon clears it and sets the
     * channel to "", which makes onUserLoaded skip sharing. Example: from "4", tapping QQ gives
     * "1", and tapping QQ again gives "".
     */
    @OnClick({R.id.iv_pub_qq, R.id.iv_pub_zone, R.id.iv_pub_wx, R.id.iv_pub_firend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pub_qq:
                if (!qqSelected) {
                    shareChannel = "1";
                    qqSelected = true;
                    zoneSelected = false;
                    wxSelected = false;
                    friendSelected = false;
                    mIvPubQq.setSelected(true);
                    mIvPubZone.setSelected(false);
                    mIvPubWx.setSelected(false);
                    mIvPubFirend.setSelected(false);
                } else {
                    qqSelected = false;
                    mIvPubQq.setSelected(false);
                    shareChannel = "";
                }
                break;
            case R.id.iv_pub_zone:
                if (!zoneSelected) {
                    shareChannel = "2";
                    qqSelected = false;
                    zoneSelected = true;
                    wxSelected = false;
                    friendSelected = false;
                    mIvPubQq.setSelected(false);
                    mIvPubZone.setSelected(true);
                    mIvPubWx.setSelected(false);
                    mIvPubFirend.setSelected(false);
                } else {
                    zoneSelected = false;
                    mIvPubZone.setSelected(false);
                    shareChannel = "";
                }
                break;
            case R.id.iv_pub_wx:
                if (!wxSelected) {
                    shareChannel = "3";
                    qqSelected = false;
                    zoneSelected = false;
                    wxSelected = true;
                    friendSelected = false;
                    mIvPubQq.setSelected(false);
                    mIvPubZone.setSelected(false);
                    mIvPubWx.setSelected(true);
                    mIvPubFirend.setSelected(false);
                } else {
                    wxSelected = false;
                    mIvPubWx.setSelected(false);
                    shareChannel = "";
                }
                break;
            case R.id.iv_pub_firend:
                if (!friendSelected) {
                    shareChannel = "4";
                    qqSelected = false;
                    zoneSelected = false;
                    wxSelected = false;
                    friendSelected = true;
                    mIvPubQq.setSelected(false);
                    mIvPubZone.setSelected(false);
                    mIvPubWx.setSelected(false);
                    mIvPubFirend.setSelected(true);
                } else {
                    friendSelected = false;
                    mIvPubFirend.setSelected(false);
                    shareChannel = "";
                }
                break;
        }
    }

    /**
     * Handles the location icon, the start, close, cover and room-type tiles.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_publish_location:
                    tvPublishLocation.setText("定位中...");
                    // Uses the client built in initLocation. The listener later replaces this text
                    // with the city or a failure message.
                    locationClient.startLocation();
                    break;
                case R.id.tv_live_start:
                    publishLive();
                    break;
                case R.id.rl_publish_close:
                    // Finishes the host activity directly, without creating a live.
                    getActivity().finish();
                    break;
                case R.id.rl_publish_cover:
                    coverDialog.show();
                    break;
                // Selecting opens PasswordDialog with type 2: its confirm sets liveType 2 and the
                // key, and its cancel resets both tiles. Deselecting clears the password and price
                // tiles but leaves liveType and secretKey alone; publishLive then overwrites them
                // because both flags are false.
                case R.id.rl_publish_secret:
                    if (!secretSelected) {
                        secretSelected = true;
                        ordinarySelected = false;
                        priceSelected = false;
                        PasswordDialog passwordDialog = new PasswordDialog(getActivity(), new RoomSetting(true, 2, "", ""));
                        passwordDialog.setListener(roomSettingListener);
                        passwordDialog.show();
                        rlPublishSecret.setSelected(true);
                        mTvPublishSecret.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                        mTvPublishPrice.setTextColor(getActivity().getResources().getColor(R.color.publish_edit_hint_color));
                        mRlPublishPrice.setSelected(false);
                        mTvPublishOrdinary.setTextColor(getActivity().getResources().getColor(R.color.publish_edit_hint_color));
                        mRlPublishOrdinary.setSelected(false);
                    } else {
                        rlPublishSecret.setSelected(false);
                        mTvPublishSecret.setTextColor(getActivity().getResources().getColor(R.color.publish_edit_hint_color));
                        secretSelected = false;
                        mRlPublishPrice.setSelected(false);
                        mTvPublishPrice.setTextColor(getActivity().getResources().getColor(R.color.publish_edit_hint_color));
                        priceSelected = false;
                    }
                    break;
                case R.id.rl_publish_price:
                    // Opens the price dialog with type 3 and price "0". Unlike the password tile,
                    // deselecting here resets only the price tile.
                    if (!priceSelected) {
                        priceSelected = true;
                        ordinarySelected = false;
                        secretSelected = false;

                        PriceSelectDialog priceDialog = new PriceSelectDialog(getActivity(), new RoomSetting(true, 3, "", "0"));
                        priceDialog.setListener(roomSettingListener);
                        priceDialog.show();
                        mRlPublishPrice.setSelected(true);
                        mTvPublishPrice.setTextColor(getActivity().getResources().getColor(R.color.color_white));

                        mTvPublishSecret.setTextColor(getActivity().getResources().getColor(R.color.publish_edit_hint_color));
                        rlPublishSecret.setSelected(false);

                        mTvPublishOrdinary.setTextColor(getActivity().getResources().getColor(R.color.publish_edit_hint_color));
                        mRlPublishOrdinary.setSelected(false);
                    } else {
                        mRlPublishPrice.setSelected(false);
                        mTvPublishPrice.setTextColor(getActivity().getResources().getColor(R.color.publish_edit_hint_color));
                        priceSelected = false;
                    }
                    break;
                case R.id.rl_publish_ordinary:
                    // Only flags and colors change here. No dialog opens and liveType is not set,
                    // because publishLive falls back to type 1 whenever neither password nor price
                    // is selected.
                    if (!ordinarySelected) {
                        ordinarySelected = true;
                        priceSelected = false;
                        secretSelected = false;
                        mRlPublishPrice.setSelected(false);
                        mTvPublishPrice.setTextColor(getActivity().getResources().getColor(R.color.publish_edit_hint_color));

                        mTvPublishSecret.setTextColor(getActivity().getResources().getColor(R.color.publish_edit_hint_color));
                        rlPublishSecret.setSelected(false);

                        mTvPublishOrdinary.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                        mRlPublishOrdinary.setSelected(true);
                    } else {
                        mTvPublishOrdinary.setTextColor(getActivity().getResources().getColor(R.color.publish_edit_hint_color));
                        mRlPublishOrdinary.setSelected(false);
                        ordinarySelected = false;
                    }
                    break;
            }
        }
    };

    /**
     * Routes to the host's back handling instead of finishing the activity itself.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getActivity().onBackPressed();
        }
    };

    /**
     * Builds the request from the current form state. An empty title falls back to a string
     * resource. Type, key and price come from the last dialog confirm. The coordinates are the
     * ones the location listener stored in UserModel, and the host id and room come from UserModel
     * as well.
     */
    private void publishLive() {
        LiveReq liveReq = new LiveReq();
        String title = mLiveTitleField.getText().toString();
        liveReq.setTitle(TextUtils.isEmpty(title) ? getResources().getString(R.string.text_live_default_title) : title);
        if (null == coverImage) {
            // Without an uploaded cover, a new empty ImageEntity is used, so the cover url and id
            // are that entity's defaults rather than a null dereference.
            coverImage = new ImageEntity();
        }

        desc = retPublishContent.getText().toString();
        liveReq.setCover(coverImage.getImageUrl());
        liveReq.setCoverId(coverImage.getImageId());
        liveReq.setTopicId(topicId);
        if (!secretSelected && !priceSelected) {
            liveType = 1;
            secretKey = "";
            unitPrice = 0;
        }
        liveReq.setLiveType(liveType);
        liveReq.setSecretKey(secretKey);
        liveReq.setUnitPrice(unitPrice);
        liveReq.setDesc(desc);
        liveReq.setRoomNum(UserModel.getInstance().getRoomNum());
        liveReq.setRoomId(UserModel.getInstance().getRoomId());
        liveReq.setHost(new HOST(UserModel.getInstance().getTencentUid()));
        liveReq.setLbs(new LBS(UserModel.getInstance().getLongitude(), UserModel.getInstance().getLatitude(), city));
        Logger.d("直播发布信息: " + liveReq.toString(), new Object[0]);
        livePresenter.createLive(liveReq);
    }

    /**
     * Maps the dialog's type onto the three room fields. Example: the price dialog confirming
     * price "30" gives liveType 3, unitPrice 30 and an empty key. Type 4 also parses the price
     * with an empty key, and any other type yields an ordinary room. For types 3 and 4, getPrice
     * must hold a decimal integer, or Integer.valueOf throws.
     */
    private BaseRoomDialog.RoomActionListener roomSettingListener = new BaseRoomDialog.RoomActionListener() {
        @Override
        public void onConfirm(RoomSetting roomSetting) {
            Logger.d(roomSetting.toString(), new Object[0]);
            if (roomSetting.getType() == 2) {
                liveType = 2;
                secretKey = roomSetting.getPassword();
                unitPrice = 0;
            } else if (roomSetting.getType() == 3) {
                liveType = 3;
                unitPrice = Integer.valueOf(roomSetting.getPrice());
                Logger.d("" + unitPrice, new Object[0]);
                secretKey = "";
            } else if (roomSetting.getType() == 4) {
                liveType = 4;
                secretKey = "";
                Logger.d("" + unitPrice, new Object[0]);
                unitPrice = Integer.valueOf(roomSetting.getPrice());
            } else {
                liveType = 1;
                secretKey = "";
                unitPrice = 0;
            }
        }

        @Override
        public void onCancel() {
            rlPublishSecret.setSelected(false);
            mTvPublishSecret.setTextColor(getActivity().getResources().getColor(R.color.publish_edit_hint_color));
            secretSelected = false;
            mRlPublishPrice.setSelected(false);
            mTvPublishPrice.setTextColor(getActivity().getResources().getColor(R.color.publish_edit_hint_color));
            priceSelected = false;
        }
    };

    /**
     * Shows how many of the 60 allowed characters remain and trims input beyond that limit.
     */
    private TextWatcher contentWatcher = new TextWatcher() {
        //记录输入框改变后的内容
        private CharSequence lastText;
        //记录光标的位置
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            contentText.setLength(0);
            contentText.append(editable.toString());
            // Example: 58 characters show "2/60" in the hint color. Pasting up to 61 gives -1,
            // shows "-1/60" in red and trims the text.
            int number = 60 - editable.length();
            if (number < 0) {
                // Over the limit, the text from one character before the cursor up to the
                // selection end is deleted and written back. That setText runs this watcher again
                // on the shorter text.
                publishContentNumber.setTextColor(Color.RED);
                publishContentNumber.setText(number + "/60");
                //输入后的监听，当输入的字符超出60个时，做删除处理操作
                editable.delete(retPublishContent.getSelectionStart() - 1, retPublishContent.getSelectionEnd());
                //重新得到当前光标的位置
                int tempSelection = retPublishContent.getSelectionEnd();
                //1.删除多处的后，重新赋值
                retPublishContent.setText(editable);
                //2.光标重新定位
                retPublishContent.setSelection(tempSelection);
            } else {
                publishContentNumber.setTextColor(getResources().getColor(R.color.publish_edit_hint_color));
                publishContentNumber.setText(String.valueOf(number) + "/60");
                //输入后的监听，当输入的字符超出60个时，做删除处理操作
                selectionStart = retPublishContent.getSelectionStart();
                selectionEnd = retPublishContent.getSelectionEnd();

                // lastText is the sequence last passed to onTextChanged. When it is longer than
                // 60, the same one-character trim as above runs.
                if (lastText.toString().length() > 60) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    //重新得到当前光标的位置
                    int tempSelection = selectionEnd;
                    //1.删除多处的后，重新赋值
                    retPublishContent.setText(editable);
                    //2.光标重新定位
                    retPublishContent.setSelection(tempSelection);
                }
            }
        }
    };

    /**
     * The listener set here is what moves city and coordinates into this fragment and UserModel.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationOption(createLocationOption());
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Asks for high accuracy with address lookup, continuous updates and a 30-second HTTP timeout.
     * setLocationProtocol is static, so it sets the protocol for every client in the process.
     */
    private AMapLocationClientOption createLocationOption() {
        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否GPS优先
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000L);
        option.setNeedAddress(true);
        //设置是否只定位一次
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        //设置定位请求协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return option;
    }

    /**
     * Called from onStart. It applies the locationOption field, which replaces the options set in
     * initLocation, and then starts updates.
     */
    private void startLocation() {
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    private void stopLocation() {
        //停止定位
        locationClient.stopLocation();
    }

    /**
     * The null check means repeated calls do nothing. Because both fields are cleared,
     * startLocation needs initLocation to run again first.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result or a non-zero error code is treated as a failure and city is cleared
            // to an empty string.
            if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                // publishLive reads these coordinates back from UserModel for the request's LBS.
                UserModel.getInstance().setLongitude(aMapLocation.getLongitude());
                UserModel.getInstance().setLatitude(aMapLocation.getLatitude());
                city = aMapLocation.getCity();
                UserModel.getInstance().setAddress(city);
                tvPublishLocation.setText(city);
            } else {
                tvPublishLocation.setText("定位失败");
                city = "";
            }
        }
    };

    /**
     * Builds a bottom sheet stretched to the display width, with camera, gallery and cancel
     * entries. Camera and gallery call selectImage with 100 and 200, the same codes
     * onActivityResult switches on.
     */
    private void initCoverDialog() {
        coverDialog = new Dialog(getActivity(), R.style.floag_dialog);
        coverDialog.setContentView(R.layout.dialog_select_image);

        Display d = getActivity().getWindowManager().getDefaultDisplay();
        Window window = coverDialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        p.width = d.getWidth();
        coverDialog.getWindow().setAttributes(p);

        TextView tvCamera = (TextView) coverDialog.findViewById(R.id.tv_select_camera);
        TextView tvPhoto = (TextView) coverDialog.findViewById(R.id.tv_select_photo);
        TextView tvCancel = (TextView) coverDialog.findViewById(R.id.tv_select_cancel);

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage(100);
                coverDialog.dismiss();
            }
        });

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage(200);
                coverDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coverDialog.dismiss();
            }
        });
    }

    /**
     * The presenter's permission check runs first. Only after it passes does the camera path ask
     * for the camera permission itself. Codes other than 100 and 200 do nothing.
     */
    private void selectImage(int requestCode) {
        hasPermission = livePresenter.checkPermissions();
        if (!hasPermission) {
            Toast.makeText(getActivity(), getString(R.string.tip_no_permission), Toast.LENGTH_SHORT).show();
        } else {
            switch (requestCode) {
                case 100:
                    requestCameraPermission();
                    break;
                case 200:
                    pickFromGallery();
                    break;
            }
        }
    }

    /**
     * Starts the camera at once when it is allowed; else asks for it with request code 2, and
     * onPermissionsGranted starts it once it is granted.
     */
    private void requestCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            try {
                startCamera();
            } catch (Exception e) {
                Toast.makeText(getContext(), R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_camera_message), 2, perms);
        }
    }

    /**
     * Saves the capture as osc_ plus a yyyyMMddHHmmss timestamp and .jpg in the zb/Camera folder.
     * Without mounted storage it shows a toast and returns. The activity is started on the host
     * activity, so the result arrives through the activity with request code 100.
     */
    private void startCamera() {
        String path = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zb/Camera/";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // file path of captured image
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        String fileName = "osc_" + timeStamp + ".jpg";
        File file = new File(path, fileName);
        // Kept in the field because the capture intent carries no image data back;
        // onActivityResult crops from this Uri.
        cameraUri = Uri.fromFile(file);
        String filePath = path + fileName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        getActivity().startActivityForResult(intent, 100);
    }

    /**
     * Any granted request starts the camera; the request code is not checked because code 2 is the
     * only one this fragment requests.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        try {
            startCamera();
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the same message as a camera start failure, so the host cannot tell the two apart.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(getContext(), R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Passes the results on to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Before KitKat it uses GET_CONTENT, and from KitKat on it picks from the media store. Both
     * return the image Uri in the result data, which code 200 passes to cropImage.
     */
    private void pickFromGallery() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(intent, "选择图片"), 200);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(intent, "选择图片"), 200);
        }
    }

    /**
     * Routes the cover steps by request code. Codes 100 (camera) and 200 (gallery) both go to
     * cropImage, whose result 10 uploads cropFile with the arguments "jpg" and "5". Code 10103 is
     * passed to Tencent.onActivityResultData with qqShareListener. Results other than RESULT_OK
     * are ignored, so a cancelled crop keeps the previous cover.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    uploadingCover = true;
                    uploadPresenter.uploadFile("jpg", UserModel.getInstance().getTencentUid(), "5", cropFile.getPath());
                    break;
                case 100:
                    cropImage(cameraUri);
                    break;
                case 200:
                    cropImage(data.getData());
                    break;
                case 10103:
                    if (tencent != null) {
                        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
                    }
            }
        }
    }

    /**
     * Asks the system crop activity for a square 450 by 450 image written to the file from
     * createCropOutput. With unmounted storage that output is null and the intent names no target
     * file.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutput(uri));
        intent.putExtra("crop", "true");
        //下面是设置裁切的比例
        intent.putExtra("aspectX", 450);
        intent.putExtra("aspectY", 450);
        //下面是设置裁切的图片大小
        intent.putExtra("outputX", 450);
        intent.putExtra("outputY", 450);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        getActivity().startActivityForResult(intent, 10);
    }

    /**
     * The name keeps the source's extension when it can be resolved, first through
     * UriUtils.getPath and then AppUtil.getFilePathFromUri, and falls back to jpg. Example: a .png
     * source gives zb_crop_ plus a timestamp and .png under PORTRAIT_DIR. cropPath and cropFile
     * are set as a side effect for the upload at code 10.
     */
    private Uri createCropOutput(Uri uri) {
        Uri imageUri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(PORTRAIT_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            Date date = new Date();
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(date);

            String sourcePath = UriUtils.getPath(uri);
            if (TextUtils.isEmpty(sourcePath)) {
                sourcePath = AppUtil.getFilePathFromUri(getActivity(), uri);
            }
            String ext = FileUtils.getFileExtension(sourcePath);
            if (TextUtils.isEmpty(ext)) {
                ext = "jpg";
            }
            String fileName = "zb_crop_" + timeStamp + "." + ext;
            cropPath = PORTRAIT_DIR + fileName;

            cropFile = new File(cropPath);
            imageUri = Uri.fromFile(cropFile);
        } else {
            ToastUtil.show("无法保存上传的头像，请检查SD卡是否挂载");
        }

        return imageUri;
    }

    /**
     * Releases the three presenters, clears the bound views through ButterKnife and destroys the
     * location client. Callbacks arriving after this point find the view fields null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        livePresenter.detach();
        uploadPresenter.release();
        topicPresenter.release();
        ButterKnife.unbind(this);
        destroyLocation();
    }

    /**
     * Paired with onStop so that location updates run only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        startLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLocation();
    }

    @Override
    public void onImageLoaded(ImageEntity entity) {
        coverImage = entity;
        uploadingCover = false;
        ToastUtil.show("上传封面成功");
    }

    @Override
    public void onImageFailed(String error) {
        ToastUtil.show("上传封面失败");
    }

    /**
     * Shares first, then opens the live screen with the returned user. WeChat shares finish on a
     * background thread and a handler, so UIHelper.publishLive runs before the WeChat request is
     * sent.
     */
    @Override
    public void onUserLoaded(UserEntity user) {
        //按选择的渠道分享
        if (!TextUtils.isEmpty(shareChannel)) {
            if (shareChannel.equals("1")) {
                shareToQQ("1");
            } else if (shareChannel.equals("2")) {
                shareToQQ("2");
            } else if (shareChannel.equals("3")) {
                shareToWeChat("1");
            } else if (shareChannel.equals("4")) {
                shareToWeChat("2");
            }
        }
        UIHelper.publishLive(getActivity(), user);
    }

    @Override
    public void onUserError(String error) {
        ToastUtil.show(error);
    }

    /**
     * Replaces topics and fills a horizontal list. The adapter reports the tapped position as a
     * string.
     */
    @Override
    public void onTopicsLoaded(ArrayList<TopicEntity> topics) {
        Logger.d("获取话题: " + topics.toString(), new Object[0]);
        this.topics = topics;
        depictAdapter = new LiveDepictAdapter(getActivity(), this.topics);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPublishList.setLayoutManager(layoutManager);
        rvPublishList.setAdapter(depictAdapter);
        depictAdapter.setCallback(new StringCallback() {
            @Override
            public void onResult(String topicName, String pos) {
                mTvPublishTopic.setText(topicName);
                // Example: pos "2" makes topics.get(2).getId() the topicId sent by publishLive.
                topicId = PublishLiveFragment.this.topics.get(Integer.valueOf(pos)).getId();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onTopicSelected(String error) {
        Logger.d("话题错误: " + error, new Object[0]);
    }

    /**
     * Downloads the avatar off the main thread and passes it to shareHandler, with what set to 1
     * for chat and 2 for moments. A null bitmap sends nothing. Any other type leaves what at 0, so
     * the handler sets no scene.
     */
    public void shareToWeChat(final String type) {
        if (AppInstallUtils.isWeChatInstalled(getActivity())) {
            // 开启子线程下载图片
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 1.获取图片
                    Bitmap bitmap = BitmapUtils.getBitmapFromUrl(UserModel.getInstance().getAvatarUrl());
                    if (null != bitmap) {
                        Message msg = new Message();
                        // 微信好友
                        if (type.equals("1")) {
                            msg.what = 1;
                        } else if (type.equals("2")) {// 朋友圈
                            msg.what = 2;
                        }
                        msg.obj = bitmap;
                        shareHandler.sendMessage(msg);
                    }
                }
            }).start();
        } else {
            ToastUtil.show(getActivity().getResources().getString(R.string.general_wx_install));
        }
    }

    /**
     * 用于分享到微信
     */
    public Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This Handler was built without a looper argument, so it uses the looper of the
            // thread that created the fragment and assembles the share there rather than on the
            // download thread. The avatar is scaled to 99 by 99 for the thumbnail, and the link is
            // the push URL plus ?live_id= and the current live id.
            Bitmap bitmap = BitmapUtils.zoomBitmap((Bitmap) msg.obj, 99, 99);
            // 1.初始化微信webpage 对象
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = AppModel.getInstance().getTradeInfo().getPushUrl() + "?live_id=" + CurLiveModel.getInstance().getLiveId();
            // 2.设置WXMediaMessage 对象的内容
            WXMediaMessage msgContent = new WXMediaMessage(webpage);
            msgContent.title = CurLiveModel.getInstance().getTitle();
            msgContent.description = AppModel.getInstance().getShareInfo().getShareContent();
            msgContent.thumbData = BitmapUtils.bitmapToByteArray(bitmap, true);
            // 3.创建SendMessageToWX 对象
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msgContent;
            // 4.调用API 接口发送消息到微信,朋友圈
            if (msg.what == 2) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else if (msg.what == 1) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            // Sends through the wxApi built in initArguments. The scene keeps its default when
            // what is neither 1 nor 2.
            wxApi.sendReq(req);
            super.handleMessage(msg);
        }
    };

    /**
     * 生成transaction标识：类型参数为null时只用时间戳，否则为类型参数后接时间戳。
     */
    private String buildTransaction(final String type) {
        // Example: type "webpage" at 1234 ms gives "webpage1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Type "1" shares to QQ with the Qzone item hidden, and "2" opens Qzone automatically. Both
     * use the current live title, the share text, the push link with live_id and the avatar URL as
     * the image.
     */
    public void shareToQQ(String type) {
        if (AppInstallUtils.isQQInstalled(getActivity())) {
            final Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, CurLiveModel.getInstance().getTitle());
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, AppModel.getInstance().getShareInfo().getShareContent());
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, AppModel.getInstance().getTradeInfo().getPushUrl() + "?live_id=" + CurLiveModel.getInstance().getLiveId());
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, UserModel.getInstance().getAvatarUrl());
            if (type.equals("1")) {
                params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
            } else if (type.equals("2")) {
                params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
            }
            doShareToQQ(params);
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.general_qq_install), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posting to the SDK's main handler lets shareToQQ be called from any thread.
     */
    private void doShareToQQ(final Bundle params) {
        // QQ分享在主线程执行
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(PublishLiveFragment.this.getActivity(), params, qqShareListener);
            }
        });
    }

    /**
     * Receives results both from tencent.shareToQQ and from onActivityResult for code 10103.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            Logger.d("分享成功", new Object[0]);
        }

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError errorReason) {
            Logger.d("分享失败", new Object[0]);
        }
    };
}
