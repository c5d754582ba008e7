/*
 * Starts a live session on the server and, once the server accepts it, fills the shared
 * CurLiveModel with the room's details. Those details come from the request and from the cached
 * UserModel. It then hands a UserEntity built from that user to the UserCallback, and errors go to
 * the same callback's onUserError. checkPermissions asks for storage, camera and phone-state
 * access on API 23 and above through the Activity given to the constructor. detach drops both the
 * listener and the Activity, so replies that arrive after it reach no one.
 */
package com.valrino.live.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.valrino.live.api.LiveApi;
import com.valrino.live.callback2.UserCallback;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.LiveIdEntity;
import com.valrino.live.model.entity.LiveReq;
import com.valrino.live.model.entity.UserEntity;
import com.valrino.live.net2.ApiCallback;
import com.valrino.live.net2.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CreateLivePresenter extends BasePresenter {

    private boolean initialized = false;
    private Activity activity;
    private LiveApi api;
    private UserCallback listener;

    /**
     * Both arguments are kept until detach, and the LiveApi service is built right away so
     * createLive can be called immediately.
     */
    public CreateLivePresenter(Activity activity, UserCallback listener) {
        this.activity = activity;
        this.listener = listener;
        createApi();
    }

    private void createApi() {
        api = ServiceFactory.getInstance().createService(LiveApi.class);
    }

    /**
     * Asynchronous: returns at once, and the outcome arrives later through the listener, never
     * through a return value.
     */
    public void createLive(final LiveReq request){
        api.startLive(request).enqueue(new ApiCallback<BaseResult<LiveIdEntity>>() {

            @Override
            protected void onSuccess(Response<BaseResult<LiveIdEntity>> response) {

                // CurLiveModel is filled from three sources. Title, room number, location and
                // cover come from the request, host identity and address come from UserModel, and
                // the live id comes from the server's reply.
                CurLiveModel.getInstance().setTitle(request.getTitle());
                CurLiveModel.getInstance().setHostUid(UserModel.getInstance().getTencentUid());
                CurLiveModel.getInstance().setRoomNum(request.getRoomNum());
                CurLiveModel.getInstance().setHostName(UserModel.getInstance().getNickName());
                CurLiveModel.getInstance().setHostAvatar(UserModel.getInstance().getAvatarUrl());
                //用户信息缓存
                UserModel.getInstance().setIdStatus(1);
                CurLiveModel.getInstance().setAddress(UserModel.getInstance().getAddress());
                CurLiveModel.getInstance().setLatitude(request.getLbs().getLatitude());
                CurLiveModel.getInstance().setLongitude(request.getLbs().getLongitude());
                CurLiveModel.getInstance().setCoverUrl(request.getCover());
                // The live id is only known once the server answers, which is why all of this
                // state is set in onSuccess and not before the call.
                CurLiveModel.getInstance().setLiveId(response.body().data.id);
                CurLiveModel.getInstance().setHostMid(UserModel.getInstance().getMemberId());
                // A fresh UserEntity is copied field by field from UserModel, so the listener
                // receives a separate object holding the host's profile values at this moment.
                UserEntity user = new UserEntity();
                user.setAvatarUrl(UserModel.getInstance().getAvatarUrl());
                user.setNickName(UserModel.getInstance().getNickName());
                user.setSex(UserModel.getInstance().getSex());
                user.setFanscount(UserModel.getInstance().getFanscount());
                user.setFollowcount(UserModel.getInstance().getFollowcount());
                user.setGiveCoin(UserModel.getInstance().getGiveCoin());
                user.setSignature(UserModel.getInstance().getSignature());

                if(listener != null){
                    listener.onUserLoaded(user);
                }
            }

            @Override
            protected void onError(String msg) {
                if(listener != null){
                    listener.onUserError(msg);
                }
            }
        });
    }

    /**
     * Returns true when every needed permission is already held or the device is below API 23,
     * where no runtime check is made. Otherwise it requests only the missing ones and returns
     * false, and the answer arrives in the Activity's permission callback with request code 2.
     * Example: with storage granted but camera and phone state missing, a two-element array is
     * requested.
     */
    public boolean checkPermissions(){
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> list = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (list.size() != 0) {
                ActivityCompat.requestPermissions(activity, list.toArray(new String[0]), 2);
                return false;
            }
        }
        return true;
    }

    /**
     * Pending createLive replies still run after this but skip the listener because of their null
     * checks.
     */
    public void detach(){
        listener = null;
        activity = null;
    }
}
