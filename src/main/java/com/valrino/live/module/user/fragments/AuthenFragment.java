/*
 * Runs the anchor identity verification screen. The user enters a name, an ID number and a phone,
 * requests a verification code, uploads an ID photo and picks a verification description, then
 * submits all of it in one request. Photos come either from the camera, after an EasyPermissions
 * check, or from the gallery; they are compressed and handed to an UploadPresenter whose callbacks
 * store the returned image id and url. A successful submit sets authSubmitted and reloads user
 * info, and the EventBus handler then either closes the screen or refreshes the phone display.
 */
package com.valrino.live.module.user.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import pub.devrel.easypermissions.EasyPermissions;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.valrino.live.widgets.ButtonTimer;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.callback.StringCallback;
import com.valrino.live.event.UserEvent;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.WindowInfo;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.ImageEntity;
import com.valrino.live.model.entity.PhoneCode;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.user.activies.AuthenActivity;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.presenter.UploadPresenter;
import com.valrino.live.presenter.UserInfoLoader;
import com.valrino.live.callback2.ImageCallback;
import com.valrino.live.ui.dialog.SamplePicDialog;
import com.valrino.live.utils.BitmapUtils;
import com.valrino.live.utils.PicPopupWindow;
import com.valrino.live.utils.validate.PhoneValidator;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.StringUtils;
import com.valrino.live.utils.common.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthenFragment extends BaseTitleFragment implements EasyPermissions.PermissionCallbacks, ImageCallback {

    @Bind(R.id.tv_anchor_name)
    TextView mTvAnchorName;
    @Bind(R.id.tv_anchor_numbger)
    TextView mTvAnchorNumbger;
    @Bind(R.id.tv_anchor_phome)
    TextView mTvAnchorPhome;
    @Bind(R.id.tv_anchor_phone_code)
    TextView mTvAnchorPhoneCode;
    @Bind(R.id.btn_featch_code)
    ButtonTimer mGetCodeButton;
    @Bind(R.id.tv_anchor_pic)
    TextView mTvAnchorPic;
    @Bind(R.id.iv_anchor_pic)
    ImageView mIvAnchorPic;
    @Bind(R.id.tv_sample_pic)
    TextView mTvSamplePic;
    @Bind(R.id.ll_sample_pic)
    LinearLayout mLlSamplePic;
    @Bind(R.id.tv_anchor_authen)
    TextView mTvAnchorAuthen;
    @Bind(R.id.rl_authen_info)
    RelativeLayout mRlAuthenInfo;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.et_anchor_name)
    EditText mEtAnchorName;
    @Bind(R.id.et_anchor_number)
    EditText mEtAnchorNumber;
    @Bind(R.id.et_anchor_phone)
    EditText mPhoneNumField;
    @Bind(R.id.et_anchor_code)
    EditText mEtAnchorCode;
    @Bind(R.id.ll_authen_pic)
    LinearLayout mLlAuthenPic;
    @Bind(R.id.phone_bind_text)
    TextView mPhoneBindField;

    /**
     * Set by startCameraCapture to the file the camera writes to. onActivityResult reads its path
     * for request code 100, so it must be set before that result arrives.
     */
    private Uri photoUri;
    private File photoFile;
    /**
     * Filled only from the result with request code 3; submit is blocked while it is empty.
     */
    private String authDesc;
    /**
     * Recreated on each tap of the photo image, with its item listener attached after it is shown.
     */
    private PicPopupWindow picPopup;
    /**
     * Both come from onImageLoaded, and both must be non-empty before submit proceeds.
     */
    private String imageId, imageUrl;
    private List<WindowInfo> picItems = new ArrayList<>();
    /**
     * Index 0 starts the camera path and index 1 the gallery path. The popup callback compares the
     * selected text against these exact strings, so editing one changes which branch runs.
     */
    private String[] picOptions = {"拍照", "相册"};
    /**
     * Stays false until a submit succeeds; onMessageEvent uses it to decide whether a user event
     * closes the fragment.
     */
    private boolean authSubmitted = false;
    private UploadPresenter presenter;

    public static AuthenFragment newInstance() {
        return new AuthenFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroyView. EventBus refuses a second
        // register of the same subscriber, so the pair must stay matched when the view is
        // recreated.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only non-null once initViews has run, which this call relies on.
        presenter.release();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_authentication;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.anchor_title, R.color.me_btn_color);
        // Passing this makes the fragment the ImageCallback that receives onImageLoaded and
        // onImageFailed.
        presenter = new UploadPresenter(this);
        // Shows the phone stored in UserModel at start; later user events update it through the
        // same method.
        showBoundPhone(UserModel.getInstance().getPhone());
    }

    /**
     * With a non-empty phone, the field is filled and the link offers changing the number. With an
     * empty one, only the link text switches to binding, and the field keeps whatever it holds.
     */
    private void showBoundPhone(String phone) {
        if (StringUtils.isNotEmpty(phone)) {
            mPhoneNumField.setText(phone);
            mPhoneBindField.setText("更换手机号");
        } else {
            mPhoneBindField.setText("绑定手机号");
        }
    }

    @OnClick({R.id.iv_anchor_pic, R.id.btn_featch_code, R.id.tv_sample_pic, R.id.rl_authen_info, R.id.btn_submit, R.id.phone_bind_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_bind_text:
                // 设置手机号
                String phoneNum = mPhoneNumField.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    UIHelper.goBindPhonePage(getActivity(), AppUtil.buildAuthUser(), false);
                } else {
                    // 修改手机号
                    ModifyPhoneFragment phoneFragment = ModifyPhoneFragment.newInstance(phoneNum);
                    showFragment(phoneFragment);
                }
                break;
            case R.id.btn_featch_code:
                String phone = mPhoneNumField.getText().toString();
                // Only numbers accepted by PhoneValidator are sent, with type "audit". Anything
                // else shows the format error, and no request is made.
                if (PhoneValidator.isPhoneNumber(phone)) {
                    sendVerifyCode(phone, "audit");
                } else {
                    ToastUtil.show(getActivity().getResources().getString(R.string.phone_formal_error));
                }

                break;
            case R.id.iv_anchor_pic:
                // Clearing first keeps the list at exactly two entries however often the image is
                // tapped.
                picItems.clear();
                for (int i = 0; i < picOptions.length; i++) {
                    WindowInfo windowInfo = new WindowInfo();
                    windowInfo.setContent(picOptions[i]);
                    picItems.add(windowInfo);
                }

                showPicPopup(picItems, "head");
                // The listener is set after showPicPopup so it attaches to the popup just created.
                // The chosen label arrives through onError and is matched against picOptions,
                // while onResult does nothing.
                picPopup.setOnItemSelectedListener(new StringCallback() {
                    @Override
                    public void onError(String selected) {
                        if (selected.equals(picOptions[0])) {
                            takePhoto();
                        } else if (selected.equals(picOptions[1])) {
                            pickImageFromGallery();
                        }
                    }

                    @Override
                    public void onResult(String option, String result) {

                    }
                });
                break;
            case R.id.tv_sample_pic:
                SamplePicDialog sampleDialog = new SamplePicDialog();
                sampleDialog.show(getActivity().getFragmentManager().beginTransaction(), "authen");
                break;
            case R.id.rl_authen_info:
                Intent authenIntent = AuthenActivity.createIntent(getActivity());
                // Request code 3 matches the case in onActivityResult that stores auth_desc.
                getActivity().startActivityForResult(authenIntent, 3);
                break;
            case R.id.btn_submit:
                // 提交认证
                String name = mEtAnchorName.getText().toString();
                String idcode = mEtAnchorNumber.getText().toString();
                String phoneNumber = mPhoneNumField.getText().toString();
                String code = mEtAnchorCode.getText().toString();
                // The verification code field is not part of this check; the server checks the code.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idcode) || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(imageId) || TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(authDesc)) {
                    ToastUtil.show("信息不能为空！");
                    break;
                }

                // The ID number format is checked after the emptiness test, so an empty value gets
                // the empty-field message rather than the format one.
                if (PhoneValidator.isIdCard(idcode)) {
                    submitAuthen(name, idcode, imageId, imageUrl, authDesc, phoneNumber, code);
                } else {
                    ToastUtil.show("身份证格式不正确！");
                }
                break;
        }
    }

    public void showPicPopup(List<WindowInfo> windowInfos, String type) {
        // The popup is centred on the window, anchored to ll_authen_pic looked up through the
        // activity.
        picPopup = new PicPopupWindow(getActivity(), windowInfos, type);
        picPopup.showAtLocation((View) getActivity().findViewById(R.id.ll_authen_pic), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. The codes this class starts are 100 for the camera, 200
        // for the gallery and 3 for the description screen.
        if (resultCode == Activity.RESULT_OK) {
            BitmapUtils bitmapUtils = new BitmapUtils();
            switch (requestCode) {
                case 0:
                    presenter.uploadFile("jpg", UserModel.getInstance().getTencentUid(), "4", photoFile.getPath());
                    break;
                case 3:
                    // data is read without a check, so the description screen must return an
                    // intent when it reports RESULT_OK.
                    String content = data.getStringExtra("auth_desc");
                    authDesc = content;
                    break;
                case 100:// 拍照
                    Logger.d("拍照之后图片路径: " + photoUri, new Object[0]);
                    // The camera wrote to photoUri, so that path is compressed and the compressed
                    // copy is uploaded. The loading dialog stays up until onImageLoaded or
                    // onImageFailed hides it.
                    String path = bitmapUtils.compressImage(photoUri.getPath());
                    presenter.uploadFile("jpg", UserModel.getInstance().getTencentUid(), "4", path);
                    showLoading(getActivity().getResources().getString(R.string.general_loading), true);
                    break;
                case 200:// 相册
                    // The gallery returns a Uri that AppUtil turns into a file path before
                    // compression.
                    String filepath = AppUtil.getFilePathFromUri(getActivity(), data.getData());
                    String bpath = bitmapUtils.compressImage(filepath);
                    Logger.d("选图之后图片路径: " + bpath + " " + data.getData().getEncodedPath(), new Object[0]);
                    presenter.uploadFile("jpg", UserModel.getInstance().getTencentUid(), "4", bpath);
                    showLoading(getActivity().getResources().getString(R.string.general_loading), true);
                    break;

            }
        }

    }

    @Override
    public void onImageLoaded(ImageEntity entity) {
        ToastUtil.show("上传成功!");
        hideLoading();
        // Storing both values here is what lets the submit check pass.
        imageId = entity.getImageId();
        imageUrl = entity.getImageUrl();
        // The stored url is expanded by toFullImageUrl before it is loaded into the preview image.
        Glide.with(getActivity()).load(AppUtil.toFullImageUrl(imageUrl)).into(mIvAnchorPic);
    }

    @Override
    public void onImageFailed(String msg) {
        hideLoading();
        ToastUtil.show(msg);
    }

    // 请求发送验证码
    private void sendVerifyCode(String userPhone, String type) {
        showLoading(true);
        // The returned PhoneCode is unwrapped but not used. Success only hides the loading dialog,
        // and an error shows the message.
        addSubscription(ServiceFactory.getInstance().getUserApi().getVerifyCode(userPhone, type)
                .compose(RxTransformers.<PhoneCode>unwrapResult())
                .subscribe(new RxSubscriber<PhoneCode>() {
                    @Override
                    protected void onSuccess(PhoneCode phoneCode) {
                        hideLoading();
                    }

                    @Override
                    protected void onError2(String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                }));

    }

    // 从相册中获取图片
    private void pickImageFromGallery() {
        // Below KitKat a GET_CONTENT chooser is used, otherwise a PICK on external images; both
        // report back with request code 200.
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



    private void takePhoto() {
        String[] perms = {Manifest.permission.CAMERA};
        // With the permission already held, the camera starts at once. Otherwise EasyPermissions
        // asks, and the answer reaches onPermissionsGranted or onPermissionsDenied through
        // onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // Any exception while starting the capture, such as no activity handling the capture
            // intent, ends in the camera error toast.
            try {
                startCameraCapture();
            } catch (Exception ex) {
                Toast.makeText(getContext(), R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_camera_message),
                    1, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode is not checked because the camera, with code 1, is the only permission this
        // class requests.
        try {
            startCameraCapture();
        } catch (Exception ex) {
            Toast.makeText(getContext(), R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(getContext(), R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the granted and denied callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void startCameraCapture() {
        String dir = "";
        // Without mounted external storage, dir stays empty, and the check below shows a toast
        // instead of starting the camera.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zb/Camera/";
            File path = new File(dir);
            if (!path.exists()) {
                path.mkdirs();
            }
        }

        if (TextUtils.isEmpty(dir)) {
            ToastUtil.show("无法保存照片，请检查SD卡是否挂载");
        } else {
            //指定照片保存路径（SD卡）
            String filename = "zb_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            photoUri = Uri.fromFile(new File(dir, filename));
            String filepath = dir + filename;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full image to photoUri, which the code-100
            // result then reads.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            getActivity().startActivityForResult(intent, 100);
        }
    }

    public void submitAuthen(String name, String idcode, String imageId, String imageUrl, String authDesc, String phoneNumber, String code) {
        // This uses applySchedulers rather than unwrapResult, so the whole BaseResult arrives and
        // its msg is shown on success.
        addSubscription(ServiceFactory.getInstance().getWeixinApi().submitTrueNameAudit(name, idcode, imageId, imageUrl, authDesc, phoneNumber, code)
                .compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        // Set before the user info reload, so a user event with id 0 that arrives
                        // afterwards closes the screen.
                        authSubmitted = true;
                        hideLoading();
                        ToastUtil.show(baseResult.msg);
                        UserInfoLoader.loadUserInfo();
                    }

                    @Override
                    protected void onError2(String msg) {
                        ToastUtil.show(msg);
                        hideLoading();
                    }
                }));

    }


    /**
     * Event Bus 更新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent userEvent) {
        // The loading dialog is hidden for every event, whichever branch follows.
        hideLoading();
        // An event with user id 0 closes the fragment only after a successful submit. Every other
        // event, including one that arrives before submitting, refreshes the phone from the
        // event's user entity.
        if (userEvent.getUserId() == 0 && authSubmitted) {
            popFragment();
        } else {
            showBoundPhone(userEvent.getUserEntity().getPhoneNum());
        }
    }
}
