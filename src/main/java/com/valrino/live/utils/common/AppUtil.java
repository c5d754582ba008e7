/*
 * Static helpers used across the app: file caching of serializable objects under the internal
 * files directory, image URL completion (also used by ImageLoader), input checks that toast their
 * own errors, duration text, Uri-to-path lookup, blurred Glide loading and a server clock offset.
 * The methods are independent. The only shared state is the static fields, which any caller can
 * read and write.
 */
package com.valrino.live.utils.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.valrino.live.AppContext;
import com.valrino.live.base.BaseThirdPartyLoginFragment;
import com.valrino.live.config.AppConfig;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.model.entity.RelationInfo;
import com.valrino.live.model.entity.ShareEntity;
import com.valrino.live.model.entity.third.AuthUser;
import com.valrino.live.utils.validate.PhoneValidator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用工具
 */
public class AppUtil {

    /**
     * 提现验证码倒计时：13表示正在倒计时，lastSyncTime是剩余秒数（由ButtonTimer更新）
     */
    public static int retryCount;
    public static long lastSyncTime;

    /**
     * 服务器时间与本机时间之差（毫秒）
     */
    private static long networkTimeOffset;

    /**
     * 读取缓存的对象，没有时返回null
     */
    public static Object loadObject(String key) {
        // The key is used directly as the file name, so it must be a valid single name; loadObject
        // and saveObject with the same key refer to the same file.
        File file = new File(AppContext.getInstance().getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Any read or deserialization failure returns null, just like a missing file.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 缓存对象
     */
    public static void saveObject(String key, Object obj) {
        File file = new File(AppContext.getInstance().getFilesDir(), key);
        // Overwrites any existing file. The object must be Serializable, otherwise the write fails
        // and the error is only logged.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片的完整地址：已经是完整地址的原样返回
     */
    public static String toFullImageUrl(String url) {
        // Values starting with "http" (which covers "https") and empty values come back unchanged.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        String header = AppModel.getInstance().getImageHeader();
        // Example: header "img/" and "a.png" give "img/a.png". With no header, the relative value
        // is returned as is.
        return header == null ? url : header + url;
    }

    /**
     * 第三方平台在服务器上的名称
     */
    public static String getPlatformName(int authType) {
        switch (authType) {
            case BaseThirdPartyLoginFragment.AUTH_TYPE_QQ:
                return "qq";
            case BaseThirdPartyLoginFragment.AUTH_TYPE_WECHAT:
                return "weixin";
            default:
                // Unknown auth types map to an empty name.
                return "";
        }
    }

    /**
     * 当前登录账号（绑定手机用）
     */
    public static AuthUser buildAuthUser() {
        AccountModel account = AccountModel.getInstance();
        UserModel user = UserModel.getInstance();
        // Combines the login type and third-party uid from the account with the nickname and
        // original avatar from the user profile.
        return new AuthUser(account.getLoginType(), account.getThirdUid(), user.getNickName(), user.getAvatarOrigin());
    }

    public static ShareEntity buildShareEntity() {
        return AppModel.getInstance().getShareInfo();
    }

    public static MemberEntity toMemberEntity(RelationInfo info) {
        MemberEntity member = new MemberEntity();
        member.setMemberId(info.getMemberId());
        member.setNickName(info.getNickname());
        member.setAvatar(info.getAvatarUrl());
        member.setSex(info.getSex());
        member.setSignature(info.getSignature());
        // The follow flag is stored as text, so 1 becomes "1".
        member.setIsFollow(String.valueOf(info.getIsfollow()));
        return member;
    }

    /**
     * 省市拼成地址，缺的部分不显示
     */
    public static String joinNameParts(String province, String city) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            builder.append(province);
        }
        // A city equal to the province is skipped to avoid repeating it: "A","A" gives "A",
        // "A","B" gives "AB" with no separator, and two empty values give "".
        if (!TextUtils.isEmpty(city) && !city.equals(province)) {
            builder.append(city);
        }
        return builder.toString();
    }

    public static boolean checkPhoneNumber(String phone) {
        // Each check toasts its own message and stops at the first failure, so callers only need
        // to branch on the result.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空");
            return false;
        }
        if (!PhoneValidator.isPhoneNumber(phone)) {
            ToastUtil.show("手机号格式不正确");
            return false;
        }
        return true;
    }

    public static boolean checkVerifyCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 密码6-16位
     */
    public static boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("密码不能为空");
            return false;
        }
        // Length is counted in characters; 6 and 16 both pass.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.show("密码为6-16位");
            return false;
        }
        return true;
    }

    /**
     * 秒数显示成 分:秒（超过一小时显示 时:分:秒）
     */
    public static String formatDuration(long seconds) {
        // Example: 3725 seconds is 1 h 2 min 5 s, shown as "01:02:05"; 125 gives "02:05".
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format("%02d:%02d", minutes, secs);
    }

    /**
     * 秒数显示成 X小时X分钟
     */
    public static String formatHourMinute(String seconds) {
        // Example: "3725" gives "1小时2分钟", and an empty value counts as 0. Non-numeric text throws
        // NumberFormatException.
        long total = TextUtils.isEmpty(seconds) ? 0 : Long.parseLong(seconds);
        return total / 3600 + "小时" + total % 3600 / 60 + "分钟";
    }

    /**
     * 录播当作直播放：从开播到现在经过的秒数在视频里的位置
     */
    public static int getStreamStartOffset(long createTime, long streamLength) {
        // A non-positive length returns 0 before the modulo, which would otherwise divide by zero.
        if (streamLength <= 0) {
            return 0;
        }
        // createTime is in milliseconds, while streamLength and the result are in seconds.
        long elapsed = (System.currentTimeMillis() - createTime) / 1000;
        // Loops through the video: 130 seconds after start on a 60-second video gives 10. A
        // createTime in the future clamps to 0.
        return (int) (Math.max(elapsed, 0) % streamLength);
    }

    /**
     * 相册返回的Uri转成文件路径
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Non-file Uris are resolved by asking the content resolver for the DATA column of the
        // first row. The result is null when there is no cursor or no row.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            // The cursor is closed in finally, including when the column lookup throws.
            cursor.close();
        }
    }

    /**
     * 加载模糊的图片（做背景）
     */
    public static void loadBlurredImage(Context context, ImageView imageView, String url, int errorRes) {
        // The url is used as given, not passed through toFullImageUrl; errorRes is shown on
        // failure.
        Glide.with(context).load(url).error(errorRes).transform(new BlurTransformation(context)).into(imageView);
    }

    /**
     * 用服务器时间校准本机时间
     */
    public static void syncNetworkTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on its own thread because execute blocks; only the Date header of the
                    // HEAD response is used.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(AppConfig.apiUrl).head().build()).execute();
                    Date date = response.headers().getDate("Date");
                    response.close();
                    if (date != null) {
                        // Positive when the server is ahead: a server time of 1,005,000 ms against
                        // a local 1,000,000 ms stores 5000. A missing header or any failure keeps
                        // the previous offset.
                        networkTimeOffset = date.getTime() - System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 缩小再放大得到模糊效果
     */
    private static class BlurTransformation extends BitmapTransformation {

        BlurTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Shrinks each side to 1/16, at least 1 pixel, then scales back up to the source size
            // with filtering: 800x600 goes to 50x37 and back to 800x600.
            int width = Math.max(toTransform.getWidth() / 16, 1);
            int height = Math.max(toTransform.getHeight() / 16, 1);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public String getId() {
            // A fixed id, so Glide treats every use of this transformation as the same one when
            // caching.
            return "AppUtil.BlurTransformation";
        }
    }
}
