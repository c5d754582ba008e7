/*
 * Shows and edits the signed-in user's profile: avatar, nickname, signature, phone, sex, age,
 * relationship status and location. initViews creates two presenters and wires one shared click
 * listener to each editable row. It also builds an age picker and a three-level
 * province/city/district picker from an XML asset, then calls UserInfoLoader. A UserEvent with
 * user id 0, delivered on the main thread, fills the rows through bindUserInfo. Field edits go to
 * ChatPresenter3 as soon as a choice is made. The avatar goes through camera or gallery, then
 * system crop, then UploadPresenter, and request codes 1, 2 and 0 tie those steps together in
 * onActivityResult.
 */
package com.valrino.live.module.user.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.callback.StringCallback;
import com.valrino.live.config.AppConfig;
import com.valrino.live.config.PageType;
import com.valrino.live.event.UserEvent;
import com.valrino.live.model.AgeInfo;
import com.valrino.live.model.CityModel;
import com.valrino.live.model.DistrictModel;
import com.valrino.live.model.PickerViewData;
import com.valrino.live.model.ProvinceBean;
import com.valrino.live.model.ProvinceModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.WindowInfo;
import com.valrino.live.model.entity.ImageEntity;
import com.valrino.live.model.entity.UserEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.presenter.ChatPresenter3;
import com.valrino.live.presenter.UploadPresenter;
import com.valrino.live.presenter.UserInfoLoader;
import com.valrino.live.callback2.EventSink;
import com.valrino.live.callback2.ImageCallback;
import com.valrino.live.service.AreaXmlHandler;
import com.valrino.live.suixinbo.utils.CircleTransformation;
import com.valrino.live.utils.FileUtils;
import com.valrino.live.utils.PicPopupWindow;
import com.valrino.live.utils.UriUtils;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.picke.PickerItem;
import com.valrino.live.widgets.picke.PickerView;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 编辑资料
 */
