/*
 * Uploads a local file to Alibaba Cloud OSS, then registers the stored object with the app server,
 * which replies with an ImageEntity for the ImageCallback. Bucket, endpoint and access keys come
 * from AppModel's OssInfo, read once in the constructor. Control runs from uploadFile to the OSS
 * SDK's asynchronous put. On success it continues into an Rx request added with addSubscription,
 * so release can cancel that second step. OSS failures are routed to the main thread through
 * reportFailure.
 */
package com.valrino.live.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valrino.live.AppContext;
import com.valrino.live.callback2.ImageCallback;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.AppEntity;
import com.valrino.live.model.entity.ImageEntity;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;

public class UploadPresenter extends BasePresenter {

    private ImageCallback listener;
    /**
     * Read once at construction, so OSS settings that change in AppModel later are not seen by
     * this presenter.
     */
    private AppEntity.OssInfo ossInfo;

    public UploadPresenter(ImageCallback listener) {
        this.listener = listener;
        ossInfo = AppModel.getInstance().getOssInfo();

    }

    /**
     * path1 is the local file that is uploaded and obj is an optional prefix for the object key.
     * type is forwarded to the server and decides whether the avatar cache is updated. A new OSS
     * client is built for every call.
     */
    public void uploadFile(String path, String obj, final String type, final String path1) {
        String accessKeyId = ossInfo.getAccessKeyId();
        String accessKeySecret = ossInfo.getAccessKeySecret();

        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        OSS oss = new OSSClient(AppContext.getInstance(), ossInfo.getEndPoint(), credentialProvider);
        // The key is the prefix followed by the current time in milliseconds; for example, prefix
        // "cover/" at time 12345 gives "cover/12345". It is final because the success callback
        // reads it later to tell the server which object was stored.
        final StringBuilder objectKey = new StringBuilder();
        if (obj != null && !TextUtils.isEmpty(obj)) {
            objectKey.append(obj);
        }
        objectKey.append(System.currentTimeMillis());
        PutObjectRequest put = new PutObjectRequest(ossInfo.getBuckey(), objectKey.toString(), path1);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                reportProgress(request, currentSize, totalSize);
            }
            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }
            public void handleSuccess(PutObjectRequest request, PutObjectResult result){
                // Runs only after OSS reports the object stored, so the server is told a key that
                // already exists in the bucket. The first argument is fixed, and type is forwarded
                // as given.
                addSubscription(ServiceFactory.getInstance().getWeixinApi().uploadPic("3", type, objectKey.toString())
                        .compose(RxTransformers.<ImageEntity>unwrapResult())
                        .subscribe(new RxSubscriber<ImageEntity>() {
                            @Override
                            protected void onSuccess(ImageEntity data) {
                                // For type "2" the returned URL also becomes the cached avatar in
                                // UserModel before the listener is told.
                                if(type.equals("2")){
                                    UserModel.getInstance().setAvatarUrl(data.getImageUrl());
                                }

                                if(listener != null){
                                    listener.onImageLoaded(data);
                                }
                            }

                            @Override
                            protected void onError2(String error) {
                                if(listener != null){
                                    listener.onImageFailed(error);
                                }
                            }
                        }));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                handleFailure(request, clientExcepion, serviceException);
            }

            // Each non-null exception sends its own failure report, so when both are present the
            // listener gets two onImageFailed calls. Service errors also have their code, request
            // id, host id and raw message logged.
            public void handleFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException){
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                    if(listener != null){
                        reportFailure(clientExcepion.getMessage());
                    }
                }
                if (serviceException != null) {
                    if(listener != null){
                        reportFailure(serviceException.getRawMessage());
                    }
                    com.orhanobut.logger.Logger.d(serviceException.getErrorCode(), new Object[0]);
                    com.orhanobut.logger.Logger.d(serviceException.getRequestId(), new Object[0]);
                    com.orhanobut.logger.Logger.d(serviceException.getHostId(), new Object[0]);
                    com.orhanobut.logger.Logger.d(serviceException.getRawMessage(), new Object[0]);
                }
            }
        });

    }

    /**
     * OSS answers on its own thread; the listener shows the failure, so it is told on the main thread.
     */
    private void reportFailure(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onImageFailed(message);
                }
            }
        });
    }

    /**
     * Cancels the server registration step and drops the listener. An OSS upload already in
     * progress is not cancelled here; its failure report is then skipped by the listener null
     * checks.
     */
    public void release() {
        clearSubscriptions();
        listener = null;
    }

}