public class ProfileEditFragment extends BaseTitleFragment implements
        EasyPermissions.PermissionCallbacks, EventSink, ImageCallback {

    /**
     * Directory for cropped avatars. createCropUri appends the file name directly to it, so the
     * path must end with a separator for the file to land inside it.
     */
    private static final String imageDir = AppConfig.downloadPath ;

    //头像，昵称，签名，账号，手机号，性别，年龄，情感，所在地

    @Bind(R.id.rl_personal_head)
    RelativeLayout rlPersonalHead;
    @Bind(R.id.tv_personal_id)
    TextView tvPersonalId;
    @Bind(R.id.tv_personal_nickname)
    TextView tvPersonalNickname;
    @Bind(R.id.rl_personal_nickname)
    RelativeLayout rlPersonalNickname;
    @Bind(R.id.tv_personal_sign)
    TextView tvPersonalSign;
    @Bind(R.id.rl_personal_sign)
    RelativeLayout rlPersonalSign;
    @Bind(R.id.tv_personal_phone)
    TextView tvPersonalPhone;
    @Bind(R.id.rl_personal_phone)
    RelativeLayout rlPersonalPhone;
    @Bind(R.id.iv_personal_sex)
    ImageView ivPersonalSex;
    @Bind(R.id.rl_personal_sex)
    RelativeLayout rlPersonalSex;
    @Bind(R.id.tv_personal_age)
    TextView tvPersonalAge;
    @Bind(R.id.rl_personal_age)
    RelativeLayout rlPersonalAge;
    @Bind(R.id.tv_personal_emotion)
    TextView tvPersonalEmotion;
    @Bind(R.id.rl_personal_emotion)
    RelativeLayout rlPersonalEmotion;
    @Bind(R.id.tv_personal_site)
    TextView tvPersonalSite;
    @Bind(R.id.rl_personal_site)
    RelativeLayout rlPersonalSite;
    @Bind(R.id.tv_personal_sex)
    TextView tvPersonalSex;

    @Bind(R.id.personal_me_all)
    LinearLayout personalMeAll;
    @Bind(R.id.iv_personal_head)
    ImageView ivPersonalHead;
    @Bind(R.id.phone_status_text)
    TextView mPhoneStatusText;

    /**
     * Holds the most recently shown menu. Each menu tap replaces it, and the item listener is
     * attached to it right after it is shown.
     */
    private PicPopupWindow popupWindow;
    private ChatPresenter3 profilePresenter;
    private UploadPresenter uploadPresenter;
    /**
     * Camera output location, set by takePhoto and read back in onActivityResult case 1.
     */
    private Uri photoUri;
    /**
     * Set by createCropUri when a crop starts and read in onActivityResult case 0 to find the file
     * to upload.
     */
    private File cropFile;
    private String cropPath;

    private final int flag = 0x00000000;

    /**
     * One hundred entries in which index i carries label i+1, filled once in initViews.
     */
    private ArrayList<AgeInfo> ages = new ArrayList<AgeInfo>();
    private PickerView agePicker, sitePicker;

    /**
     * Replaced on each bindUserInfo call. It stays null until the first UserEvent with id 0
     * arrives.
     */
    private UserEntity userEntity;

    /**
     * The order here is the stored encoding. Index n is sent as code n+1, and bindUserInfo maps
     * code c back to index c-1. Inserting or reordering entries therefore changes what every
     * stored code means.
     */
    private String[] emotionOptions = {"保密", "单身", "恋爱中", "已婚", "同性"};
    private String[] headOptions = {"拍照", "相册"};
    /**
     * Only index 0 is ever shown as text, for code 0; male and female are shown as icons instead.
     * The sex menu compares the chosen label against literal strings, so these labels must match
     * those literals.
     */
    private String[] sexOptions = {"保密", "男", "女"};
    /**
     * Shared by the head, sex and emotion menus. It is cleared and refilled on each tap, so a menu
     * shows only its own options.
     */
    private List<WindowInfo> windowInfos = new ArrayList<WindowInfo>();

    // 所有省
    protected String[] provinceNames;
    /**
     * Set to the first parsed province, city and district. The site picker's select handler does
     * not update them.
     */
    protected String selectedProvince, selectedCity;
    /**
     * Filled by loadProvinceData as parallel lists. Index i of provinces, cityNames and
     * districtPickerData describes the same province, and cityNames.get(i).get(j) lines up with
     * districtPickerData.get(i).get(j).
     */
    protected ArrayList<ProvinceBean> provinces = new ArrayList<>();
    public List<ProvinceModel> provinceModels = null;
    protected ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    protected ArrayList<ArrayList<ArrayList<PickerItem>>> districtPickerData = new ArrayList<>();
    protected String selectedDistrict = "";


    public static ProfileEditFragment newInstance() {
        return new ProfileEditFragment();
    }

    /**
     * Registers with EventBus before the view is built so onMessageEvent can receive events.
     * onDestroyView unregisters, keeping registration balanced for each view the fragment creates.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        // Both presenters are created in initViews, so this relies on initViews having run for
        // this view.
        profilePresenter.onDestroy();
        uploadPresenter.release();

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_profile_eidt;
    }

    /**
     * Presenters are created before the listeners and pickers because the picker and menu
     * callbacks call profilePresenter. loadUserInfo comes last, once every view and picker exists.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);

        setTitleBar(R.string.personal_title, R.color.me_btn_color);

        profilePresenter = new ChatPresenter3(this);
        uploadPresenter = new UploadPresenter(this);

        rlPersonalAge.setOnClickListener(clickListener);
        rlPersonalSex.setOnClickListener(clickListener);
        rlPersonalHead.setOnClickListener(clickListener);
        rlPersonalEmotion.setOnClickListener(clickListener);
        rlPersonalSite.setOnClickListener(clickListener);
        rlPersonalPhone.setOnClickListener(clickListener);
        rlPersonalSign.setOnClickListener(clickListener);
        rlPersonalNickname.setOnClickListener(clickListener);

        agePicker = new PickerView(getActivity());
        sitePicker = new PickerView(getActivity());

        // 选择年龄
        for (int i = 0; i < 100; i++) {
            // Index i carries label i+1, so the picker lists 1 to 100. For example, index 19 is
            // "20".
            ages.add(new AgeInfo(i, String.valueOf(i + 1)));
        }
        agePicker.setItems(ages);
        agePicker.setTitle(getActivity().getResources().getString(R.string.personal_choice_age));
        agePicker.setCyclic(true);
        // Index 19 preselects age 20.
        agePicker.setSelectedIndex(19);
        agePicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(int option1, int option2, int option3) {

                // The label, not the index, is sent. Choosing index 24 sends "25" and shows it at
                // once, without waiting for a reply.
                String age = ages.get(option1).getPickerViewText();
                profilePresenter.updateAge(age);
                tvPersonalAge.setText(age);
            }
        });

        // 选择城市
        setupSitePicker();
        UserInfoLoader.loadUserInfo();
    }

    /**
     * Parses the area data first, because setItems takes the three lists that loadProvinceData
     * fills. If parsing fails, those lists stay empty or partly filled, and the picker gets
     * whatever is there.
     */
    public void setupSitePicker() {
        // 选择地址
        loadProvinceData();
        sitePicker.setItems(provinces, cityNames, districtPickerData, true);
        sitePicker.setTitle("选择城市");
        sitePicker.setCyclic(true, true, true);
        sitePicker.setSelectedIndex(0, 0, 0);
        sitePicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(int option1, int option2, int option3) {

                // Only the first two levels are used. option1 picks the province and option2 picks
                // its city from the parallel lists; the district index is ignored. The text uses
                // two spaces between the parts, while bindUserInfo uses one.
                String province = provinces.get(option1).getPickerViewText();
                String city = cityNames.get(option1).get(option2);

                profilePresenter.updateSite(province, city);
                tvPersonalSite.setText(province + "  " + city);


            }
        });
    }


    /**
     * Reads assets/province_data.xml with a SAX parser and AreaXmlHandler, then flattens the
     * ProvinceModel tree into the picker's parallel lists. Every Throwable is caught and printed,
     * so a bad or missing asset leaves the lists as far as they got and the screen still opens.
     * The lists are only ever appended to, so each extra call adds another copy of every province.
     */
    protected void loadProvinceData() {
        AssetManager asset = getActivity().getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            AreaXmlHandler handler = new AreaXmlHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            provinceModels = handler.getProvinces();
            // Defaults come from the first province and its first city. The guards skip this step
            // when the province list or the first city list is empty.
            if (null != provinceModels && !provinceModels.isEmpty()) {
                selectedProvince = provinceModels.get(0).getName();
                List<CityModel> cityList = provinceModels.get(0).getCityList();
                if (null != cityList && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();

                    selectedDistrict = districtList.get(0).getName();
                }
            }

            // 遍历省市区数据，填充选择器的三级数据
            provinceNames = new String[provinceModels.size()];
            for (int i = 0; i < provinceModels.size(); i++) {
                provinceNames[i] = provinceModels.get(i).getName();
                List<CityModel> cityList = provinceModels.get(i).getCityList();

                String[] cityNameArray = new String[cityList.size()];

                // cityNames gets one list per province, holding that province's city names in
                // parse order.
                ArrayList<String> list = new ArrayList<>();
                for (int j = 0; j < cityList.size(); j++) {
                    list.add(cityList.get(j).getName());
                }
                cityNames.add(list);

                // Builds one list of district items per city and collects them for the province.
                // As a result, districtPickerData.get(i).get(j).get(k) is district k of city j of
                // province i.
                ArrayList<ArrayList<PickerItem>> data1 = new ArrayList<>();
                for (int j = 0; j < cityList.size(); j++) {
                    cityNameArray[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] districtArray = new DistrictModel[districtList.size()];
                    ArrayList<PickerItem> data2 = new ArrayList<>();
                    for (int k = 0; k < districtList.size(); k++) {
                        data2.add(new PickerViewData(districtList.get(k).getName()));
                    }
                    data1.add(data2);
                }

                districtPickerData.add(data1);
                // Each ProvinceBean's id is the province's index, which matches option1 in the
                // site picker.
                provinces.add(new ProvinceBean(i, provinceModels.get(i).getName()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {

        }
    }


    /**
     * Creates a new popup on every call and shows it centred over the personal_me_all view,
     * passing the tag through to PicPopupWindow. Callers attach the item listener to popupWindow
     * after this returns.
     */
    public void showWindowMenu(List<WindowInfo> infos, final String tag) {
        popupWindow = new PicPopupWindow(getActivity(), infos, tag);
        popupWindow.showAtLocation((View) getActivity().findViewById(R.id.personal_me_all),
                Gravity.CENTER, 0, 0);
    }


    /**
     * 打开相册 index = 2
     */
    private void openGallery() {
        // Below API 19 this uses ACTION_GET_CONTENT; from API 19 on it uses ACTION_PICK on the
        // external images collection. Both go through a chooser, are started on the hosting
        // activity and use request code 2. onActivityResult sends code 2 to cropImage with the
        // returned data URI.
        if (Build.VERSION.SDK_INT < 19) {// api版本在19以下，即4.4以下
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {// api版本在19以上，即4.4或以上
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }


    /**
     * 裁剪
     *
     * @param imgUri
     */
    private Uri createCropUri(Uri imgUri) {
        // Sets cropPath and cropFile as a side effect, and onActivityResult case 0 later reads
        // cropFile. The name is zb_crop_ plus a timestamp to the second plus the source's
        // extension. For example, a .png source gives zb_crop_<timestamp>.png, and .jpg is used
        // when no extension is found. When external storage is not mounted, it shows a toast and
        // returns null.
        Uri cropUri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File fileDir = new File(imageDir);
            if (!fileDir.exists()) fileDir.mkdirs();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String fileName = "zb_crop_" + format.format(new Date());

            // The extension comes from UriUtils.getPath, falling back to
            // AppUtil.getFilePathFromUri when that path is empty.
            String imgPath = UriUtils.getPath(imgUri);
            String exName = FileUtils.getFileExtension(
                    TextUtils.isEmpty(imgPath) ? AppUtil.getFilePathFromUri(getActivity(), imgUri) : imgPath);
            fileName = fileName + (TextUtils.isEmpty(exName) ? ".jpg" : ("." + exName));
            cropPath = imageDir + fileName;
            cropFile = new File(cropPath);
            cropUri = Uri.fromFile(cropFile);// 获取裁剪保存路径
        } else {
            ToastUtil.show("无法保存上传的头像，请检查SD卡是否挂载");
        }
        return cropUri;
    }

    /* 拍照 index = 1 */
    private void openCamera() {
        // Checks the camera permission first. If it is missing, EasyPermissions asks for it with
        // request code 1, and the answer comes back through onPermissionsGranted or
        // onPermissionsDenied. Any exception while starting the camera is turned into a toast.
        String[] perms = {Manifest.permission.CAMERA};

        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            try {
                takePhoto();
            } catch (Exception e) {
                Toast.makeText(getContext(), R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
            }
        } else {
            EasyPermissions.requestPermissions(this,
                    getResources().getString(R.string.str_request_camera_message), 1, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        try {
            takePhoto();
        } catch (Exception e) {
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
        // Hands the system's answer to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void takePhoto() {
        // Photos go to zb/Camera under external storage, which is created if missing. With no
        // mounted storage, imgDir stays empty and the method returns after a toast.
        String imgDir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imgDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/zb/Camera/";
            File fileDir = new File(imgDir);
            if (!fileDir.exists()) fileDir.mkdirs();
        }
        if (TextUtils.isEmpty(imgDir)) {
            ToastUtil.show("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = "zb_" + format.format(new Date()) + ".jpg";
        // Kept in a field because onActivityResult case 1 crops this URI rather than anything in
        // the returned intent.
        photoUri = Uri.fromFile(new File(imgDir, fileName));
        String photoPath = imgDir + fileName;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Started on the hosting activity with request code 1.
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK stop here for every request code.
        if (resultCode != Activity.RESULT_OK) {
            Logger.d("", new Object[0]);
            return;
        }
        // Codes 1 (camera) and 2 (gallery) both lead to cropImage. Code 0 (crop finished) uploads
        // cropFile as jpg with the user's Tencent uid and the literal "2".
        switch (requestCode) {
            case 0:
                Logger.d("裁剪之后路径: " + cropFile.getPath(), new Object[0]);
                uploadPresenter.uploadFile("jpg", UserModel.getInstance().getTencentUid(),
                        "2", cropFile.getPath());
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Logger.d("拍照之后图片路径: " + photoUri, new Object[0]);
                    cropImage(photoUri);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    Logger.d("选图之后图片路径: " + data.getData(), new Object[0]);
                    cropImage(data.getData());
                }
                break;
        }
    }

    /**
     * 裁剪图片
     */
    private void cropImage(Uri fromUri) {
        // 调用系统裁剪功能
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        // Asks the system crop activity for a square 1:1 crop scaled to 200 by 200 pixels. The
        // result comes back as request code 0.
        cropIntent.setDataAndType(fromUri, "image/*");
        // createCropUri sets cropFile here, and case 0 needs it once the crop returns.
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, createCropUri(fromUri));
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 200);
        cropIntent.putExtra("outputY", 200);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("scaleUpIfNeeded", true);
        getActivity().startActivityForResult(cropIntent, 0);
    }

    /**
     * One listener serves all eight editable rows and dispatches on the tapped view's id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            switch (viewId) {
                case R.id.rl_personal_head:
                    // The head menu offers camera and gallery. The StringCallback's onError
                    // receives the chosen label and starts the matching flow; onResult does
                    // nothing.
                    windowInfos.clear();
                    for (int i = 0; i < headOptions.length; i++) {
                        WindowInfo info = new WindowInfo();
                        info.setContent(headOptions[i]);
                        windowInfos.add(info);
                    }

                    showWindowMenu(windowInfos, "head");

                    popupWindow.setOnItemSelectedListener(new StringCallback() {
                        @Override
                        public void onError(String selectedOption) {
                            if (selectedOption.equals(headOptions[0])) {
                                openCamera();
                            } else if (selectedOption.equals(headOptions[1])) {
                                openGallery();
                            }
                        }

                        @Override
                        public void onResult(String tag, String selectedOption) {

                        }
                    });

                    break;
                case R.id.rl_personal_nickname:
                    // userEntity is set only by bindUserInfo; taps before the user info arrives
                    // are ignored.
                    if (userEntity == null) break;
                    showFragment(SignOrNameFragment.newInstance(
                            PageType.EDIT_NICKNAME, userEntity.getNickName()));
                    break;
                case R.id.rl_personal_sign:
                    if (userEntity == null) break;
                    showFragment(SignOrNameFragment.newInstance(
                            PageType.EDIT_SIGN, userEntity.getSignature()));
                    break;
                case R.id.rl_personal_phone:
                    // With no bound phone number, a tap opens the bind-phone page; otherwise the
                    // modify-phone screen receives the current number.
                    if (userEntity == null) break;
                    if (TextUtils.isEmpty(userEntity.getPhoneNum())) {
                        UIHelper.goBindPhonePage(getActivity(), AppUtil.buildAuthUser(), false);
                    } else {
                        showFragment(ModifyPhoneFragment.newInstance(userEntity.getPhoneNum()));
                    }
                    break;
                case R.id.rl_personal_sex:
                    windowInfos.clear();
                    for (int i = 0; i < sexOptions.length; i++) {
                        WindowInfo info = new WindowInfo();
                        info.setContent(sexOptions[i]);
                        windowInfos.add(info);
                    }
                    showWindowMenu(windowInfos, "sex");
                    popupWindow.setOnItemSelectedListener(new StringCallback() {
                        @Override
                        public void onError(String selectedOption) {
                            // Labels map to sex codes "1", "2" and "0", the same codes that
                            // bindUserInfo turns back into an icon or text. The row itself is not
                            // redrawn here.
                            if (selectedOption.equals("男")) {
                                profilePresenter.updateSex("1");
                            } else if (selectedOption.equals("女")) {
                                profilePresenter.updateSex("2");
                            } else if (selectedOption.equals("保密")) {
                                profilePresenter.updateSex("0");
                            }
                        }

                        @Override
                        public void onResult(String tag, String selectedOption) {

                        }
                    });

                    break;
                case R.id.rl_personal_age:
                    // 选择年龄
                    agePicker.show();
                    break;
                case R.id.rl_personal_emotion:
                    // 选择情感
                    windowInfos.clear();
                    for (int i = 0; i < emotionOptions.length; i++) {
                        WindowInfo info = new WindowInfo();
                        info.setContent(emotionOptions[i]);
                        windowInfos.add(info);
                    }
                    showWindowMenu(windowInfos, "emotion");
                    popupWindow.setOnItemSelectedListener(new StringCallback() {
                        @Override
                        public void onError(String selectedOption) {

                            // The code sent is the option's index plus one; for example, "单身" at
                            // index 1 sends "2". A label that matches no option sends the empty
                            // string.
                            String ansEmotion = "";
                            for (int n = 0; n < emotionOptions.length; n++) {
                                if (emotionOptions[n].equals(selectedOption)) {
                                    ansEmotion = n + 1 + "";
                                }
                            }
                            profilePresenter.updateEmotion(ansEmotion);
                        }

                        @Override
                        public void onResult(String tag, String selectedOption) {

                        }
                    });

                    break;
                case R.id.rl_personal_site:
                    // 选择新地址
                    sitePicker.show();

                    break;

                default:
                    break;
            }

        }

    };

    /**
     * Fills every row from entity and keeps entity for the row click handlers. Sex code 1 or 2
     * shows an icon and hides the text, code 0 shows the text instead, and any other code leaves
     * both views as they were.
     */
    public void bindUserInfo(UserEntity entity) {

        this.userEntity = entity;
        loadAvatar(entity.getAvatarUrl());
        tvPersonalId.setText(entity.getNum() + "");
        tvPersonalNickname.setText(entity.getNickName());
        tvPersonalPhone.setText(entity.getPhoneNum());
        tvPersonalSign.setText(entity.getSignature());
        tvPersonalAge.setText(entity.getAge());
        if (entity.getSex().equals("1")) {
            ivPersonalSex.setImageResource(R.drawable.personal_man);
            tvPersonalSex.setVisibility(View.GONE);
            ivPersonalSex.setVisibility(View.VISIBLE);
        } else if (entity.getSex().equals("2")) {
            tvPersonalSex.setVisibility(View.GONE);
            ivPersonalSex.setVisibility(View.VISIBLE);
            ivPersonalSex.setImageResource(R.drawable.personal_woman);
        } else if (entity.getSex().equals("0")) {
            ivPersonalSex.setVisibility(View.GONE);
            tvPersonalSex.setVisibility(View.VISIBLE);
            tvPersonalSex.setText(sexOptions[0]);
        }

        // The stored code is one more than the option index, so valid codes run from 1 to 5. For
        // example, "3" gives index 2, which is "恋爱中".
        int emotionIndex = Integer.valueOf(entity.getEmotion()) - 1;
        tvPersonalEmotion.setText(emotionOptions[emotionIndex]);
        tvPersonalSite.setText(entity.getProvince() + " " + entity.getCity());

        // The phone label follows whether a number is bound, matching the branch taken when the
        // phone row is tapped.
        if (TextUtils.isEmpty(entity.getPhoneNum())) {
            mPhoneStatusText.setText("绑定手机");
        } else {
            mPhoneStatusText.setText("更换手机号");
        }
    }


    /**
     * Loads the image into ivPersonalHead through Glide with a circular transform, showing
     * default_head while loading and on error.
     */
    private void loadAvatar(String url) {
        Glide.with(getActivity())
                .load(url)
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .transform(new CircleTransformation(getActivity()))
                .into(ivPersonalHead);
    }

    @Override
    public void onImageLoaded(ImageEntity entity) {
        Logger.d("头像: " + entity.getImageUrl(), new Object[0]);
        loadAvatar(AppUtil.toFullImageUrl(entity.getImageUrl()));
        ToastUtil.show("图片上传成功");
    }

    @Override
    public void onImageFailed(String errorMessage) {
        ToastUtil.show(errorMessage);
    }

    /**
     * Delivered on the main thread, so the handler can touch views. A user id of 0 carries this
     * user's profile, which is bound to the rows. Any other id only shows the event's nickname as
     * a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent event) {
        if (event.getUserId() == 0) {
            bindUserInfo(event.getUserEntity());
        } else {
            ToastUtil.show(event.getNickname());
        }
    }
}
